/*
 * Shows the detail of a physical goods order. The header views are filled from the "data"
 * GoodsOrderBean extra, and the detail is requested from MallDataSource by "orderId" with the flag
 * set to true. The answer is handed to a GoodsOrderDetailCallback bound to this activity. Static
 * getters expose the self-pickup, receiver and express blocks and their text views, so code
 * outside the class can fill them. The goods-info click works only once the public orderDetail
 * field has been set.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.GoodsOrderDetailCallback;
import app.ui.MallDataSource;
import app.ui.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.fragment.newmall.bean.OrderDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class GoodsOrderDetail extends BaseActivity {

	private TextView goodsOrderTv;

	/**
	 * Public and never assigned in this class. Until other code sets it, clicks on the goods block
	 * do nothing.
	 */
	public OrderDetailBean orderDetail;

	private View contentView;

	/**
	 * The three blocks for self-pickup, receiver info and express info are kept as plain views so
	 * code outside the class can reach them through the getters below.
	 */
	private View selfGetLayout;
	private View userInfoLayout;
	private View expressInfoLayout;

	private TextView selfGetTelTv;
	private TextView selfGetAddressTv;
	private TextView nameTv;
	private TextView phoneNumberTv;
	private TextView addressTv;
	private TextView expressNameTv;
	private TextView expressSingleNumberTv;
	private TextView sendOutTimeTv;
	private ImageView goodOrderImg;
	private TextView goodInformationTv;
	private TextView goldTv;
	private TextView unitTv;
	private TextView standardTv;
	private TextView productNumTv;
	private TextView paymentAmountTv;
	// 支付时间
	private TextView paymentTimeTv;

	public static View getContentView(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.contentView;
	}

	public static View getSelfGetLayout(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.selfGetLayout;
	}

	public static View getUserInfoLayout(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.userInfoLayout;
	}

	public static View getExpressInfoLayout(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.expressInfoLayout;
	}

	public static TextView getSelfGetTelTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.selfGetTelTv;
	}

	public static TextView getSelfGetAddressTv(
			GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.selfGetAddressTv;
	}

	public static TextView getNameTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.nameTv;
	}

	public static TextView getPhoneNumberTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.phoneNumberTv;
	}

	public static TextView getAddressTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.addressTv;
	}

	public static TextView getExpressNameTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.expressNameTv;
	}

	public static TextView getExpressSingleNumberTv(
			GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.expressSingleNumberTv;
	}

	public static TextView getSendOutTimeTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.sendOutTimeTv;
	}

	public static TextView getPaymentTimeTv(GoodsOrderDetail goodsOrderDetail) {
		return goodsOrderDetail.paymentTimeTv;
	}

	private GoodsOrderBean goodsOrder;

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate, so the lookups in initView find their views
		// whenever the base class runs it.
		setContentView(R.layout.goodorder_detail_layout);
		super.onCreate(arg0);

	}

	@Override
	protected final void initView() {
		goodsOrderTv = (TextView) findView(R.id.goods_order);
		contentView = findView(R.id.content);
		selfGetLayout = findView(R.id.selfget_layout);
		userInfoLayout = findView(R.id.userinfo_layout);
		expressInfoLayout = findView(R.id.expressinfo_layout);
		selfGetTelTv = (TextView) findView(R.id.selfgettel_tv);
		selfGetAddressTv = (TextView) findView(R.id.selfgetaddress_tv);
		nameTv = (TextView) findView(R.id.name_tv);
		phoneNumberTv = (TextView) findView(R.id.phonenumber_tv);
		addressTv = (TextView) findView(R.id.address_tv);
		expressNameTv = (TextView) findView(R.id.expressname_tv);
		expressSingleNumberTv = (TextView) findView(R.id.expressasinglenumber_tv);
		sendOutTimeTv = (TextView) findView(R.id.sendouttime_tv);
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
		// Loading is switched on before the intent is read and the detail request is sent.
		setLoading(true);
		// If the "data" extra is missing, the header keeps its layout defaults, and the request
		// still goes out with the "orderId" extra.
		goodsOrder = (GoodsOrderBean) getIntent().getSerializableExtra("data");
		final String orderId = getIntent().getStringExtra("orderId");
		if (goodsOrder != null) {
			goodsOrderTv.setText(goodsOrder.orderId);
			// The thumbnail is only loaded when StringUtils.isValid accepts the URL.
			if (StringUtils.isValid(goodsOrder.thumb))
				imageLoader.displayImage(goodsOrder.thumb, goodOrderImg, displayOptions);
			goodInformationTv.setText(goodsOrder.name);
			// Maps 0, 1 and 2 to the integral, coin and price unit strings. Other values leave the
			// unit text untouched.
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

		// Unlike CouponsDetailActivity, this passes true as the third argument to the same
		// loadOrderDetail call.
		MallDataSource.Holder.getInstance().loadOrderDetail(this, orderId, true,
				new GoodsOrderDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The click is reported to NBSEventTrace before the switch on view id.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.goodsinfo_layout :
				// The guard is on orderDetail, but the extras come from goodsOrder, the bean read
				// from the intent.
				if (orderDetail != null) {
					startActivity(new Intent(this, ProductDetailWap.class)
							.putExtra("id", goodsOrder.goodsId).putExtra(
									"RedirectUrl", goodsOrder.orderUrl));
				}
				break;

			default :
				break;
		}
	}

}
