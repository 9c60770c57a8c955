/*
 * Edits one profile field, chosen by the int extra "modifyType", and saves it with
 * ApiClient.updateUser. initListener reads the extras, sets the title and input limits, and
 * preloads the old value. initData hooks the save button and a text watcher. On save, unchanged
 * text, an empty nickname or a bad email address stop before any request is sent. Otherwise
 * loading is shown and the whole profile is resent through ModifyUserInfoCallback.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.ApiClient;
import app.ui.AppUtils;
import app.ui.ModifyUserInfoCallback;
import app.ui.ModifyUserInfoHandler;
import app.ui.ModifyUserInfoTextWatcher;
import app.ui.ToastUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 功能描述:修改用户信息类
 * 
 */
@SuppressLint("NewApi")
public class ModifyUserInfoActivity extends BaseActivity {
	private int modifyType;// 0表示昵称，1表示职业，2表示签名，3表示邮箱
	private TextView titleView, saveView;
	private String modifyValue;
	private EditText contentEdit;

	/**
	 * Static accessors expose the private save view, edit box and handler to code outside this
	 * class, such as the helpers built with this activity.
	 */
	public static TextView getSaveView(ModifyUserInfoActivity activity) {
		return activity.saveView;
	}

	public static EditText getContentEdit(ModifyUserInfoActivity activity) {
		return activity.contentEdit;
	}

	public static Handler getHandler(ModifyUserInfoActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modifyuserinfo_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		titleView = (TextView) findView(R.id.content_title_textview);
		saveView = (TextView) findView(R.id.save_tv);
		contentEdit = (EditText) findView(R.id.content_edittext);
	}

	@Override
	protected final void initData() {
		saveView.setOnClickListener(this);
		contentEdit.addTextChangedListener(new ModifyUserInfoTextWatcher(this));
	}

	@Override
	protected final void initListener() {
		// getIntExtra defaults to 0, so a missing type is handled as the nickname case.
		modifyType = getIntent().getIntExtra("modifyType", 0);
		modifyValue = getIntent().getStringExtra("modifyValue");
		switch (modifyType) {
		case 0:// 修改昵称
			// Nickname and job are capped at 8 characters on one line. Types 2 and 3 keep the
			// layout's own input settings.
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			contentEdit.setSingleLine(true);
			titleView.setText(R.string.modifynickname);
			break;
		case 1:// 修改职业
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			contentEdit.setSingleLine(true);
			titleView.setText(R.string.modifyjob);
			break;
		case 2:// 修改签名
			titleView.setText(R.string.modifysign);
			break;
		case 3:// 修改邮箱
			titleView.setText(R.string.modifyemail);
			break;
		default:
			break;
		}
		// Shows the old value and places the cursor after its last character. A null value shows
		// an empty box with the cursor at 0.
		contentEdit.setText(modifyValue);
		contentEdit.setSelection(contentEdit.getText().toString().length());
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.save_tv:
			String newContent = contentEdit.getText().toString().trim();
			// Nothing is sent when the trimmed text equals the old value (old "Tom", typed " Tom
			// ") or when a nickname would be empty. A null old value never matches.
			if (newContent.equals(modifyValue) || ((modifyType == 0) && "".equals(newContent.trim()))) {
				break;
			}
			// Only type 3 is checked with AppUtils.isValidEmail. A bad address shows a toast, and
			// no request is made.
			if ((modifyType == 3) && !AppUtils.isValidEmail(newContent)) {
				ToastUtils.showToastRes(this, R.string.email_error);
				break;
			}
			// The new text fills the nickname argument for type 0, hobby for 1, school for 2 and
			// city for 3.
			showLoading(true);
			// Every profile field is sent each time. Only the one being edited takes newContent;
			// the rest are resent from MyApplication.userCenter as they stand.
			ApiClient.Holder.getInstance().updateUser(this,
					modifyType == 0 ? newContent : MyApplication.userCenter.nickname, MyApplication.userCenter.age,
					MyApplication.userCenter.token, 2 == modifyType ? newContent : MyApplication.userCenter.school,
					1 == modifyType ? newContent : MyApplication.userCenter.hobby, MyApplication.userCenter.avatarUrl,
					3 == modifyType ? newContent : MyApplication.userCenter.city, new ModifyUserInfoCallback(this));
			break;
		default:
			break;
		}
	}

	/**
	 * This is a field initializer, so the handler exists from construction, before any lifecycle
	 * method can reach it through getHandler.
	 */
	private Handler handler = new ModifyUserInfoHandler(this);

}
