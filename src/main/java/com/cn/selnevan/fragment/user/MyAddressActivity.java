/*
 * Shows the user's address list and works either as a manager or as a picker. When the
 * "current_userid" extra passes StringUtils.isValid and is not "0", the screen is in manage mode
 * and the bottom button deletes the selected address after a confirm dialog; otherwise that button
 * returns the selected address to the caller. Adding and editing open EditAddressActivity with
 * request code 1111, and a successful return reloads the list. The list loads through a signed
 * GET. Its callback, the refresh listener and the delete callback reach back into this activity
 * through the static accessors and setEmptyState.
 */
package com.cn.selnevan.fragment.user;

import app.ui.AddressAdapter;
import app.ui.AddressListCallback;
import app.ui.AddressListLoadCallback;
import app.ui.AddressRefreshListener;
import app.ui.ApiClient;
import app.ui.DeleteAddressCallback;
import app.ui.DeleteAddressClickListener;
import app.ui.FormRequest;
import app.ui.ResultMsgCallback;
import app.ui.ShopUrls;
import app.ui.Config;
import app.ui.StringUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyAddressActivity extends BaseActivity {

	private View backLayout, listLayout, noAddressLayout;
	private ImageButton newAddressButton, editAddressButton;
	private PullToRefreshListView addressListView;
    private String userId;
	private StatelistTextview selectButton;
	
	/**
	 * The adapter's selectedAddress is what edit, delete and return act on. Each of these is
	 * refused or skipped while it is null.
	 */
	private AddressAdapter adapter;
	
	public static PullToRefreshListView getAddressListView(
			MyAddressActivity myAddressActivity) {
		return myAddressActivity.addressListView;
	}
	
	public static AddressAdapter getAdapter(MyAddressActivity myAddressActivity) {
		return myAddressActivity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myaddress_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		backLayout = findView(R.id.back_layout);
		newAddressButton = (ImageButton) findView(R.id.new_address);
		editAddressButton = (ImageButton) findView(R.id.edit_address);
		listLayout = findView(R.id.listview_layout);
		addressListView = (PullToRefreshListView) findView(R.id.address_listview);
		this.selectButton = (StatelistTextview) findView(R.id.select_button);
		noAddressLayout = findView(R.id.noaddress_layout);
		selectButton.setNormalShape(Color.rgb(0xff, 0xad, 0x00),
				8, 0, 0)
				.setPressedShape(Color.rgb(0xff, 0xad, 0x00), 8,
						0, 0).applyStateList();
	}

	@Override
	protected final void initData() {
		backLayout.setOnClickListener(this);
		newAddressButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		editAddressButton.setOnClickListener(this);
		
		addressListView.setOnRefreshListener(new AddressRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("current_userid");
	     
		TextView contentTitle = (TextView) findView(R.id.content_title_textview);
        // initListener and onClick both use this same test to choose manage mode, so the title,
        // button label and button action stay consistent.
        if (StringUtils.isValid(userId) && !"0".equals(userId)) {
        	contentTitle.setText("我的地址");
			selectButton.setText(R.string.delete);
		} else {
			selectButton.setText(R.string.ok);
		}
		adapter = new AddressAdapter(this);
		addressListView.setAdapter(adapter);
		// The loading indicator is turned on before the first load starts.
		setLoadingState(true);
		loadAddresses();
	}
	
	/**
	 * Lets the refresh listener and the callbacks trigger a reload through the private load
	 * method.
	 */
	public static void refreshAddressList(MyAddressActivity myAddressActivity) {
		myAddressActivity.loadAddresses();
	}

	private void loadAddresses() {
		ApiClient apiClient = ApiClient.Holder.getInstance();
		AddressListLoadCallback addressListLoadCallback = new AddressListLoadCallback(this);
		// The signed value is the euid from MyApplication.getEuid, while the query string sends
		// the user center phone as euid.
		String[] params = new String[] {MyApplication.getEuid()};
		String url = ShopUrls.addrListPath + "?euid=" + MyApplication.userCenter.phone;
		new FormRequest(this).getWithSignature(Config.testGoodsUrl, params, url, new AddressListCallback(apiClient, addressListLoadCallback));
	}

	// Shows the "no address" placeholder instead of the list when isEmpty is true
	public static void setEmptyState(MyAddressActivity myAddressActivity,
			boolean isEmpty) {
		// The edit button becomes INVISIBLE and keeps its layout space, while the list and the
		// bottom button become GONE.
		myAddressActivity.editAddressButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
		myAddressActivity.noAddressLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		myAddressActivity.listLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE); 
		myAddressActivity.selectButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE); 
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.edit_address:
			if(this.adapter != null && this.adapter.selectedAddress != null) {
				intent = new Intent(
						this,
						EditAddressActivity.class);
				intent.putExtra("data", this.adapter.selectedAddress);
				// 1111 is the only request code that onActivityResult acts on.
				startActivityForResult(intent, 1111);
			}else {
				Toast.makeText(this, R.string.no_select_address,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.new_address:
			intent = new Intent(
					this,
					EditAddressActivity.class);
			startActivityForResult(intent, 1111);
			break;
		case R.id.select_button:
			if (StringUtils.isValid(userId)
					&& !"0".equals(userId)) {
				if (this.adapter != null && this.adapter.selectedAddress != null) {
					// The id is captured now, so the dialog deletes the address that was selected
					// when it opened, even if the selection changes afterwards.
					final String addressId = this.adapter.selectedAddress.addrId;
					final AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.prompt)
							.setMessage("确定要删除该地址？")
							.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setCancelable(true);
					// Delete sits on the negative button and cancel on the positive one.
					// DeleteAddressClickListener receives the captured id.
					builder.setNegativeButton(R.string.delete, new DeleteAddressClickListener(this, addressId))
						.setPositiveButton(R.string.cancel, null)
						.show();
				}
			} else {
				
				if(this.adapter != null && this.adapter.selectedAddress != null) {
					intent = new Intent();
					// address is province, city, area and the detail address joined with no
					// separator, so "A", "B", "C" and "12 Road" give "ABC12 Road".
					intent.putExtra("address", this.adapter.selectedAddress.province + this.adapter.selectedAddress.city + this.adapter.selectedAddress.area + this.adapter.selectedAddress.address);
					intent.putExtra("userName", this.adapter.selectedAddress.name);
					intent.putExtra("userTel", this.adapter.selectedAddress.phone);
					intent.putExtra("addressId", this.adapter.selectedAddress.addrId);
					setResult(RESULT_OK, intent);
					// The result is set before the activity closes, so the caller's
					// onActivityResult receives it.
					onBackPressed();
				}else {
					Toast.makeText(this, R.string.no_select_address,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a signed POST. The key is computeSignature over "addrId" plus the id and the euid,
	 * the same inputs the signed GETs use, and it is sent alongside the plain fields.
	 */
	public static void deleteAddress(MyAddressActivity activity, String addrId) {
		ApiClient apiClient = ApiClient.Holder.getInstance();
		DeleteAddressCallback deleteAddressCallback = new DeleteAddressCallback(activity);
		RequestParams params = new RequestParams();
		params.put("addrId", addrId);
		params.put("euid", MyApplication.userCenter.phone);
		params.put("client", 1);
		params.put("ver", MyApplication.appVersion);
		String key = FormRequest.computeSignature(new String[] {"addrId" + addrId, MyApplication.getEuid()});
		params.put("key",key);
		new ApiClient(activity).postWithParams(ShopUrls.deleteAddrUrl, params, new ResultMsgCallback(apiClient, deleteAddressCallback));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据上面发送过去的请求码来区别
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1111:
				addressListView.showHeader(true);
				this.loadAddresses();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
