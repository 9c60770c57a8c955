/*
 * Second step of registration or password recovery. It reads the phone and flow from the intent,
 * queues message 1 to a CountdownHandler one second after setup, and then either checks the typed
 * code against the check-code endpoint or asks for the code to be sent again. The static accessors
 * expose the handler, the resend views and the countdown value to code holding the activity.
 * openCommit forwards the phone, flow, verified code and invite code to RegistCommitActivity and
 * closes this screen.
 */
package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.CheckCodeSendCallback;
import app.ui.CountdownHandler;
import app.ui.MessageCodeCallback;
import app.ui.RegisterValidateCallback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class RegisterValidateActivity extends BaseActivity {
	private EditText codeInput;
	private TextView nextButton,resendText;
	private LinearLayout resendLayout;
	private String phone;
	private String flow = "";
	/**
	 * Starts at 60; no method here decrements it, and other code changes it only through
	 * getCountdown and setCountdown.
	 */
	private int countdown = 60;
	/**
	 * Created when the field is initialized and given this activity, so it exists before
	 * initListener posts to it.
	 */
	private Handler handler = new CountdownHandler(this);
	
	public static Handler getHandler(RegisterValidateActivity activity) {
		return activity.handler;
	}
	
	public static TextView getResendText(RegisterValidateActivity activity) {
		return activity.resendText;
	}
	
	public static LinearLayout getResendLayout(RegisterValidateActivity activity) {
		return activity.resendLayout;
	}
	
	public static int getCountdown(RegisterValidateActivity activity) {
		return activity.countdown;
	}
	
	public static void setCountdown(RegisterValidateActivity activity, int countdown) {
		activity.countdown = countdown;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_validate_input);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		this.codeInput = (EditText) this.findViewById(R.id.register_validate_num_input);
		this.nextButton = (TextView) this.findViewById(R.id.next_step);
		this.resendText = (TextView) this.findViewById(R.id.sendvalidateagaintv);
		this.resendLayout = (LinearLayout) this.findViewById(R.id.sendvalidateagainlayout);
	}
	
	@Override
	protected final void initListener() {
		this.flow = getIntent().getStringExtra("whosyourfather");
		this.phone = getIntent().getStringExtra("telephone_num");
		// Message code 1 is delivered about 1000 ms later; what happens next is up to
		// CountdownHandler.
		Message m =  handler.obtainMessage(1);
		handler.sendMessageDelayed(m, 1000);
	}
	
	@Override
	public final void initData() {
		this.nextButton.setOnClickListener(this);
		this.resendLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.next_step:
				String code = this.codeInput.getText().toString();
				// Blank or whitespace-only input such as "  " shows the empty-code alert and
				// returns before the loading indicator appears.
				if (code == null || "".equals(code.trim())) {
					showAlert(getString(R.string.empty_checkcode));
					return;
				}
				showLoading(true);
				ApiClient client = ApiClient.Holder.getInstance();
				RegisterValidateCallback callback = new RegisterValidateCallback(this, code);
				// The URL is checkCodeUrl, then the output of hashPairWithKey for the code under
				// "checkCode", then the phone and the code as query parameters.
				String url = ApiEndpoints.checkCodeUrl + MyApplication.hashPairWithKey(code, "checkCode")
						+ "&phone=" + this.phone + "&code=" + code;
				// The response goes through a MessageCodeCallback that wraps the singleton client
				// and a callback holding this activity and the typed code.
				new ApiClient(this).request(url, (String) null, new MessageCodeCallback(client, callback));
				break;
				
			case R.id.sendvalidateagainlayout:
				// A resend reuses the phone from the intent; this branch does not touch countdown
				// or the handler.
				ApiClient.Holder.getInstance().sendVerifyCode(this, this.phone, 
													new CheckCodeSendCallback(this));
				break;
		}
	}
	
	public static void showMessage(RegisterValidateActivity activity, String str) {
		activity.showAlert(str);
	}

	public static void openCommit(RegisterValidateActivity activity, String validateNum) {
		Intent intent = new Intent(activity, RegistCommitActivity.class);
		intent.putExtra("telephone_num", activity.phone);
		
		// The invite code is copied from this activity's own intent because this screen has no
		// invite field.
		intent.putExtra("whosyourfather", activity.flow)
			  .putExtra("validate_num", validateNum)
			  .putExtra("invite_code", activity.getIntent().getStringExtra("invite_code"));
		
		activity.startActivity(intent);
		// Finishing after startActivity keeps the validation screen out of the back stack.
		activity.finish();
	}
}
