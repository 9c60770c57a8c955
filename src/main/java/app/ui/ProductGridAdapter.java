/*
 * Binds SecondaryBean items to secondary_item cells. Each getView sizes the picture and fills the
 * text fields. It loads the image with ProductImageListener supplying a placeholder, and attaches
 * fresh detail and delete listeners. deleteListener is reached only after the user confirms in the
 * dialog. Callers set items, deleteMode and deleteListener directly.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

import java.util.ArrayList;

/** 二手商品列表适配器 */
public final class ProductGridAdapter extends BaseListAdapter {
	public ArrayList<SecondaryBean> items;
	public boolean deleteMode;
	public DeleteListener deleteListener;

	public ProductGridAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public final int getCount() {
		// A null items list counts as zero cells.
		return items == null ? 0 : items.size();
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.secondary_item, null);
		}

		ImageView imgView = (ImageView)getCachedView(convertView, R.id.product_imageview);
		ViewGroup.LayoutParams params = imgView.getLayoutParams();
		// Half the screen width square, minus dipToPx(context, 30f) in height. With maxWidth 1080
		// and a converted 90, the image is 540 wide and 450 high.
		params.width = ScreenUtils.maxWidth / 2;
		params.height = ScreenUtils.maxWidth / 2 - AppUtils.dipToPx(context, 30f);
		imgView.setLayoutParams(params);
		TextView titleView = (TextView)getCachedView(convertView, R.id.productname_tv);
		TextView addressView = (TextView)getCachedView(convertView, R.id.productaddress_tv);
		TextView timeView = (TextView)getCachedView(convertView, R.id.producttime_tv);
		TextView priceView = (TextView)getCachedView(convertView, R.id.price_tv);
		TextView fromView = (TextView)getCachedView(convertView, R.id.from_tv);
		View deleteView = getCachedView(convertView, R.id.delete_tv);
		// Read on every bind, so a change to deleteMode shows as cells are rebound.
		deleteView.setVisibility(deleteMode ? View.VISIBLE : View.GONE);

		SecondaryBean bean = items.get(pos);
		imageLoader.displayImage(bean.imageUrl, imgView, imageOptions , new ProductImageListener(this));
		titleView.setText(bean.name);
		addressView.setText(bean.place);
		timeView.setText(bean.time);
		priceView.setText(bean.price);
		fromView.setText(bean.origin);
		// New listeners on every bind, so a recycled cell acts on its current bean and position.
		convertView.setOnClickListener(new ProductDetailClickListener(this, bean));
		deleteView.setOnClickListener(new ProductDeleteClickListener(this, pos, bean));

		return convertView;
	}

	/** 删除监听器 */
	public interface DeleteListener {
		void onDelete(int position, String id);
	}
}
