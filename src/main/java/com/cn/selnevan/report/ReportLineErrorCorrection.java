/*
 * Lets the user report a problem with a line given by the currentLineId and currentLineName
 * extras. Four reason labels work as a single choice: tapping one stores its text in errorReason
 * and marks its icon. Photos are picked through a PhotoPickPopup and the PhotoPicker result
 * handler, setPhoto swaps in a new bitmap and path, and the delete label drops them again. Commit
 * checks the reason, phone and description, then posts a multipart form with the photo file.
 */
package com.cn.selnevan.report;

import app.ui.ReportEngine;
import app.ui.LineReportResponseHandler;
import app.ui.PhotoPickPopup;
import app.ui.CorrectionPhotoClickListener;
import app.ui.CorrectionSubmitCallback;
import app.ui.FormRequest;
import app.ui.PhotoPicker;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.AppPaths;
import app.ui.ApiUrls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ReportLineErrorCorrection extends BaseActivity {
	private LinearLayout backLayout;
	private ImageView takePhotoButton;
	private ImageView pictureView;
	private TextView deletePhotoText;
	private TextView errorLineText;
	private String lineName;
	private String lineId;
	private TextView missingLineText;
	private TextView stillLineText;
	private TextView goneLineText;
	private TextView otherLineText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText descriptionEdit;
	private TextView commitText;
	Bitmap photo;
	private String photoPath;
	private PhotoPickPopup popupWindow;
	/**
	 * Listener for the photo popup's buttons, bound to this activity.
	 */
	private View.OnClickListener pickerListener = new CorrectionPhotoClickListener(this);

	private PhotoPicker resultHandler;
	private RelativeLayout errorLayout;
	/**
	 * Null until a reason label is tapped; commit refuses to send while it is empty.
	 */
	private String errorReason=null;

	public static PhotoPickPopup getPopupWindow(ReportLineErrorCorrection activity) {
		return activity.popupWindow;
	}

	public static PhotoPicker getResultHandler(ReportLineErrorCorrection activity) {
		return activity.resultHandler;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate so it already exists when the base class's
		// onCreate runs.
		setContentView(R.layout.line_error_conrrection_layout);
		super.onCreate(arg0);
	}



	@SuppressWarnings("deprecation")
	@Override
	protected final void initView() {
		Intent intent=getIntent();
		lineName = intent.getStringExtra("currentLineName");
		lineId = intent.getStringExtra("currentLineId");
		backLayout = (LinearLayout) findView(R.id.img_back);
		takePhotoButton = (ImageView) findView(R.id.take_photograph);
		errorLayout = (RelativeLayout) findView(R.id.error_layout);
		deletePhotoText = (TextView) findView(R.id.delet_text);
		pictureView = (ImageView) findView(R.id.picture_img);
		errorLineText = (TextView) findView(R.id.error_line);
		errorLineText.setText(lineName);
		missingLineText = (TextView) findView(R.id.missing_line);
		stillLineText = (TextView) findView(R.id.line_still);
		goneLineText = (TextView) findView(R.id.line_gone);
		otherLineText = (TextView) findView(R.id.line_other);
		commitText = (TextView) findView(R.id.error_commit);
		nameEdit = (EditText)findView(R.id.name_edit);
		phoneEdit = (EditText)findView(R.id.phone_edit);
		descriptionEdit = (EditText)findView(R.id.description_edit);
	}

	@Override
	protected final void initData() {
		// All these clicks go to this activity's onClick, which switches on the view id.
		deletePhotoText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		missingLineText.setOnClickListener(this);
		stillLineText.setOnClickListener(this);
		goneLineText.setOnClickListener(this);
		otherLineText.setOnClickListener(this);
		commitText.setOnClickListener(this);
		resultHandler = new PhotoPicker(this, AppPaths.tempDir, ScreenUtils.minWidth
				* ScreenUtils.maxWidth);
		takePhotoButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v ) {
		NBSEventTrace.onClickEvent(v);
		// The base class handles every click first; the switch below only adds this screen's
		// actions.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			finish();
			break;
		case R.id.error_commit:
			if (TextUtils.isEmpty(errorReason)) {
				Toast.makeText(this, R.string.line_error_reason, Toast.LENGTH_SHORT).show();
				break;
			}
			String phoneNum=phoneEdit.getText().toString();
			String namePer=nameEdit.getText().toString();
			String description=descriptionEdit.getText().toString();
			// Only the phone must be non-empty; the name field is not checked and may be blank.
			if (TextUtils.isEmpty(phoneNum)) {
				Toast.makeText(this, R.string.phone_isnotnull, Toast.LENGTH_SHORT).show();
				break;
			}
			// Description must be 10 to 100 characters long: 9 characters shows the toast, 10 or
			// 100 passes and 101 fails, and both conditions measure the same text.
			if (TextUtils.isEmpty(description) || description.length() < 10 || description.length() > 100) {
				if(descriptionEdit.length()<10||descriptionEdit.length()>100){
					Toast.makeText(this, R.string.line_error_desc, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			showLoading(true);
			ReportEngine engine = ReportEngine.Holder.getInstance();
			String busID = this.lineId;
			String reason = errorReason;
			String photoFile = this.photoPath;
			CorrectionSubmitCallback au = new CorrectionSubmitCallback(this);
				RequestParams params = new RequestParams();
			params.put("line_id", busID);
			params.put("mobile", phoneNum);
			params.put("username", AppUtils.urlEncode(namePer));
			params.put("lat", Double.valueOf(MyApplication.latitude));
			params.put("lon", Double.valueOf(MyApplication.longitude));
			// err_type carries the visible text of the chosen reason label, and the description is
			// sent unencoded while the name is URL-encoded.
			params.put("err_type", reason);
			params.put("desp", description);
			params.put("client", "android");
			String[] notNullParams = AppUtils.splitRequestParams(params);
				FormRequest requestForm = new FormRequest(this);
			// photoPath is null when no photo was set or after it was deleted.
			FormRequest.postFile(params, notNullParams, ApiUrls.lineErrorUrl, "file", photoFile, new LineReportResponseHandler(engine, au));
			break;
		case R.id.missing_line:
			updateReasonIcons(R.id.missing_line);
			errorReason=missingLineText.getText().toString();
			break;
		case R.id.line_still:
			updateReasonIcons(R.id.line_still);
			errorReason=stillLineText.getText().toString();
			break;
		case R.id.line_gone:
			updateReasonIcons(R.id.line_gone);
			errorReason=goneLineText.getText().toString();
			break;
		case R.id.line_other:
			updateReasonIcons(R.id.line_other);
			errorReason=otherLineText.getText().toString();
			break;
			case R.id.take_photograph:
					AppUtils.hideSoftInputIfShown(this);
					popupWindow = new PhotoPickPopup(this, pickerListener);
					popupWindow.showAtLocation(errorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					break;

		case R.id.delet_text:
			// The view is cleared before recycle so it never draws a recycled bitmap, and the path
			// is dropped so the next commit passes a null path.
			if (photo != null) {
				pictureView.setImageBitmap(null);
				photo.recycle();
			}
			photoPath=null;
			deletePhotoText.setVisibility(View.GONE);

			break;
		default:
			break;
		}
	}

	/**
	 * Gives the tapped reason the selected icon and the other three the normal one as their left
	 * drawable. setCompoundDrawables needs bounds, and both icons take the normal icon's intrinsic
	 * size so they render at the same size.
	 */
	private void updateReasonIcons(int id){
		Drawable drawable=this.getResources().getDrawable(R.drawable.ic_deliver_normal);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		Drawable selectedDrawable=this.getResources().getDrawable(R.drawable.ic_deliver_selected);
		selectedDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		missingLineText.setCompoundDrawables(
				id == R.id.missing_line ? selectedDrawable : drawable, null, null,
				null);
		stillLineText.setCompoundDrawables(
				id == R.id.line_still ? selectedDrawable : drawable, null, null,
				null);
		goneLineText.setCompoundDrawables(
				id == R.id.line_gone ? selectedDrawable : drawable, null, null,
				null);
		otherLineText.setCompoundDrawables(
				id == R.id.line_other ? selectedDrawable : drawable, null, null,
				null);
	}

	/**
	 * Stores the new path and recycles any earlier bitmap after detaching it from the view, then
	 * shows the new one together with the delete label.
	 */
	public static void setPhoto(ReportLineErrorCorrection activity, Bitmap photo,
			String path) {
		activity.photoPath = path;
		if (activity.photo != null) {
			activity.pictureView.setImageBitmap(null);
			activity.photo.recycle();
		}
		activity.photo = photo;
		activity.deletePhotoText.setVisibility(View.VISIBLE);
		activity.pictureView.setImageBitmap(activity.photo);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_OK results are handled; the PhotoPicker gets them first, and
			// super.onActivityResult runs only when that handler is missing or returns false.
			if (resultCode == Activity.RESULT_OK) {
					if (resultHandler == null || !resultHandler.onActivityResult(requestCode, resultCode, data))
							super.onActivityResult(requestCode, resultCode, data);
			}
	}
}
