/*
 * Shows the shops list. The constructor initialises the shared ImageLoader and builds display
 * options. getView fills each row from the public shops list, loads logos asynchronously, and
 * attaches an item listener and a delete-area listener. The delete area shows only while
 * deleteMode is true, and changes to shops or deleteMode appear on the next getView.
 */
package app.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;

import java.util.List;

public final class ShopListAdapter extends BaseListAdapter
{
	ImageLoader imageLoader2;
	private DisplayImageOptions mOptions;

	public ShopListAdapter(Context context)
	{
		super(context);
    	imageLoader2 = ImageLoader.getInstance();
        // Memory-cached bitmaps are limited to a third of ScreenUtils.maxWidth on each side, so a
        // maxWidth of 1080 gives 360x360.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        	.memoryCacheExtraOptions(ScreenUtils.maxWidth/3, ScreenUtils.maxWidth/3)
        	.build();
        imageLoader2.init(config);	        
        
        // Logos are cached in memory only. Resetting the view before loading clears a recycled
        // row's old logo while the new one downloads.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder = builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(false);
		mOptions = builder.build();			
	}

	public List<ShopBean> shops;
	public boolean deleteMode;

	@Override
	public int getCount()
	{
		return shops == null ? 0 : shops.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = inflater.inflate(R.layout.shops_item, null);

		ImageView logo = (ImageView) getCachedView(convertView, R.id.shoplogo_imageview);
		TextView name = (TextView) getCachedView(convertView, R.id.shopsname_textview);
		TextView address = (TextView) getCachedView(convertView, R.id.shopsaddress_textview);
		TextView phone = (TextView) getCachedView(convertView, R.id.shopstel_textview);
		StatelistLinearlayout deleteLayout = ((StatelistLinearlayout) getCachedView(convertView, R.id.delete_layout));
		// The state list is rebuilt on every bind: white normally, and green_1 when pressed.
		deleteLayout.setNormalShape(Color.WHITE, 0, 0, 0).setPressedShape(getColor2(R.color.green_1), 0, 0, 0).applyStateList();

		deleteLayout.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

		ShopBean selectShop = shops.get(position);
		// Rows without a thumbnail hide the logo view entirely.
		if(StringUtils.isValid(selectShop.thumbUrl))
		{
			logo.setVisibility(View.VISIBLE);
	        imageLoader2.displayImage(selectShop.thumbUrl, logo, mOptions);
		}
		else
		{
			logo.setVisibility(View.GONE);
		}
        
		name.setText(selectShop.name);
		address.setText(getString2(R.string.address) + selectShop.address);
		// The phone text is cleared when missing, so a recycled row never shows another shop's
		// number.
		if(StringUtils.isValid(selectShop.phone))
		{
			phone.setText(getString2(R.string.shop_phone) + selectShop.phone);
		}
		else
		{
			phone.setText("");
		}
		convertView.setOnClickListener(new ShopItemClickListener(this, selectShop));
		deleteLayout.setOnClickListener(new ShopDeleteClickListener(this));
		return convertView;
	}
}
