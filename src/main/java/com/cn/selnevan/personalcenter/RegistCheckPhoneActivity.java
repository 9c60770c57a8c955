/*
 * Collects a phone number and, in the registration flow, an invite code. It rejects anything that
 * fails AppUtils.isValidPhone or is not 11 characters, and sends the rest to the check-phone
 * endpoint through a LoginHandler that wraps a RegistCheckPhoneCallback. The static helpers give
 * that callback code a way to show alerts, ask for a verification code, read the flow and move on
 * to RegisterValidateActivity.
 */
package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.LoginHandler;
import app.ui.RegistCheckPhoneCallback;
import app.ui.RegistVerifyCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class RegistCheckPhoneActivity extends BaseActivity {
	private EditText inviteInput, phoneInput;
	private TextView nextButton, titleView, invitePrompt;
	/**
	 * flow starts as "reg", but initListener replaces it with the "whosyourfather" intent extra,
	 * and openValidate passes that value on.
	 */
	private String phone, flow = "reg";

	@Override
	protected final void initView() {
		titleView = (TextView) findView(R.id.content_title_textview);
		inviteInput = (EditText) findView(R.id.invotephone_input);
		phoneInput = (EditText) findViewById(R.id.register_telephone_num_input);
		nextButton = (TextView) findViewById(R.id.register_next);
		invitePrompt = (TextView) findView(R.id.invoteprompt_tv);
	}
	
	@Override
	protected final void initListener() {
		flow = getIntent().getStringExtra("whosyourfather");
		// Only "reg" and "findpass" change the screen; "findpass" also hides the invite input and
		// its prompt, and any other value leaves the layout as it is.
		if (flow.equals("reg")) {
			titleView.setText("注册");
		}
		else if (flow.equals("findpass")) {
			titleView.setText("找回密码");
			inviteInput.setVisibility(View.GONE);
			invitePrompt.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void initData() {
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_telephone_input);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.register_next:
				this.phone = phoneInput.getText().toString();
				// Both checks must pass, so a 10-digit number is rejected by the length test even
				// if isValidPhone accepts it.
				if (!AppUtils.isValidPhone(this.phone) || this.phone.length() != 11) {
					showAlert(getString(R.string.telerror));
				} else {
					showLoading(true);
					ApiClient client = ApiClient.Holder.getInstance();
					RegistCheckPhoneCallback callback = new RegistCheckPhoneCallback(this, this.phone);
					// The URL joins checkPhoneUrl, the phone and the output of hashPairWithKey for
					// the phone under the key "checkPhone".
					String url = ApiEndpoints.checkPhoneUrl + "&phone=" + this.phone
							+ MyApplication.hashPairWithKey(this.phone, "checkPhone");
					// The singleton client goes into the LoginHandler, while a new ApiClient bound
					// to this activity sends the request.
					new ApiClient(this).request(url, (String) null, new LoginHandler(client, callback));
				}
				break;
		}
	}

	public static void showMessage(RegistCheckPhoneActivity activity, String str) {
		activity.showAlert(str);
	}
	
	public static void requestCode(RegistCheckPhoneActivity activity, String phone) {
		// The result of sending the code goes to a RegistVerifyCallback that holds this activity
		// and the phone.
		ApiClient.Holder.getInstance().sendVerifyCode(activity, phone, 
									new RegistVerifyCallback(activity, phone));
	}
	
	public static String getFlow(RegistCheckPhoneActivity activity) {
		return activity.flow;
	}
	
	public static void openValidate(RegistCheckPhoneActivity activity, String phone, String code) {
		Intent intent = new Intent(activity, RegisterValidateActivity.class);
		intent.putExtra("telephone_num", phone);
		intent.putExtra("validate_num", code);
		
		// The invite text is read when the user leaves this screen; in the "findpass" flow the
		// field is hidden but its text is still passed on.
		intent.putExtra("whosyourfather", activity.flow)
			  .putExtra("invite_code", activity.inviteInput.getText().toString());
		activity.startActivity(intent);
		// finish() removes this screen from the back stack, so going back from the validation
		// screen does not return here.
		activity.finish();
	}
}
