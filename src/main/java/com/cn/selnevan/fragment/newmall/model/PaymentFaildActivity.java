/*
 * Shows a failed order payment with the product and order details taken from intent extras, runs a
 * countdown, and lets the user submit the order again. initView finds the views, initData connects
 * the repay button and posts the countdown task, and initListener fills the views and stores the
 * order fields. A repay click sends those fields to MallDataSource.repay with a callback that
 * reaches back into this activity through the static accessors. Leaving through back removes the
 * countdown task from the handler.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.StringUtils;
import app.ui.MallDataSource;
import app.ui.PaymentFaildCountdownTask;
import app.ui.PaymentFaildHandler;
import app.ui.PaymentFaildPayCallback;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PaymentFaildActivity extends BaseActivity {
	// 订单支付失败页面
	private TextView  resultText;
	private ImageView  goodImg;
	private TextView  goodInfoText,goldText,standardText,productNumText,commodityPriceText,
	    postageText,countdownText,repayButton;
	ProductDetailBean   detailBean;
	private String productNum,standardId,payIntegral,payGold,phoneNumber,address,recipientName;
	public  Dialog   loadingDialog;
	private View footView;
	// 运送方式：0--自取  1--快递
	private int sendType;
	/**
	 * Created when the fields are initialised and bound to this activity; the countdown task is
	 * posted to it.
	 */
	private Handler handler=new PaymentFaildHandler(PaymentFaildActivity.this);
	/**
	 * Public and starting at 180; this class itself never changes it.
	 */
	public int countdownSeconds=180;
	public Runnable    countdownTask=new PaymentFaildCountdownTask(this);
	
	// 供外部回调类访问
	public static void dismissDialogOf(PaymentFaildActivity activity,Dialog dialog){
		activity.dismissDialog(dialog);
	}
	public static TextView getResultText(PaymentFaildActivity activity){
		return activity.resultText;
	}
	public static TextView getCountdownText(PaymentFaildActivity activity){
		return activity.countdownText;
	}
	public static View getFootView(PaymentFaildActivity activity){
		return activity.footView;
	}
	public static Handler getHandler(PaymentFaildActivity activity){
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.payment_faild_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView(){
		resultText=(TextView) findView(R.id.result_tv);
		goodImg=(ImageView) findView(R.id.good_order_img);
		goodInfoText=(TextView) findView(R.id.good_information);
		goldText=(TextView) findView(R.id.gold_tv);
		standardText=(TextView) findView(R.id.standard_tv);
		productNumText=(TextView) findView(R.id.productnum_tv);
		commodityPriceText=(TextView) findView(R.id.commodityprice_text);
		postageText=(TextView) findView(R.id.postage_text);
		countdownText=(TextView) findView(R.id.countdown_text);
		repayButton=(TextView) findView(R.id.repay_tv);
		footView=findView(R.id.payment_foot);
	}
	
	@Override
	protected final void initData() {
		repayButton.setOnClickListener(this);
		// Posting the task here starts the countdown as soon as the data setup runs.
		handler.post(countdownTask);
	}
	
	@Override
	protected final void initListener() {
		//支付提示信息
		String hint=getIntent().getStringExtra("msg");
		// The hint replaces the result text only when it is valid; otherwise the layout text
		// stays.
		if(StringUtils.isValid(hint)){
    		resultText.setText(hint);
    	}
		// The "data" extra must be present: its detail and subtitle are read here without a null
		// check, and its title is used again on repay.
		detailBean=(ProductDetailBean) getIntent().getSerializableExtra("data");
		imageLoader.displayImage(detailBean.detail, goodImg,displayOptions);
		goodInfoText.setText(detailBean.subtitle);
        //商品购买金币、数量
		String produtPrice=getIntent().getStringExtra("produtPrice");
		goldText.setText(produtPrice);
		String count=getIntent().getStringExtra("count");
		// The "count" extra is shown in the commodity-price field.
		commodityPriceText.setText(count);
		String	standardName=getIntent().getStringExtra("standardName");
		standardText.setText(standardName);
		productNum=getIntent().getStringExtra("productNum");
		// The unit string is appended to productNum, so a missing extra shows as "null" followed
		// by that unit.
		productNumText.setText(productNum+getString(R.string.unit_num_2));
		//邮费
		String express=getIntent().getStringExtra("express");
		// A missing or invalid postage shows as "0" followed by the coin unit.
		postageText.setText((StringUtils.isValid(express)?express:"0")+getString(R.string.unit_coin));
		payIntegral=getIntent().getStringExtra("payIntegral");
		payGold=getIntent().getStringExtra("payGold");
		standardId=getIntent().getStringExtra("standardId");
		phoneNumber=getIntent().getStringExtra("phonenumber");
		address=getIntent().getStringExtra("address");
		recipientName=getIntent().getStringExtra("name");
		// A missing extra defaults to 0, the self-pickup case.
		sendType=getIntent().getIntExtra("sendType", 0);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);  
		switch (v.getId()) {
		case R.id.repay_tv://重新支付提交订单
			// The dialog is kept in a public field, and dismissDialogOf lets outside code dismiss
			// a dialog through this activity.
			loadingDialog=showProgressDialog(this, getString(R.string.doing));
			// The phone, address and recipient are sent only when sendType is 1. With sendType 0
			// all three go as empty strings, while sendType itself is always sent.
			MallDataSource.Holder.getInstance().repay(this,detailBean.title,productNum,payIntegral,payGold,
				standardId,1==sendType?phoneNumber:"",1==sendType?address:"",1==sendType?recipientName:"",sendType,
				new PaymentFaildPayCallback(PaymentFaildActivity.this));
			break;
		}
	}

	@Override
	public void onBack(View v) {
		// Goes through onBackPressed so the countdown task is removed on this path too.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Removes any pending run of the countdown task before the activity's default back
		// handling.
		handler.removeCallbacks(countdownTask);
		super.onBackPressed();
	}
}
