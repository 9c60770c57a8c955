package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.RegistCloseClickListener;
import app.ui.RegistCommitDismissListener;
import app.ui.RegistSendResultCallback;
import app.ui.RegistSkipClickListener;
import app.ui.RegistSubmitClickListener;
import app.ui.RegistSuccessCallback;
import app.ui.RegistTypeChangeListener;
import app.ui.Md5Util;
import app.ui.TextMessageCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.view.TopbarView;
import com.loopj.android.http.RequestParams;

/**
 * Last step of register ("reg") and of password reset ("findpass"), opened by
 * RegisterValidateActivity with telephone_num, validate_num and invite_code. Register sends the
 * new account to registerUrl and then shows the success panel (complete profile or close); reset
 * sends the new password to updatePswdUrl and closes after a confirmation.
 */
public class RegistCommitActivity extends BaseActivity {
	private TopbarView titleBar;
	private EditText passwordInput, repeatPasswordInput, nicknameInput;
	private RadioGroup typeGroup;
	private View formLayout, successLayout;
	private String phone, code, inviteCode, flow = "reg";
	/** "1" or "2" from the two radio buttons, "0" when none is checked. */
	private String registType = "0";
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register_password_input);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		titleBar = (TopbarView) findViewById(R.id.topbar);
		passwordInput = (EditText) findViewById(R.id.register_password_input);
		repeatPasswordInput = (EditText) findViewById(R.id.register_password_reinput);
		nicknameInput = (EditText) findViewById(R.id.nicknameet);
		typeGroup = (RadioGroup) findViewById(R.id.sex_radiogroup);
		formLayout = findViewById(R.id.regist_form_layout);
		successLayout = findViewById(R.id.regist_success_layout);
	}

	@Override
	public void initData() {
		phone = getIntent().getStringExtra("telephone_num");
		code = getIntent().getStringExtra("validate_num");
		inviteCode = getIntent().getStringExtra("invite_code");
		if (getIntent().getStringExtra("whosyourfather") != null) {
			flow = getIntent().getStringExtra("whosyourfather");
		}
		if ("findpass".equals(flow)) {
			// A new password needs no nickname or type.
			titleBar.setTitle("找回密码");
			nicknameInput.setVisibility(View.GONE);
			typeGroup.setVisibility(View.GONE);
		} else {
			titleBar.setTitle("注册");
		}
	}

	@Override
	public void initListener() {
		typeGroup.setOnCheckedChangeListener(new RegistTypeChangeListener(this));
		findViewById(R.id.register_confirm).setOnClickListener(new RegistSubmitClickListener(this));
		findViewById(R.id.regist_skip_tv).setOnClickListener(new RegistSkipClickListener(this));
		findViewById(R.id.regist_close_tv).setOnClickListener(new RegistCloseClickListener(this));
	}

	/** Sends the form: a new account for "reg", a new password for any other flow. */
	public static void submitRegister(RegistCommitActivity activity) {
		String password = Md5Util.md5(activity.passwordInput.getText().toString());
		RequestParams params = new RequestParams();
		params.put("phone", activity.phone);
		params.put("password", password);
		params.put("code", activity.code);
		params.put("user_code", MyApplication.deviceId);
		activity.dialog = showProgressDialog(activity, activity.getString(R.string.doing));
		ApiClient api = ApiClient.Holder.getInstance();
		if ("reg".equals(activity.flow)) {
			params.put("uname", activity.nicknameInput.getText().toString());
			params.put("gender", activity.registType);
			params.put("invite_code", activity.inviteCode == null ? "" : activity.inviteCode);
			params.put("key", MyApplication.hashPair(activity.phone, "register"));
			new ApiClient(activity).postText(ApiEndpoints.registerUrl, params,
					new TextMessageCallback(api, new RegistSendResultCallback(activity)));
		} else {
			params.put("key", MyApplication.hashPair(activity.phone, "UpdatePswd"));
			new ApiClient(activity).postText(ApiEndpoints.updatePswdUrl, params,
					new TextMessageCallback(api, new RegistSuccessCallback(activity)));
		}
	}

	/** The password was reset: confirm it, and any button closes the screen. */
	public static void onRegisterSuccess(RegistCommitActivity activity) {
		if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage("密码修改成功")
					.setCancelable(false)
					.setPositiveButton(R.string.ok, new RegistCommitDismissListener(activity)).show();
		}
	}

	public static void setRegistType(RegistCommitActivity activity, String type) {
		activity.registType = type;
	}

	public static EditText getPasswordInput(RegistCommitActivity activity) {
		return activity.passwordInput;
	}

	public static EditText getRepeatPasswordInput(RegistCommitActivity activity) {
		return activity.repeatPasswordInput;
	}

	public static EditText getNicknameInput(RegistCommitActivity activity) {
		return activity.nicknameInput;
	}

	public static String getPhone(RegistCommitActivity activity) {
		return activity.phone;
	}

	public static String getFlow(RegistCommitActivity activity) {
		return activity.flow;
	}

	public static View getFormLayout(RegistCommitActivity activity) {
		return activity.formLayout;
	}

	public static View getSuccessLayout(RegistCommitActivity activity) {
		return activity.successLayout;
	}

	public static TopbarView getTitleBar(RegistCommitActivity activity) {
		return activity.titleBar;
	}

	public static void showMessage(RegistCommitActivity activity, String message) {
		activity.showAlert(message);
	}

	public static void dismissDialog(RegistCommitActivity activity) {
		activity.dismissDialog(activity.dialog);
	}
}
