/*
 * Recharge screen with two modes held in payMode. Mode 0 pays money for coins through the
 * upayPayer or alipayPayer helper chosen by payType. Mode 1 spends points after checking the
 * amount against MyApplication.zoomFactor and asking for confirmation. initView finds the views
 * and preselects the 100 preset, initData wires clicks, input watching and shapes, and
 * initListener reads the intent extras, may prefill the amount and switches to exchange mode when
 * rechargeMode is 1. onClick handles mode switches, payment-method choice and the pay button;
 * every mode switch posts message 0 to RechargeHandler.
 */
package com.cn.selnevan.fragment.task;

import app.ui.AmountInputFilter;
import app.ui.AmountTextWatcher;
import app.ui.AppUtils;
import app.ui.BalanceApi;
import app.ui.MoneyFetcher;
import app.ui.GoldRechargeListener;
import app.ui.LoadingDialogHolder;
import app.ui.OrderRequester;
import app.ui.RechargeClickListener3;
import app.ui.RechargeHandler;
import app.ui.RechargeResultFinisher;
import app.ui.RechargeResultListener;
import app.ui.ScoreConfirmDialog;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/***
 * 充值
 */
@SuppressLint("NewApi")
public class RechargeNewActivity extends BaseActivity {

	private View backLayout;
	
	//用户
	private TextView userTextView;
	
	// 需要充值的金币数
	private EditText numEditText;
	
	//货币规则布局
	private LinearLayout coinRuleLayout;
	
	//兑换规则布局
	private LinearLayout integralRuleLayout;
	
	//货币
	private ShapeTextView coinTextView;
	
	//兑换
	private ShapeTextView integralTextView;
	
	//单位:    付款  元
	private View  payMoneyLayout;
	
	//实际支付金额
	private TextView moneyTextView;
	
	//单位 Unit
	private TextView unitTextView;
	
	// 预设金额
	private TextView tv50, tv100, tv200;
	
	//支付方式布局
	private View upayLayout, zfbLayout;
	
	//支付方式选中标记
	private ImageView upayCheckBox, zfbCheckBox;
	
	//积分兑换,充值 	
	private ShapeTextView payButton;
	
	/** 0 货币充值 1 兑换 **/
	private int payMode;
	
	// 0 银联 ,1 支付宝支付
	private int payType;
	
	//0 充值,1 兑换
	private int rechargeMode;
	
	// 银联支付
	public BalanceApi upayPayer;
	
	// 支付宝支付
	private OrderRequester alipayPayer;
	
	// 对话框
	ScoreConfirmDialog confirmDialog;
	
	//需充值数
	private String needRechargeNum;
	
	/**
	 * Set and read from outside only through setPendingCallback and getPendingCallback.
	 */
	private LoadingDialogHolder pendingCallback;
	
	/**
	 * Receives message 0 after each switch between money and exchange mode.
	 */
	private Handler handler = new RechargeHandler(this);
	
	// 输入过滤器
	InputFilter amountFilter = new AmountInputFilter(this);

