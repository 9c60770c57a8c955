/*
 * Lets the user create or edit a delivery address. A serialized address in the intent's "data"
 * extra pre-fills the form, and save posts the fields to the update endpoint when that address
 * carries an id, otherwise to the add endpoint. Province, city and area are kept in fields, not
 * read back from the area text view. The static setters and getAreaTextView let the listener
 * classes behind the area wheel popup write the chosen region back into this activity. initData
 * and initListener use the views that initView looks up, so they rely on it having run first.
 */
package com.cn.selnevan.fragment.user;

import app.ui.AreaConfirmClickListener;
import app.ui.AreaWheelHelper;
import app.ui.AreaData;
import app.ui.CityWheelChangedListener;
import app.ui.Config;
import app.ui.CountryWheelAdapter;
import app.ui.EditAddressAreaListener;
import app.ui.EditAddressResultCallback;
import app.ui.EditAddressSaveCallback;
import app.ui.ThreeLevelTextListener;
import app.ui.ThreeLevelWheelListener;
import app.ui.ProvinceWheelChangedListener;
import app.ui.TwoLevelWheelListener;
import app.ui.ApiClient;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.ShopUrls;
import app.ui.StringUtils;
import app.ui.FormRequest;
import app.ui.SuccessMsgCallback;
import app.ui.SuccessFlagCallback;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

@SuppressLint("NewApi")
public class EditAddressActivity extends BaseActivity {

	private StatelistTextview saveButton, deleteButton;
	private View backLayout, lineView;
	PopupWindow popupWindow;
	private EditText usernameEdit, userphoneEdit, addressEdit;
	private UserAddressBean userAddress;
	private StatelistLinearlayout areaLayout;
	private TextView areaTextView;
	/**
	 * These region parts are what save sends. The area text view only displays them, and save
	 * checks its text only for being empty.
	 */
	private String province, city, area;
	
	/**
	 * These static accessors let the wheel listener classes outside this activity reach its
	 * private view and region fields.
	 */
	public static TextView getAreaTextView(EditAddressActivity activity) {
		return activity.areaTextView;
	}
	
	public static void setProvince(EditAddressActivity activity,
			String province) {
		activity.province = province;
	}

	public static void setCity(EditAddressActivity activity,
			String city) {
		activity.city = city;
	}

