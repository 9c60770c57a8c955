/*
 * Lets a user apply for a line by entering a name, an id code and a phone number and attaching a
 * card photo. It then posts the form and the photo file to ApiUrls.signupUrl. The fields are
 * prefilled from the static userName, userId and userTel. The photo comes from a PhotoPickPopup
 * wired to ApplyPhotoClickListener. onActivityResult passes picker results to the PhotoPicker, and
 * setCardImage shows the chosen bitmap and keeps its path. Submission checks the inputs in a fixed
 * order and stops at the first failure.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.ApplyPhotoClickListener;
import app.ui.ApplySignupCallback;
import app.ui.CheckLineDialog;
import app.ui.CodeValidator;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.PhotoPickPopup;
import app.ui.PhotoPicker;
import app.ui.ScreenUtils;
import app.ui.StringUtils;
import app.ui.TypeMsgResponseHandler;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ApplyManagerActivity extends BaseActivity {
	
	/**
	 * Shown while the sign-up upload runs; it is public so code outside this class can close it.
	 */
	public ProgressDialog progressDialog;
	
	private CheckLineDialog promptDialog;
	private PhotoPickPopup imagePicker;
	private EditText nameEdit, idEdit, telEdit;
	private ImageView selectImage, cardImage;
	Bitmap cardBitmap;
	private View changePhotoView, selectLayout, signUpView;
	
	private String lineId, cardUrl;
	
	private PhotoPicker uploadHelper;
	
	/**
	 * Static values that prefill the form in initListener; a null value leaves its field empty.
	 */
	public static String userName , userId, userTel;
	
	/**
	 * Static helpers take the activity as an argument, so listener and callback classes holding a
	 * reference to it can use its dialogs and photo objects.
	 */
	public static void dismissDialog(ApplyManagerActivity self, Dialog dialog) {
		self.dismissDialog(dialog);
	}
    
    public static PhotoPickPopup getImagePicker(ApplyManagerActivity self) {
		return self.imagePicker;
	}
    
    public static PhotoPicker getUploadHelper(ApplyManagerActivity self) {
		return self.uploadHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.applymanage_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		nameEdit = (EditText) findView(R.id.username_edittext);
		idEdit = (EditText) findView(R.id.userid_edittext);
		telEdit = (EditText) findView(R.id.usertel_edittext);
		selectImage = (ImageView) findView(R.id.selct_imageview);
		changePhotoView = findView(R.id.changephoto_tv);
		cardImage = (ImageView) findView(R.id.usercard_imageview);
		selectLayout = findView(R.id.selectimageview_layout);
		signUpView = findView(R.id.signup_tv);
	}
	
	@Override
	protected final void initData() {
		selectLayout.setOnClickListener(this);
		signUpView.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		// line_id comes from the launching intent and is sent unchanged, both in the signature
		// list and in the form.
		lineId = getIntent().getStringExtra("line_id");
		uploadHelper = new PhotoPicker(ApplyManagerActivity.this, 
				AppPaths.tempDir, ScreenUtils.minWidth * ScreenUtils.maxWidth);
		nameEdit.setText(userName);
		idEdit.setText(userId);
		telEdit.setText(userTel);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.selectimageview_layout:
			// The keyboard is hidden before the popup opens, anchored at the bottom of
			// selectLayout; a new popup is built on each tap.
			AppUtils.hideSoftInputIfShown(this);
			imagePicker = new PhotoPickPopup(this, new ApplyPhotoClickListener(this));
			imagePicker.showAtBottom(selectLayout);
			break;
		case R.id.signup_tv:
			// 获取用户信息
			String n = nameEdit.getText().toString();
			String u = idEdit.getText().toString();
			String l = telEdit.getText().toString();
			// The checks run in order: blank name, blank id code, CodeValidator error, phone, card
			// photo. Each failure shows a message and returns before any upload starts.
			if ("".equals(n.trim())) {
				Toast.makeText(this, R.string.empty_user_name, Toast.LENGTH_SHORT).show();
				return;
			} else if ("".equals(u.trim())) {
				Toast.makeText(this, R.string.empty_userid, Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The id code is lower-cased only for validation and sent as typed; any valid
				// string returned is the error text that gets shown.
				String error = CodeValidator.checkCode(u.toLowerCase());
                if(StringUtils.isValid(error)) {
                	Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                	return;
                } else if ("".equals(l.trim()) || l.length() != 11) {
				Toast.makeText(this, R.string.empty_usertel, Toast.LENGTH_SHORT).show();
				return;
				} else if (null == cardUrl) {
					// Any earlier prompt is dismissed first, so repeated taps do not stack
					// dialogs.
					dismissDialog(promptDialog);
					promptDialog = new CheckLineDialog(this, 
							this.getString(R.string.prompt), 
							this.getString(R.string.empty_usercard));
					promptDialog.show();
					return;
				}
			}
			// 上传信息
			progressDialog = ProgressDialog.show(this, null, getString(R.string.doing));
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			LineDataService service =
					LineDataService.SingletonHolder.getInstance();
			ApplySignupCallback callback = new ApplySignupCallback(this, n, u, l);
			// Each signature entry joins its key and value with no separator; for example line_id
			// 12 and mobile 13800000000 give "line_id12" and "mobile13800000000". The name is
			// URL-encoded here, just as in the form params.
			String[] signParams = {"line_id" + lineId, "mobile" + l, "name" + AppUtils.urlEncode(n), "code" + u,
					MyApplication.appendUserId("user_id")};
			RequestParams params = new RequestParams();
			params.put("line_id", lineId);
			params.put("mobile", l);
			params.put("name", AppUtils.urlEncode(n));
			params.put("code", u);
			// The form's user_id is the phone field of MyApplication.userCenter.
			params.put("user_id", MyApplication.userCenter.phone);
			new FormRequest(this);
			// The image at cardUrl is attached as the "file" part, and the callback was given the
			// entered name, code and phone.
			FormRequest.postFile(params, signParams, ApiUrls.signupUrl, "file", cardUrl,
					new TypeMsgResponseHandler(service, callback));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only RESULT_OK results are handled. super runs only when there is no PhotoPicker or the
	    // picker did not consume the result, so canceled results reach neither.
	    if (Activity.RESULT_OK == resultCode
	            && (uploadHelper == null || !uploadHelper.onActivityResult(requestCode, resultCode, data))) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	}

	/**
	 * Swaps the placeholder for the image view and shows the change-photo view. The old bitmap is
	 * detached from the view before it is recycled, so the view never holds a recycled bitmap.
	 */
	public static void setCardImage(ApplyManagerActivity self, Bitmap bitmap, String url) {
		self.cardImage.setVisibility(View.VISIBLE);
		self.changePhotoView.setVisibility(View.VISIBLE);
		self.selectImage.setVisibility(View.GONE);
	 	self.cardUrl = url;
	 	if (null != self.cardBitmap) {
	 		self.cardImage.setImageBitmap(null);
	 		self.cardBitmap.recycle();
	 	}
	 	self.cardBitmap = bitmap;
	 	self.cardImage.setImageBitmap(bitmap);
	}
}
