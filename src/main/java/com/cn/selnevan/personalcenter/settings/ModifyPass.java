package com.cn.selnevan.personalcenter.settings;

import app.ui.ApiEndpoints;
import app.ui.HttpFetcher;
import app.ui.StringUtils;
import app.ui.ModifyPassClickListener;
import app.ui.Md5Util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONObject;

/**
 * Settings → change password: the logged-in user gives the old and the new password, which go
 * to modifyPswdUrl (both md5, like login). On success the stored login password follows, so that
 * auto-login keeps working.
 */
public class ModifyPass extends BaseActivity {
	public EditText oldPassInput, newPassInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modifypass);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		oldPassInput = (EditText) findViewById(R.id.oldpass);
		newPassInput = (EditText) findViewById(R.id.newpass);
	}

	@Override
	public void initListener() {
		findViewById(R.id.commit_tv).setOnClickListener(new ModifyPassClickListener(this));
		findViewById(R.id.backview).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.backview) {
			finish();
		}
	}

	/** Sends the change and reports the server's answer. */
	public class ChangePassTask extends AsyncTask<String, Void, String> {
		private String newPassword;

		@Override
		protected void onPreExecute() {
			showLoading(true);
		}

		@Override
		protected String doInBackground(String... args) {
			String euid = MyApplication.userCenter == null ? "" : MyApplication.userCenter.phone;
			newPassword = Md5Util.md5(newPassInput.getText().toString());
			String url = ApiEndpoints.modifyPswdUrl + "&old_password=" + Md5Util.md5(oldPassInput.getText().toString())
					+ "&password=" + newPassword + MyApplication.getUserParam("mid")
					+ MyApplication.hashPairWithKey(euid, "ModifyPswd");
			return new HttpFetcher(url).fetch();
		}

		@Override
		protected void onPostExecute(String result) {
			showLoading(false);
			int code = -1;
			String text = null;
			try {
				JSONObject message = new JSONObject(result).getJSONObject("message");
				code = StringUtils.getInt(message, "code");
				text = StringUtils.getUrl(message, "text");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (code == 0) {
				MyApplication.putUserInfoPreference(ModifyPass.this, "u_pass", newPassword);
				Toast.makeText(ModifyPass.this, StringUtils.isValid(text) ? text : "密码修改成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(ModifyPass.this, StringUtils.isValid(text) ? text : getString(R.string.connect_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
