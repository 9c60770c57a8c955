/*
 * Shows up to three nearby shops as rows under a divider, in a vertical layout built in code.
 * onActivityCreated shows a progress bar and asks ShopApi for shops using the public keyword,
 * latitude and longitude fields. Callers must therefore set those fields before the fragment's
 * activity is created; unset fields go out as null and 0.0. The list comes back through
 * dispatchShops, which calls renderShops. Each row opens a shop detail screen, and the shop's
 * gType decides which of two ShopDetailWeb classes is started.
 */
package com.cn.selnevan.fragment.station.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.ShopApi;
import app.ui.ShopsListCallback;
import app.ui.StringUtils;
import app.ui.CustomTagHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ShopsFragment extends BaseFragment {
	public ArrayList<ShopBean> shops;
	public String keyword;
	public double latitude;
	public double longitude;
	public ShopBean selectedShop;

	public boolean loaded;
	private ProgressBar mProgressBar;
	LinearLayout container;
	LayoutInflater inflater;

	public static ProgressBar getProgressBar(ShopsFragment instance) {
		return instance.mProgressBar;
	}

	/**
	 * The inflater is kept because renderShops inflates each row with it later.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setGravity(Gravity.CENTER);
		this.container.setLayoutParams(params);
		this.container.removeAllViews();
		// A 1-pixel gray divider is added first, then the progress bar, so rows added later sit
		// below both.
		@SuppressWarnings("deprecation")
		final View divider = new View(getActivity());
		divider.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		this.container.addView(divider);
		divider.setBackgroundColor(getResources().getColor(R.color.gray_3));
		mProgressBar = new ProgressBar(getActivity());
		this.container.addView(mProgressBar);
		return this.container;
	}

	public final void renderShops(List<ShopBean> shops) {
		// Nothing is drawn when the activity is gone or finishing, or when the list is null or
		// empty.
		if (((getActivity() == null) || getActivity().isFinishing())
				|| ((shops == null) || shops.isEmpty())) {
			return;
		}
		View nearbyShopImageView = null;
		TextView nearbyShopName = null;
		TextView nearbyShopAddress = null;
		TextView nearbyShopTel = null;
		int size = shops.size();
		// At most three rows are shown: 5 shops give 3 rows, and 2 shops give 2.
		final int listSize = size > 3 ? 3 : size;
		for (int i = 0; i < listSize; i++) {
			ShopBean bean = shops.get(i);
			// Each row is inflated without a parent and then appended to the container, so it does
			// not replace earlier rows.
			View nearbyShopLayout = inflater.inflate(
					R.layout.station_shop_item, null);
			nearbyShopImageView = nearbyShopLayout
					.findViewById(R.id.shops_imageview);
			nearbyShopName = (TextView) nearbyShopLayout
					.findViewById(R.id.shopsname_textview);
			nearbyShopAddress = (TextView) nearbyShopLayout
					.findViewById(R.id.shopsaddress_textview);
			nearbyShopTel = (TextView) nearbyShopLayout
					.findViewById(R.id.shopstel_textview);
			container.addView(nearbyShopLayout);
			ImageLoader.getInstance().displayImage(bean.thumbUrl, (ImageView) nearbyShopImageView);
			nearbyShopName.setText(bean.name);
			// For gType 0, the address is shown as plain text, and the phone only when valid.
			// Other types place the address and phone in red between gray labels from text1, text2
			// and text3, parsed with CustomTagHandler, and set LinkMovementMethod so links in that
			// text respond to touch.
			if (bean.gType == 0) {
				nearbyShopAddress.setText(getString(R.string.address)
						+ bean.address);
				if (StringUtils.isValid(bean.phone)) {
					nearbyShopTel.setText(getString(R.string.shop_phone)
							+ bean.phone);
				}
			} else {
				nearbyShopAddress.setText(Html.fromHtml(
						"<font color=gray size=12>" + getString(R.string.text1)
								+ "</font><font color=#ff0000 size=12>"
								+ bean.address + "</font><font color=gray size=12>"
								+ getString(R.string.text3) + "</font>", null,
						new CustomTagHandler()));
				nearbyShopAddress
						.setMovementMethod(LinkMovementMethod.getInstance());
				nearbyShopTel.setText(Html.fromHtml(
						"<font color=gray size=12>" + getString(R.string.text2)
								+ "</font><font color=#ff0000 size=12>"
								+ bean.phone + "</font><font color=gray size=12>"
								+ getString(R.string.text3) + "</font>", null,
						new CustomTagHandler()));
				nearbyShopTel.setMovementMethod(LinkMovementMethod.getInstance());
			}

			// One listener is shared by the address, the phone and the whole row, so a tap on any
			// of them opens the same shop.
			ShopClickListener shopClickListener = new ShopClickListener(
					bean.id, bean.redirectUrl, bean.gType);
			nearbyShopAddress.setOnClickListener(shopClickListener);
			nearbyShopTel.setOnClickListener(shopClickListener);
			nearbyShopLayout.setOnClickListener(shopClickListener);
		}
	}

	final class ShopClickListener implements View.OnClickListener {
		String shopId;
		String redirectUrl;
		int gType;

		public ShopClickListener(String shopId, String redirectUrl,
				int gType) {
			this.shopId = shopId;
			this.redirectUrl = redirectUrl;
			this.gType = gType;
		}

		@Override
		public final void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// gType 0 opens the ShopDetailWeb in the shops package; any other value opens the one
			// in this package, which hides its favorite control and uses the generic title for a
			// GType other than 0 or -1.
			startActivity(new Intent(getActivity(),
					gType == 0 ? com.cn.selnevan.fragment.shops.ShopDetailWeb.class
							: com.cn.selnevan.fragment.station.fragment.ShopDetailWeb.class)
					.putExtra("id", shopId)
					.putExtra("redirecturl", redirectUrl)
					.putExtra("GType", gType));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The progress bar is shown before the request, which uses the current keyword and
		// coordinates and hands this fragment to ShopsListCallback.
		mProgressBar.setVisibility(View.VISIBLE);
		ShopApi.ShopApiHolder.getInstance().loadShops(keyword, latitude,
				longitude, 1, 3, new ShopsListCallback(this));
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Static entry that lets code outside the class render a shop list on a given fragment.
	 */
	public static void dispatchShops(ShopsFragment instance,
			List<ShopBean> response) {
		instance.renderShops(response);
	}
}
