/*
 * Shows the detail of a coupon order. It fills the header views from a GoodsOrderBean passed as
 * the "data" intent extra, then asks MallDataSource for the order detail by the "orderId" extra
 * and hands the answer to a CouponDetailCallback bound to this activity. The static getters and
 * fillCoupons take the activity as an argument, so code outside the class can reach its private
 * views and build one coupon row per OrderDetailBean.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.CouponDetailCallback;
import app.ui.CouponRuleClickListener;
import app.ui.MallDataSource;
import app.ui.StringUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class CouponsDetailActivity extends BaseActivity {

	public OrderDetailBean orderDetail;

	private View contentView;
	
	private TextView goodsOrderTv;
	
	private LinearLayout couponContent;
	
	private TextView timeTv;
	private ImageView goodOrderImg;
	private TextView goodInformationTv;
	private TextView goldTv;
	private TextView unitTv;
	private TextView standardTv;
	private TextView productNumTv;
	private TextView paymentAmountTv;
	// 支付时间
	private TextView paymentTimeTv;

	/**
	 * Static accessors take the activity explicitly, so helpers in other packages can read these
	 * private views without subclassing.
	 */
	public static View getContentView(CouponsDetailActivity couponsDetailActivity) {
		return couponsDetailActivity.contentView;
	}

	public static TextView getTimeTv(CouponsDetailActivity couponsDetailActivity) {
		return couponsDetailActivity.timeTv;
	}

	public static TextView getPaymentTimeTv(CouponsDetailActivity couponsDetailActivity) {
		return couponsDetailActivity.paymentTimeTv;
	}

	private GoodsOrderBean goodsOrder;

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate, so the views that initView looks up with
		// findView already exist whenever the base class triggers it.
		setContentView(R.layout.coupons_detail_layout);
		super.onCreate(arg0);
	}

	@Override
	protected final void initView() {
		contentView = findView(R.id.content);
		goodsOrderTv = (TextView) findView(R.id.goods_order);
		couponContent = (LinearLayout) findView(R.id.coupon_content);
		timeTv = (TextView) findView(R.id.time_tv);
		goodOrderImg = (ImageView) findView(R.id.good_order_img);
		goodInformationTv = (TextView) findView(R.id.good_information);
		goldTv = (TextView) findView(R.id.gold_tv);
		unitTv = (TextView) findView(R.id.unit_tv);
		standardTv = (TextView) findView(R.id.standard_tv);
		productNumTv = (TextView) findView(R.id.productnum_tv);
		paymentAmountTv = (TextView) findView(R.id.paymentamount);
		paymentTimeTv = (TextView) findView(R.id.paymenttime);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void initListener() {
		// Loading is switched on before the intent is read, so it covers both the header fill and
		// the detail request below.
		setLoading(true);
		// The "data" extra may be absent. The header views then keep their layout defaults, but
		// the detail request is still sent with whatever "orderId" holds.
		goodsOrder = (GoodsOrderBean) getIntent().getSerializableExtra("data");
		final String orderId = getIntent().getStringExtra("orderId");
		if (goodsOrder != null) {
			goodsOrderTv.setText(goodsOrder.orderId);
			// The thumbnail is only requested when StringUtils.isValid accepts the URL. Otherwise
			// the image view keeps its layout drawable.
			if (StringUtils.isValid(goodsOrder.thumb))
				imageLoader.displayImage(goodsOrder.thumb, goodOrderImg, displayOptions);
			goodInformationTv.setText(goodsOrder.name);
			// priceUnit selects the unit label: 0 gives unit_intrgal, 1 gives unit_coin and 2
			// gives unit_price. Any other value leaves the unit view unchanged, so priceUnit 5
			// shows the layout's default text.
			switch (goodsOrder.priceUnit) {
				case 0 :
					unitTv.setText(R.string.unit_intrgal);
					break;
				case 1 :
					unitTv.setText(R.string.unit_coin);
					break;
				case 2 :
					unitTv.setText(R.string.unit_price);
					break;

				default :
					break;
			}
			goldTv.setText(goodsOrder.price);
			standardTv.setText(goodsOrder.spec);
			productNumTv.setText(goodsOrder.amount);
			paymentAmountTv.setText(goodsOrder.pay);
		}

		// The third argument is false here, while GoodsOrderDetail passes true for the same call.
		// The result arrives in CouponDetailCallback, which holds this activity.
		MallDataSource.Holder.getInstance().loadOrderDetail(this, orderId, false,
				new CouponDetailCallback(this));
	}

	/**
	 * Builds the coupon list. A null or empty list returns early and leaves any rows already
	 * shown. Otherwise all old rows are removed and one coupon_item is inflated per bean, in list
	 * order.
	 */
	public static void fillCoupons(CouponsDetailActivity activity, ArrayList<OrderDetailBean> orderDetailBeans) {
		if (orderDetailBeans == null || orderDetailBeans.isEmpty())
			return;
		activity.couponContent.removeAllViews();
		final int n=orderDetailBeans.size();
		final LayoutInflater inflater = LayoutInflater.from(activity);
		for (int i=0;i<n;i++) {
			// The row is inflated without a parent and then added to couponContent right away, so
			// the lookups below search only this row.
			final View couponView=inflater.inflate(R.layout.coupon_item, null);
			activity.couponContent.addView(couponView);
			final OrderDetailBean orderDetail = orderDetailBeans.get(i);
			final TextView couponIndexTv = (TextView) couponView.findViewById(R.id.couponindex_tv);
			final TextView couponNumTv = (TextView) couponView.findViewById(R.id.couponnum_tv);
			final TextView couponStatusTv = (TextView) couponView.findViewById(R.id.couponstatus_tv);
			final ImageView qrcodeImageView = (ImageView) couponView.findViewById(R.id.qrcode_imageview);
			final View deathLineView = couponView.findViewById(R.id.deathline);
			
			// Rows are numbered from 1, so the bean at index 2 is labelled with the coupon_name
			// string, a space and "3".
			couponIndexTv.setText(new StringBuilder(
					activity.getString(R.string.coupon_name)).append(" ")
					.append(i + 1).toString());
			final String orderNum = orderDetail.code;
			couponNumTv.setText(orderNum);
			// States 0 and 1 share the coupon_status_0 text. States 2 and 3 get their own texts,
			// turn the status grey (168, 168, 168) and show the deathline view. Any other state
			// leaves the row's layout defaults.
			switch (orderDetail.state) {
				case 0 :
					couponStatusTv.setText(R.string.coupon_status_0);
					break;
				case 1 :
					couponStatusTv.setText(R.string.coupon_status_0);
					break;
				case 2 :
					couponStatusTv.setText(R.string.coupon_status_2);
					couponStatusTv.setTextColor(Color.rgb(168, 168, 168));
					deathLineView.setVisibility(View.VISIBLE);
					break;
				case 3 :
					couponStatusTv.setText(R.string.coupon_status_3);
					couponStatusTv.setTextColor(Color.rgb(168, 168, 168));
					deathLineView.setVisibility(View.VISIBLE);
					break;
				default :
					break;
			}
			// Each row's QR image gets its own listener carrying that coupon's code.
			qrcodeImageView.setOnClickListener(new CouponRuleClickListener(activity, orderNum));
		}
	}

	@Override
	public void onClick(View v) {
		// The click is reported to the NBSEventTrace agent before being dispatched by view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			// The goods block opens ProductDetailWap with the goodsId and orderUrl taken from the
			// intent's order bean.
			case R.id.goodsoinfo_layout :
				startActivity(new Intent(this, ProductDetailWap.class)
						.putExtra("id", goodsOrder.goodsId).putExtra("RedirectUrl",
								goodsOrder.orderUrl));
				break;

			default :
				break;
		}
	}

}
