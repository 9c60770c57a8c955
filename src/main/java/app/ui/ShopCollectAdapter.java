/*
 * Binds followed shops into rows with thumbnail, name, address and optional phone, plus a delete
 * area shown only in edit mode. A row tap opens the shop detail through ShopItemClickListener2. A
 * delete tap goes through ShopDeleteClickListener2 to showUnfollowDialog, whose confirm button
 * calls ShopApi.updateFavorite. ShopUnfollowCallback then removes the row and posts message 0 to
 * handler.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;

import java.util.List;

public final class ShopCollectAdapter extends BaseListAdapter {

	/**
	 * When this is null, getCount returns 0.
	 */
	public List<ShopBean> shops; // 数据项
	
	/**
	 * Read on every bind, so a change shows only after notifyDataSetChanged.
	 */
	public boolean editMode; // 是否编辑模式
	
	/**
	 * May stay null; ShopUnfollowCallback posts message 0 to it after a removal and skips it when
	 * null.
	 */
	public Handler handler;
	
	public ShopCollectAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return shops == null ? 0 : shops.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.myfavshops_item, null);
		}
		ImageView iconImage = (ImageView) getCachedView(view, R.id.shops_imageview);
		TextView titleText = (TextView) getCachedView(view, R.id.shopsname_textview);
		StatelistLinearlayout deleteLayout = (StatelistLinearlayout) getCachedView(view, R.id.delete_layout);
		// The delete area is light grey normally and green_1 while pressed.
		deleteLayout.setNormalShape(Color.rgb(0xf0, 0xf0, 0xf0), 0, 0, 0)
			.setPressedShape(getColor2(R.color.green_1), 0, 0, 0)
			.applyStateList();
		TextView addressText = (TextView) getCachedView(view, R.id.shopsaddress_textview);
		TextView telText = (TextView) getCachedView(view, R.id.shopstel_textview);
		deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
		final ShopBean shop = shops.get(position);
		// The listener puts a placeholder bitmap in the view as soon as loading starts.
		imageLoader.displayImage(shop.thumbUrl, iconImage, imageOptions, new ShopImageLoadListener(this, iconImage));
		titleText.setText(shop.name);
		addressText.setText(new StringBuilder(String.valueOf(getString2(R.string.address))).append(shop.address).toString());
		// A phone that fails StringUtils.isValid clears the text, so a recycled row never shows
		// the previous shop's phone.
		if (StringUtils.isValid(shop.phone))
			telText.setText(new StringBuilder(String.valueOf(getString2(R.string.shop_phone))).append(shop.phone).toString());
		else
			telText.setText("");
		view.setOnClickListener(new ShopItemClickListener2(this, shop));
		// The position captured here is the index that ShopUnfollowCallback later removes from
		// shops on success.
		deleteLayout.setOnClickListener(new ShopDeleteClickListener2(this, position, shop));
		return view;
	}

	// 弹出取消关注确认框
	static void showUnfollowDialog(ShopCollectAdapter adapter, int position, String shopId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle(R.string.prompt).setMessage("您确定要取消关注该店铺吗？")
				.setIcon(android.R.drawable.ic_dialog_alert);
		// Only the positive button has a listener; the negative button closes the dialog without a
		// request.
		builder.setPositiveButton(R.string.ok, new ShopUnfollowDialogListener(adapter, shopId, position)).setNegativeButton(R.string.cancel, null).show();
	}

}
