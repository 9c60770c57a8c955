/*
 * Collects an error report about a station or bus, checks the form and uploads it as a multipart
 * request with an optional photo. The error_type extra decides which inputs onCreate shows and
 * which checks onClick runs. The photo button opens a PhotoPickPopup, and camera, gallery and
 * document results arrive in onActivityResult under request codes 1, 5 and 7. All of them go
 * through showPhoto, which shrinks the image, shows it and writes it to temp.jpg in the app
 * directory. Submitting posts the form fields with that temp file as the file part.
 */
package com.cn.selnevan.report;

import app.ui.ReportEngine;
import app.ui.StationReportResponseHandler;
import app.ui.StringUtils;
import app.ui.PhotoPickPopup;
import app.ui.ReportPhotoClickListener;
import app.ui.ReportSubmitCallback;
import app.ui.FormRequest;
import app.ui.AppUtils;
import app.ui.AppPaths;
import app.ui.ApiUrls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.view.TopbarView;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReportErr extends BaseActivity implements View.OnClickListener
{
	/**
	 * Report kind from the error_type extra, 0 when absent: 0 asks for a car id, 1 for a car
	 * number and photo, 2 and 3 for a station name, and 2 also hides the photo controls.
	 */
	private int errorType;
	private LinearLayout addImageButton;
	private LinearLayout takePhotoLayout;
	private LinearLayout carNumberLayout;
	private LinearLayout carIdLayout;
	private Button backButton;
	private Button submitButton;
	private EditText carNumberEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText carIdEdit;
	private Bitmap photo;
	private String photoPath;
	private TopbarView topBar;
	private Uri cameraUri;
	Uri mediaContentUri;
	private String stationId;
	private String stationName;
	private ImageView carImage;
	private TextView errorTypeText;

	private String pendingText;

	/**
	 * Static, so one value is shared by every instance of this activity.
	 */
	private static String lastError;

	private PhotoPickPopup popupWindow;
	private View.OnClickListener pickerListener = new ReportPhotoClickListener(this);



	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reporterr);
		errorType = getIntent().getIntExtra("error_type", 0);
		String title = getIntent().getStringExtra("title");
		stationId = getIntent().getStringExtra("st_id");
		stationName = getIntent().getStringExtra("st_name");
		// photoPath always points at temp.jpg in the app directory, and submit uploads whatever is
		// there; deleting a leftover file at start keeps an older photo from being sent with this
		// report.
		photoPath = (new StringBuilder(String.valueOf(AppPaths.appDir))).append("/temp.jpg").toString();
		File file = new File(photoPath);
		if (file.exists())
			file.delete();
		topBar = (TopbarView)findViewById(R.id.top_bar);
		// With a title extra the top bar shows a fixed prefix plus that title at size 16;
		// otherwise it shows a fixed title at size 20.
		if (StringUtils.isValid(title))
			topBar.setTitleAndSize((new StringBuilder("\u62A5\u9519-")).append(title).toString(), 16);
		else
			topBar.setTitleAndSize("\u7AD9\u53F0\u62A5\u9519", 20);
		backButton = (Button)topBar.findViewById(R.id.back_button1);
		// 8 is View.GONE; this inner back button is hidden and the top bar's own back button is
		// shown instead.
		backButton.setVisibility(8);
		topBar.showBackButton();
		submitButton = (Button)findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		addImageButton = (LinearLayout)findViewById(R.id.addimg_btn);
		addImageButton.setOnClickListener(this);
		carImage = (ImageView)findViewById(R.id.car_img);
		carNumberLayout = (LinearLayout)findViewById(R.id.layout_carnumber);
		takePhotoLayout = (LinearLayout)findViewById(R.id.layout_takephoto);
		carIdLayout = (LinearLayout)findViewById(R.id.layout_carid);
		nameEdit = (EditText)findViewById(R.id.et_name);
		phoneEdit = (EditText)findViewById(R.id.et_phone);
		carIdEdit = (EditText)findViewById(R.id.et_carid);
		carNumberEdit = (EditText)findViewById(R.id.et_carnumber);
		errorTypeText = (TextView) findView(R.id.errortype_textview);
		// Case 2 has no break, so it falls into case 3. Type 2 hides the photo controls and then
		// also gets the station-name label, a cleared number field and a hidden car id row; values
		// outside 0 to 3 change nothing here.
		switch (errorType)
		{
		case 0:
		case 1:
			errorTypeText.setText(R.string.buscode);
			break;
		case 2:
			takePhotoLayout.setVisibility(View.GONE);

			addImageButton.setVisibility(View.GONE);

			carImage.setVisibility(View.GONE);
		case 3:
			errorTypeText.setText(R.string.station_name);
			carNumberEdit.setText(null);
			carIdLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// Sets visibility again after the switch: type 0 leaves only the car id row visible, while
		// type 1 shows the number, photo and add-image controls and hides the car id row.
		if (errorType == 0)
		{
			carNumberLayout.setVisibility(View.GONE);

			takePhotoLayout.setVisibility(View.GONE);

			addImageButton.setVisibility(View.GONE);
			carImage.setVisibility(View.GONE);
			carIdLayout.setVisibility(View.VISIBLE);
		}
		else if (1 == errorType)
		{
			carNumberLayout.setVisibility(View.VISIBLE);

			takePhotoLayout.setVisibility(View.VISIBLE);

			addImageButton.setVisibility(View.VISIBLE);

			carIdLayout.setVisibility(View.GONE);
		}
		// Runs for every type after the switch, so the number field always starts with the st_name
		// extra, replacing the null set for types 2 and 3; the cursor then moves to the end.
		carNumberEdit.setText(stationName);
		carNumberEdit.setSelection(carNumberEdit.getText().length());
	}

	public void onClick(View v)
	{
			NBSEventTrace.onClickEvent(v);
			switch (v.getId())
			{
			case R.id.addimg_btn:
					AppUtils.hideSoftInputIfShown(this);
					popupWindow = new PhotoPickPopup(this, pickerListener);
					popupWindow.showAtLocation((View) findViewById(R.id.addimg_btn), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

					break;
			case R.id.submit:
					// Checks run in order and the first failure shows a toast and stops. Type 0
					// needs a car id, types 2 and 3 a station name, and type 1 a number that is
					// neither empty nor just the buscode_prefix string. After that every type
					// needs a non-blank name and a phone of exactly 11 characters.
					if ("".equals(carIdEdit.getText().toString().trim()) && errorType == 0)
					{
							Toast.makeText(this,"请填写车辆ID",Toast.LENGTH_SHORT).show();
							break;
					}
					String carNo = carNumberEdit.getText().toString();
					if ("".equals(carNo.trim()) && (2 == errorType || 3 == errorType))
					{
							Toast.makeText(this, "请填写站台名", Toast.LENGTH_SHORT).show();
							break;
					}
					if (1 == errorType && ("".equals(carNo.trim()) || (getString(R.string.buscode_prefix)).equals(carNo.trim())))
					{
						Toast.makeText(this, "请填写车牌号", Toast.LENGTH_SHORT).show();

						break;
					}
					String name = nameEdit.getText().toString();
					String phone = phoneEdit.getText().toString();
					if ("".equals(name.trim()))
					{
						Toast.makeText(this,"请填写您的姓名",Toast.LENGTH_SHORT).show();
						break;
					}
					if (phone.length() != 11)
					{
							Toast.makeText(this, "请填写11位手机号码", Toast.LENGTH_SHORT).show();
							break;
					}
					showLoading(true);
					ReportEngine engine = ReportEngine.Holder.getInstance();
					String st_id = this.stationId;
					// A station report (types 2 and 3) sends the station name as the form holds it.
					String st_name = (2 == errorType || 3 == errorType) ? carNo : this.stationName;
					String text = this.photoPath;
					ReportSubmitCallback au = new ReportSubmitCallback(this);
					// Free-text values are URL-encoded before being added; the location comes from
					// MyApplication.latitude and longitude.
					RequestParams paramsUpload = new RequestParams();
					paramsUpload.put("st_id", st_id);
					paramsUpload.put("st_name", AppUtils.urlEncode(st_name));
					paramsUpload.put("mobile", phone);
					paramsUpload.put("username", AppUtils.urlEncode(name));
					paramsUpload.put("lat", Double.valueOf(MyApplication.latitude));
					paramsUpload.put("lon", Double.valueOf(MyApplication.longitude));
					String[] notNullParamsText = AppUtils.splitRequestParams(paramsUpload);
					FormRequest requestFormText = new FormRequest(this);
					// The image at photoPath goes in the part named file;
					// StationReportResponseHandler gets the engine, that path and the
					// ReportSubmitCallback for the result.
					FormRequest.postFile(paramsUpload, notNullParamsText, ApiUrls.stationErrorUrl, "file", text, new StationReportResponseHandler(engine, text, au));

					break;
			default:
				break;
			}
	}

	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or failed picks are ignored.
		if (resultCode == -1)
			switch (requestCode)
			{
			// Request 1 is the camera: the image is read from the file path of cameraUri, which is
			// set through setCameraUri, and any exception is swallowed.
			case 1:
				try
				{
					if (cameraUri != null)
						showPhoto(cameraUri.getPath());
					break;
				}
				catch (Exception localException)
				{
					break;
				}
			case 5:
				// Request 5 is a gallery pick; its content Uri is resolved to a file path through
				// the media store.
				if (data.getData() != null)
				{
					// The query asks only for the DATA column, which holds the file path.
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
					cursor.moveToFirst();
					String photopath = cursor.getString(0);
					showPhoto(photopath);
				}
				break;
			case 7:
				Uri uri = null;
				if (resultCode == -1 && data != null)
				{
						if (requestCode == 7)
						{
							uri = data.getData();
							// The mask 3 keeps only the read and write grant bits, which
							// takePersistableUriPermission accepts, so the document stays readable
							// later.
							int takeFlags = data.getFlags() & 3;
							getContentResolver().takePersistableUriPermission(uri, takeFlags);
						}
					// 文档 Uri 的最后一段形如 "image:<id>"
					String imageId = uri.getLastPathSegment().split(":")[1];
					String photoPath;
					String[] pojo = {MediaStore.Images.Media.DATA};
					// For example, a last segment of image:42 gives id 42. The id is looked up in
					// the external media table when storage is mounted and in the internal one
					// otherwise; with no matching row the literal string path is passed on.
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
					{
						mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					}
					else
					{
						mediaContentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
					}
					Cursor cursor = managedQuery(mediaContentUri, pojo, "_id=?", new String[] {imageId}, null);
					if (cursor.moveToFirst())
					{
						photoPath = cursor.getString(cursor.getColumnIndex(pojo[0]));
					} else
					{
						photoPath = "path";
					}

					showPhoto(photoPath);
				}
				break;
			default:
				break;
			}
	}



	private void showPhoto(String photoPath)
	{
		File file = new File(photoPath);
		if (!file.exists())
		{
			Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show();
		} else
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 只读取图片尺寸，不加载像素
			options.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeFile(photoPath, options);
			options.inJustDecodeBounds = false;
			int w = options.outWidth;
			int h = options.outHeight;
			int be;
			// Sample factor from the bounds-only decode: a 1920x1080 image gives 1920/480 = 4 and
			// a 1080x1920 one gives 1920/800 = 2 after truncation. Square images and images within
			// the limits stay at 1.
			if (w > h && w > 480f)
				be = (int) (options.outWidth / 480f);
			else
			{
				if (w < h && h > 800f)
					be = (int) (options.outHeight / 800f);
				else
					be = 1;
			}
			if (be <= 0)
				be = 1;
			options.inSampleSize = be;
			photo = compressBitmap(NBSBitmapFactoryInstrumentation.decodeFile(photoPath, options));
			// Resets the field to temp.jpg so submit uploads the compressed copy written below
			// rather than the picked original.
			this.photoPath = (new StringBuilder(String.valueOf(AppPaths.appDir))).append("/temp.jpg").toString();
			if (photo != null)
			{
				carImage.setVisibility(View.VISIBLE);
				carImage.setImageBitmap(photo);
				saveBitmap2file(photo, this.photoPath);
				if (!new File(this.photoPath).exists());
			}
		}
	}

	/**
	 * Re-encodes as JPEG until the byte count divided by 1024 is 200 or less, then decodes those
	 * bytes into a new Bitmap. The loop's first pass uses quality 100 again and each later pass
	 * drops 10, so the qualities tried are 100, 100, 90, 80 and so on.
	 */
	private static Bitmap compressBitmap(Bitmap image)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, baos);
		while (baos.toByteArray().length / 1024 > 200)
		{
			baos.reset();
			image.compress(android.graphics.Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
		return (Bitmap)NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, null);
	}

	public static void setPendingText(ReportErr activity, String str) {
		activity.pendingText = str;
	}

	public static String getPendingText(ReportErr activity) {
		return activity.pendingText;
	}

	public static void setLastError(String err) {
		lastError = err;
	}

	public static String getLastError() {
		return lastError;
	}

	public static void setCameraUri(ReportErr activity, Uri uri) {
		activity.cameraUri = uri;
	}

	public static Uri getCameraUri(ReportErr activity) {
		return activity.cameraUri;
	}

	public static PhotoPickPopup getPopupWindow(ReportErr activity) {
		return activity.popupWindow;
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG to filename, creating the file first; I/O errors are
	 * printed or ignored rather than thrown.
	 */
	private static void saveBitmap2file(Bitmap bmp, String filename) {
	    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	    int quality = 100;
	    File images = new File(filename);
	    try {
	    	images.createNewFile();
		} catch (IOException e) {
		}
	    FileOutputStream stream = null;
	    try {
	        stream = new FileOutputStream(images);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
	    bmp.compress(format, quality, stream);
	    try {
	        stream.flush();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    try {
	        stream.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
}