	/**
	 * The layout is set before super.onCreate, so it is already in place for anything the base
	 * class does there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.recharge_layout2);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		
		//退出
		backLayout = findView(R.id.back_layout);
		
		// 用户
		userTextView = (TextView) findView(R.id.user_textview);
		
		// 金币
		numEditText = (EditText) findView(R.id.num_edittext);
		
		//货币规则布局
		coinRuleLayout = (LinearLayout) findView(R.id.coinrule_layout);
		
		//兑换布局
		integralRuleLayout = (LinearLayout) findView(R.id.integralrule_layout);
		
		//货币充值
		coinTextView = (ShapeTextView) findView(R.id.coin_textview);
		
		//兑换
		integralTextView = (ShapeTextView) findView(R.id.integral_textview);
		
		//需支付金额
		payMoneyLayout = findView(R.id.paymoney_layout);
		
		//实际支付金额
		moneyTextView = (TextView) findView(R.id.money_textview);
		
		//单位
		unitTextView = (TextView) findView(R.id.unit_textview);
		
		// 银联
		upayLayout = findView(R.id.upay);

		// 支付宝
		zfbLayout = findView(R.id.zfb);
		
		// 选中标记
		upayCheckBox = (ImageView) findView(R.id.upaycheckbox);
		
		// 选中标记
		zfbCheckBox = (ImageView) findView(R.id.zfbcheckbox);
		
		// 金额
		tv50 = (TextView) findView(R.id.tv_50);
		tv100 = (TextView) findView(R.id.tv_100);
		tv200 = (TextView) findView(R.id.tv_200);
		
		// 支付按钮
		payButton = (ShapeTextView) findView(R.id.pay_button);
		
		// 默认选中 100
		selectPreset(R.id.tv_100, tv100, true);
	}

	/**
	 * clickListener is declared further down, but as a field initializer it is already set when
	 * this method runs. The preset amounts use it, while the other clickable views route to this
	 * activity's onClick.
	 */
	@Override
	protected final void initData() {

		// 金币点击事件
		tv50.setOnClickListener(clickListener);
		tv100.setOnClickListener(clickListener);
		tv200.setOnClickListener(clickListener);

		// setSelection with the text length puts the cursor after the last character; it is
		// skipped for blank text.
		String ss = this.numEditText.getText().toString();
		// 光标移到末尾
		if (!"".equals(ss.trim())) {
			
			this.numEditText.setSelection(ss.length());
		}

		// 退出
		backLayout.setOnClickListener(this);

		//圆角 1px单位 颜色 黄色
		coinTextView.applyShape(Color.WHITE, 128, 1, Color.rgb(248, 101, 23));
		
		//圆角 1px单位 颜色 灰色
		integralTextView.applyShape(Color.WHITE, 128, 1, Color.rgb(168, 168, 168));
		
		//圆角 橘色背景
		payButton.applyShape(Color.rgb(255, 150, 0), 128, 0, Color.TRANSPARENT);

		// 货币
		coinTextView.setOnClickListener(this);
		integralTextView.setOnClickListener(this);

		// 充值按钮
		payButton.setOnClickListener(this);

		// 监听输入
		this.numEditText.addTextChangedListener(new AmountTextWatcher(this));
		
		// 银联
		upayLayout.setOnClickListener(this);

		// 支付宝
		zfbLayout.setOnClickListener(this);
	}

	//点击事件
	private View.OnClickListener clickListener = new RechargeClickListener3(this);

	// 点击
	public final void onPresetFocusChange(View v, boolean hasFocus) {
		// Maps the view to its preset text view. Any other id passes null, so no text is filled
		// and, since no preset id matches, all three get the plain style. Losing focus still
		// highlights that preset, because the styling depends only on id.
		int id = v.getId();
		// 金额
		switch (v.getId()) {
		case R.id.tv_50:
			selectPreset(id, tv50, hasFocus);
			break;
		case R.id.tv_100:
			selectPreset(id, tv100, hasFocus);
			break;
		case R.id.tv_200:
			selectPreset(id, tv200, hasFocus);
			break;
		default:
			selectPreset(id, null, hasFocus);
			break;
		}
	}

	/**
	 * 预设填充
	 * 
	 * @param id
	 * @param selectedTx
	 * @param selected
	 */
	private void selectPreset(int id, TextView selectedTx, boolean selected) {
		// Text is copied only when selected is true and a view is given; the restyling below
		// always runs and depends only on id. Example: id R.id.tv_200 makes tv200 yellow with the
		// selected background, and tv50 and tv100 black with the plain one.
		if (selected && selectedTx != null) {
			numEditText.setText(selectedTx.getText().toString());
			numEditText.setSelection(numEditText.getText().toString().length());
		}
		// xml TextView 设置颜色
		tv50.setTextColor(id == R.id.tv_50 ? getColorById(R.color.yellow_3)	: getColorById(R.color.black_1));
		// 设置背景
		tv50.setBackgroundResource(id == R.id.tv_50 ? R.drawable.shape_edittext_128_selected
				: R.drawable.shape_edittext_128);

		tv100.setTextColor(id == R.id.tv_100 ? getColorById(R.color.yellow_3) : getColorById(R.color.black_1));
		tv100.setBackgroundResource(id == R.id.tv_100 ? R.drawable.shape_edittext_128_selected
				: R.drawable.shape_edittext_128);

		tv200.setTextColor(id == R.id.tv_200 ? getColorById(R.color.yellow_3) : getColorById(R.color.black_1));
		tv200.setBackgroundResource(id == R.id.tv_200 ? R.drawable.shape_edittext_128_selected
				: R.drawable.shape_edittext_128);
	}

	@Override
	protected final void initListener() {
		
		/** 0 充值,1 兑换 **/
		rechargeMode = getIntent().getIntExtra("rechargeMode", 0);
		
		//需充值数
		needRechargeNum = getIntent().getStringExtra("needRechargeNum");
		
		// Prefills the amount only when the caller passed a needRechargeNum that
		// StringUtils.isValid accepts.
		if (StringUtils.isValid(needRechargeNum)) {
			
			numEditText.setText(needRechargeNum);
		}

		// 初始渲染，填默认的信息
		if (ScreenUtils.verboseEnabled && MyApplication.userCenter != null) {
			// Both this call and the nickname below need userCenter, which the condition checks
			// first. The fetch passes no handler or callback.
			MoneyFetcher.fetch(this, null, null);
			userTextView.setText(MyApplication.userCenter.nickname);
		}

		//0 充值,1 兑换
		 switch (rechargeMode) {
		// rechargeMode 1 reuses onClick with integralTextView to enter exchange mode; any other
		// value keeps money mode, because payMode starts at 0.
		case 1:
			onClick(integralTextView);
			break;
		default:
			
			break;
		}
	}
 
