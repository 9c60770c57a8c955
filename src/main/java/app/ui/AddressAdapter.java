/*
 * Binds a list of UserAddressBean items into rows that show name, phone and a location line, and
 * tracks which row is selected. getView styles a row as selected when it is the clicked position
 * or, before any click, when its address is marked default. While drawing, it also records that
 * bean in selectedAddress. Each row gets an AddressClickListener that writes selectedIndex and
 * selectedAddress back into this adapter and calls notifyDataSetChanged, so every visible row is
 * redrawn with the new styling.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.UserAddressBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;

import java.util.List;

/**地址列表适配器
 *		
 */
public final class AddressAdapter extends BaseListAdapter {

	/**
	 * -1 means no row has been clicked yet; in that state getView highlights default addresses
	 * instead of a position.
	 */
	int selectedIndex = -1; // 当前选中项
	
	/**
	 * When this is null, getCount returns 0, so getView is never asked for a row.
	 */
	public List<UserAddressBean> addresses; // 数据项
	
	/**
	 * Set both by getView and by the click listener; if several default rows are drawn before any
	 * click, the last one bound wins.
	 */
	public UserAddressBean selectedAddress;
	
	public AddressAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.myaddress_item, null);
		}
		StatelistLinearlayout itemLayout = (StatelistLinearlayout) getCachedView(view, R.id.item);
		TextView nameText = (TextView) getCachedView(view, R.id.name_textview);
		TextView telText = (TextView) getCachedView(view, R.id.tel_textview);
		ImageView selectFlagImageView = (ImageView) getCachedView(view, R.id.selectflag_imageview);
		TextView locationText = (TextView) getCachedView(view, R.id.location_textview);
		// 是否是选中项
		selectFlagImageView.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
		UserAddressBean bean = addresses.get(position);
		nameText.setText(bean.name);
		telText.setText(bean.phone);
		// Example: a default address with province P, city C, area A and street S reads "[默认]P C A
		// S"; a non-default one drops the prefix.
		locationText.setText(new StringBuilder(bean.isDefault?"[默认]":"").append(bean.province).append(" ").append(bean.city).append(" ").append(bean.area).append(" ").append(bean.address).toString());
		// 设置颜色
		if ((-1 == selectedIndex) && bean.isDefault || selectedIndex == position) { // 初始选中默认项，或者点击其它选项
			selectedAddress = bean;
			selectFlagImageView.setVisibility(View.VISIBLE);
			nameText.setTextColor(Color.WHITE);
			telText.setTextColor(Color.WHITE);
			locationText.setTextColor(Color.WHITE);
			// Normal and pressed shapes use one colour, so the selected row does not change colour
			// while pressed.
			itemLayout.setNormalShape(Color.rgb(129, 116, 114), 0, 0, 0).setPressedShape(Color.rgb(129, 116, 114), 0, 0, 0).applyStateList();
		} else { // 还原为非选中项
			selectFlagImageView.setVisibility(View.INVISIBLE);
			nameText.setTextColor(Color.rgb(90, 90, 90));
			telText.setTextColor(Color.rgb(90, 90, 90));
			locationText.setTextColor(Color.rgb(90, 90, 90));
			itemLayout.setNormalShape(Color.rgb(247, 247, 247), 0, 0, 0).setPressedShape(Color.rgb(247, 247, 247), 0, 0, 0).applyStateList();
		}
		// A new listener is made on every bind and captures this row's position and bean, so a
		// recycled view always acts on the data it currently shows.
		itemLayout.setOnClickListener(new AddressClickListener(this, position, bean));
		return view;
	}
	
}