	public static void setArea(EditAddressActivity activity, String area) {
		activity.area = area;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so any view lookup the base class makes
		// during onCreate already sees this layout.
		setContentView(R.layout.myaddress_edit_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		lineView = findView(R.id.line);
		deleteButton = (StatelistTextview) findView(R.id.delete_button);
		backLayout = findView(R.id.back_layout);
		saveButton = (StatelistTextview) findView(R.id.save_address);
		usernameEdit = (EditText) findView(R.id.username_edittext);
		userphoneEdit = (EditText) findView(R.id.userphone_edittext);
		areaLayout = (StatelistLinearlayout) findView(R.id.userarea_layout);
		areaTextView = (TextView) findView(R.id.userarea_textview);
		addressEdit = (EditText) findView(R.id.useraddress_edittext);
	}

	@Override
	protected final void initData() {
		// The save and area rows are transparent with a green pressed state. The delete button
		// uses the same orange fill for normal and pressed, so it shows no press feedback.
		saveButton.setNormalShape(Color.TRANSPARENT, 0, 0, 0).setPressedShape(
				getColorById(R.color.green_1), 0, 0, 0).applyStateList();
		
		deleteButton.setNormalShape(Color.rgb(0xff, 0xad, 0x00),
				8, 0, 0)
				.setPressedShape(Color.rgb(0xff, 0xad, 0x00), 8,
						0, 0).applyStateList();
		areaLayout.setNormalShape(Color.TRANSPARENT, 0, 0, 0).setPressedShape(
				getColorById(R.color.green_1), 0, 0, 0).applyStateList();
	
		// All four clicks go to this activity's onClick, which branches on the view id.
		backLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		// A passed address puts the screen in edit mode and shows the set-default button. Without
		// one, userAddress stays null, so save adds a new address and that button does nothing.
		Serializable serializable = getIntent().getSerializableExtra("data");
		if (serializable != null) {
			deleteButton.setVisibility(View.VISIBLE);
			// The cast assumes the extra is a UserAddressBean; any other Serializable would throw
			// ClassCastException here.
			userAddress = (UserAddressBean) serializable;
			
			province = userAddress.province;
			city = userAddress.city;
			area = userAddress.area;
			
			usernameEdit.setText(userAddress.name);
			userphoneEdit.setText(userAddress.phone);
			// The area text is the three parts joined by single spaces, so province A, city B and
			// area C show as "A B C".
			areaTextView.setText(province + " " + city + " " + area);
			addressEdit.setText(userAddress.address);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ApiClient apiClient;
		ApiClient req;
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.save_address: {
			// Validation checks name, phone, area and detail address in that order, and stops at
			// the first failing field with a toast.
			String username = usernameEdit.getText().toString();
			if ("".equals(username)) {
				Toast.makeText(this, R.string.empty_username,
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				String userphone = userphoneEdit.getText().toString();
				// Only the length is checked: exactly 11 characters is required, so both an empty
				// field and a 10-digit entry fail here.
				if ("".equals(userphone) || userphone.length() != 11) {
					Toast.makeText(this, R.string.empty_userphone,
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					String useraraea = areaTextView.getText().toString();
					if("".equals(useraraea)){
						Toast.makeText(this, R.string.empty_userarea,
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					String userAddressStr = addressEdit.getText().toString();
					if ("".equals(userAddressStr)) {
						Toast.makeText(this, R.string.empty_useraddress,
								Toast.LENGTH_SHORT).show();
						return;
					} else {
				
						// The loading state is turned on before the request, and nothing in this
						// method turns it off again.
						setLoadingState(true);
						// Two clients are involved. The shared instance goes to the success
						// callback, while a new client bound to this activity sends the post.
						apiClient = ApiClient.Holder.getInstance();
						String addrId = null;
						if (userAddress != null) {
							addrId = userAddress.addrId;
						}
						String province1 = province;
						String city1 = city;
						String area1 = area;
						req = new ApiClient(this);
						String url = null;
						RequestParams params = new RequestParams();
						// An existing address id means the address is updated instead of added
						if(StringUtils.isValid(addrId)) {
							params.put("addrId", addrId);
							url = ShopUrls.updateAddrUrl;
						}else{
							url = ShopUrls.addAddrUrl;
						}
						// euid is the logged-in user's phone from the application's user center,
						// client is fixed at 1, and ver is the app version.
						params.put("euid", MyApplication.userCenter.phone);
						params.put("name", username);
						params.put("phone", userphone);
						params.put("province", province1);
						params.put("city", city1);
						params.put("area", area1);
						params.put("address", userAddressStr);
						params.put("client", 1);
						params.put("ver", MyApplication.appVersion);
						req.postWithParams(url, params, new SuccessMsgCallback(apiClient, new EditAddressResultCallback(this)));
					}
				}
			}
			break;
		}
		case R.id.userarea_layout: {
			// The soft keyboard is hidden first so it does not sit over the wheel popup.
			AppUtils.hideSoftInput(EditAddressActivity.this);
			AreaWheelHelper areaWheelHelper = new AreaWheelHelper(EditAddressActivity.this);
			EditAddressAreaListener editAddressAreaListener = new EditAddressAreaListener(this);
			
			//======自定义的选择城市的控件
			PopupWindow popupWindow = new PopupWindow(areaWheelHelper.context);
			LayoutInflater inflater = LayoutInflater.from(areaWheelHelper.context);
			View contentView = inflater.inflate(R.layout.cities_layout, null);
			popupWindow.setContentView(contentView);
			
			TextView cityNameTextview = (TextView) contentView.findViewById(R.id.tv_cityName);
			
			// The three wheels form a chain: country lists provinces, and city and ccity start
			// with 0 visible items. The changing listeners hand each next wheel the two-level
			// cities array or the three-level districts array, matching the province, city and
			// district levels. The scrolling listeners also receive cityNameTextview.
			WheelView country = (WheelView) contentView.findViewById(R.id.country);
			country.visibleItems = 3;
			CountryWheelAdapter countryAdapter = new CountryWheelAdapter(
					areaWheelHelper.context);
			country.setViewAdapter(countryAdapter);
			
			String cities[][] = AreaData.cities;
			
			String scities[][][] = AreaData.districts;
			
			final WheelView city = (WheelView) contentView.findViewById(R.id.city);
			city.visibleItems = 0;

			country.addChangingListener(new ProvinceWheelChangedListener(
					areaWheelHelper, city,
					cities));
			country.addScrollingListener(new TwoLevelWheelListener(
					areaWheelHelper, city,
					cities, country, cityNameTextview));
			final WheelView ccity = (WheelView) contentView.findViewById(R.id.ccity);
			ccity.visibleItems = 0;
			city.addChangingListener(new CityWheelChangedListener(
					areaWheelHelper, ccity,
					scities, country));
			city.addScrollingListener(new ThreeLevelWheelListener(
					areaWheelHelper, ccity,
					scities, country, city, cityNameTextview));
			ccity.addScrollingListener(new ThreeLevelTextListener(
					areaWheelHelper, cityNameTextview,
					country, city, ccity));
			// Redraws the province wheel after its adapter and all listeners are in place.
			country.invalidateWheel();

			Button ok = (Button) contentView.findViewById(R.id.button_ok);
			// The OK listener gets all three wheels, the popup and the area listener bound to this
			// activity, so it can read the final picks and report them back through
			// editAddressAreaListener.
			AreaConfirmClickListener listener = new AreaConfirmClickListener(
					areaWheelHelper, editAddressAreaListener, country,
					city, ccity, popupWindow);
			ok.setOnClickListener(listener);
			
			// The popup spans ScreenUtils.maxWidth and is a third of ScreenUtils.minWidth tall,
			// for example 360 when minWidth is 1080.
			popupWindow.setWidth(ScreenUtils.maxWidth);
			popupWindow.setHeight(ScreenUtils.minWidth/3);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			
			// The field keeps the latest popup, while the local variable of the same name shadows
			// it inside this case.
			this.popupWindow = popupWindow;
			int[] location = new int[2]; 
			lineView.getLocationOnScreen(location);
			this.popupWindow.showAtLocation(lineView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -ScreenUtils.minWidth);
			//========自定义的选择城市的控件
			break;
		}
		case R.id.delete_button: {
			// Nothing happens without a passed address, because the id comes from it.
			if(userAddress != null) {
				String addrId = userAddress.addrId;
				setLoadingState(true);
				apiClient = ApiClient.Holder.getInstance();
				EditAddressSaveCallback deleteAddressCallback = new EditAddressSaveCallback(this);
				// The signature inputs are "addrId" joined directly to the id, for example
				// "addrId42" for id 42, plus the euid. The same id also goes into the query
				// string.
				String[] params = new String[] {"addrId" + addrId, MyApplication.getEuid()};
				String url = ShopUrls.setDefaultAddrPath + "?addrId=" + addrId 
						+ MyApplication.getEuidParam();
				// The signed GET goes to Config.testGoodsUrl with the path built above.
				// SuccessFlagCallback wraps the EditAddressSaveCallback bound to this activity.
				new FormRequest(this).getWithSignature(Config.testGoodsUrl, params, url, new SuccessFlagCallback(apiClient, deleteAddressCallback));
			}
			break;
		}
		default:
			break;
		}
	}
}