	@Override
	public void onClick(View view) {
		
		NBSEventTrace.onClickEvent(view);

		switch (view.getId()) {

		case R.id.back_layout:

			onBackPressed();

			break;
			
		// Exchange mode clears the field, allows digits only, hides the presets and the amount to
		// pay, and shows the exchange rules. payMode 1 is what the pay button checks later.
		case R.id.integral_textview:

			// 清空输入
			this.numEditText.setText(null);

			// 只允许输入数字
			this.numEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

			// 隐藏预设金额
			setPresetVisible(false);

			// 设置可以输入
			this.numEditText.setEnabled(true);

			// 单位兑换积分
			unitTextView.setText(R.string.unit_coin);

			//兑换模式
			payMode = 1;

			// 圆角
			integralTextView.applyShape(Color.WHITE, 128, 2, Color.rgb(248, 101, 23));

			// 金色字体
			integralTextView.setTextColor(Color.rgb(248, 101, 23));

			// 灰色
			coinTextView.applyShape(Color.WHITE, 128, 2, Color.rgb(168, 168, 168));

			// 灰色
			coinTextView.setTextColor(Color.rgb(168, 168, 168));

			// 按钮文字
			payButton.setText("确认兑换");

			//金币
			coinRuleLayout.setVisibility(View.GONE);

			//兑换
			integralRuleLayout.setVisibility(View.VISIBLE);
			
			//金额
			payMoneyLayout.setVisibility(View.GONE);

			//通知更新
			handler.sendEmptyMessage(0);

			break;

		// Money mode brings the presets back, allows decimals and reselects 100, which also
		// refills the amount field.
		case R.id.coin_textview:

			// 展示按钮 tv_50
			setPresetVisible(true);

			// 允许输入小数
			this.numEditText.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);

			//默认选中 100
			selectPreset(R.id.tv_100, tv100, true);
			
			// 货币单位
			unitTextView.setText(R.string.money_unit);

			payMode = 0;

			// 黄色
			coinTextView.applyShape(Color.WHITE, 128, 2, Color.rgb(248, 101, 23));

			// 黄色
			coinTextView.setTextColor(Color.rgb(248, 101, 23));

			// 灰色
			integralTextView.applyShape(Color.WHITE, 128, 1, Color.rgb(168, 168, 168));

			// 灰色
			integralTextView.setTextColor(Color.rgb(168, 168, 168));

			//付款
			payButton.setText("确认支付");

			//充值规则
			coinRuleLayout.setVisibility(View.VISIBLE);

			//隐藏
			integralRuleLayout.setVisibility(View.GONE);

			//金额
			payMoneyLayout.setVisibility(View.VISIBLE);

			//通知更新
			handler.sendEmptyMessage(0);
			
			break;
			
		// 银联支付
		case R.id.upay:
			
			// payType decides which helper the pay button uses; updatePayMethod shows only the
			// matching check mark.
			payType = 0;
			
			// 更新选中标记
			updatePayMethod();
			
			break;
			
		// 支付宝支付
		case R.id.zfb:
			
			payType = 1;
			
			// 更新选中标记
			updatePayMethod();
			
			break;
			
		// 确认付款,确认支付 
		case R.id.pay_button:
			
			// The network check comes before any input check; without a connection only the toast
			// appears.
			if (!AppUtils.isNetworkAvailable(this)) {
				
				Toast.makeText(this, R.string.net_disconnect, Toast.LENGTH_SHORT).show();
				
				return;
			}

			// In money mode only one payer is kept at a time. Choosing upay clears alipayPayer and
			// the other way round, and each payer is created once and reused on later taps. This
			// matters because onActivityResult acts only while upayPayer is non-null.
			String nmu = this.numEditText.getText().toString();

			// 货币充值
			if (payMode == 0) {
				
				// 判空,输入数字
				if (!StringUtils.isValid(nmu)) {
					
					// An amount that StringUtils.isValid rejects returns with no message.
					return;
				}
				
				// 银联支付模式
				if (payType == 0) {
					
					// 支付宝对象置空
					this.alipayPayer = null;
					
					// 银联支付对象为空
					if (this.upayPayer == null) {
						
						// 创建
						this.upayPayer = new BalanceApi(this);
					}
					
				// 请求Server 支付回调
					this.upayPayer.fetchPayToken(this, nmu, new RechargeResultListener(this));
					
				} else if (1 == payType) { // 支付宝支付模式
					
					// 银联支付对象置空
					this.upayPayer = null;
					
						// 支付宝支付对象为空
						if (this.alipayPayer == null) {
							
							// 支付宝支付对象
							this.alipayPayer = new OrderRequester(this);
						}
					// 获取支付宝订单
					this.alipayPayer.requestOrder(this, nmu, new RechargeResultFinisher(this));
					
				}

				// 积分兑换
			} else if (1 == payMode) {
				
				// 是否数字判断
				if (!StringUtils.isValid(nmu)
						|| !AppUtils.isDigits(nmu)) {
					
					// Exchange also needs AppUtils.isDigits to accept the text before it is parsed
					// as a long.
					return;
				}

				// 请求积分,积分不足,
				if (Long.parseLong(nmu) > MyApplication.zoomFactor) {
					
					// 新建dailog
					AlertDialog.Builder dialg = new AlertDialog.Builder(this);
					
					// 显示标题提醒
					dialg.setTitle(R.string.prompt).setMessage(R.string.gold_notenough).setIcon(android.R.drawable.ic_dialog_alert);
					
					// An amount above MyApplication.zoomFactor only gets this warning, while an
					// equal amount counts as enough. Example: with zoomFactor 500, input 600 warns
					// and input 500 opens confirmation. In that branch any earlier confirmDialog
					// is dismissed before a new one is built with the amount and a
					// GoldRechargeListener.
					dialg.setPositiveButton(R.string.ok, null).show();
					
				} else { // 积分充足
					
					// 关闭旧对话框
					dismissDialog(confirmDialog);
					
					// 新建积分充值窗口
					confirmDialog = new ScoreConfirmDialog(this, nmu,
							new GoldRechargeListener(this, nmu));
					
					// 显示
					confirmDialog.show();

				}
			}
			break;

		default:
			break;
		}
	}


	// 显示或隐藏预设金额
	private void setPresetVisible(boolean visible) {
		// GONE removes the presets from the layout, so in exchange mode the input row takes their
		// place.
		this.tv50.setVisibility(visible ? View.VISIBLE : View.GONE);
		this.tv100.setVisibility(visible ? View.VISIBLE : View.GONE);
		this.tv200.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	// 选中样式
	private void updatePayMethod() {
		// 显示不显示
		this.upayCheckBox.setVisibility(payType == 0 ? View.VISIBLE: View.INVISIBLE);
		// INVISIBLE rather than GONE keeps each mark's space, so the rows do not shift when the
		// choice changes.
		this.zfbCheckBox.setVisibility(1 == payType ? View.VISIBLE	: View.INVISIBLE);
	}

	/**
	 * Results are handled only while upayPayer is set. Each market fragment handler that exists
	 * gets message 0 before handlePayResult reads the returned intent. After alipayPayer was
	 * chosen, upayPayer is null and only the super call runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 银联支付结果
		if (this.upayPayer != null) {
			
			if (LifeMarketFragment.handler != null) {
				
				// 通知商城刷新
				LifeMarketFragment.handler.sendEmptyMessage(0);
			}
			
			if (LifeMarketFragment_2.handler != null) {
				
				// 通知商城刷新
				LifeMarketFragment_2.handler.sendEmptyMessage(0);
			}
			
			// 处理支付结果
			this.upayPayer.handlePayResult(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Static getters give the helper classes built with this activity access to its private views
	 * and state.
	 */
	public static TextView getTv50(RechargeNewActivity p) {
		return p.tv50;
	}

	public static TextView getTv100(RechargeNewActivity p) {
		return p.tv100;
	}

	public static TextView getTv200(RechargeNewActivity p) {
		return p.tv200;
	}

	public static EditText getNumEditText(RechargeNewActivity p) {
		return p.numEditText;
	}

	public static TextView getMoneyTextView(RechargeNewActivity p) {
		return p.moneyTextView;
	}

	public static ImageView getUpayCheckBox(RechargeNewActivity p) {
		return p.upayCheckBox;
	}

	public static ShapeTextView getPayButton(RechargeNewActivity p) {
		return p.payButton;
	}

	public static void setPendingCallback(RechargeNewActivity p, LoadingDialogHolder pendingCallback2) {
		p.pendingCallback = pendingCallback2;
	}

	public static LoadingDialogHolder getPendingCallback(RechargeNewActivity p) {
		return p.pendingCallback;
	}

	public static Handler getHandler(RechargeNewActivity p) {
		return p.handler;
	}
	
}
