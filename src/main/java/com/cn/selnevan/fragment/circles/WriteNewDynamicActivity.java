package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppPaths;
import app.ui.BusApiClient;
import app.ui.ImageGridAdapter;
import app.ui.PhotoPicker;
import app.ui.ImageUploadHandler;
import app.ui.ScreenUtils;
import app.ui.StringUtils;
import app.ui.WriteAvatarCallback;
import app.ui.WriteBitmapCallback;
import app.ui.WriteCounterHandler;
import app.ui.WriteImageRemoveListener;
import app.ui.WriteResultListener;
import app.ui.WriteTextWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.cn.selnevan.model.BusBBSBean;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * Writes a new circle post: up to 140 characters with @friends and #topics#, and pictures from
 * the camera or the gallery. The text goes to addPostUrl; the server answers with the new post's
 * id, and the pictures are then uploaded one after another (ImageUploadHandler). Opened from the
 * circle screen (4000) and from a line's page (3005, with bus_id and line_id).
 */
public class WriteNewDynamicActivity extends BaseActivity {
	private EditText contentEdit;
	private TextView localTv;
	private GridView imageGrid;
	private ImageGridAdapter imageAdapter;
	private PhotoPicker imagePicker;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/** Ids of the picked friends, each followed by a comma. */
	private StringBuilder atUserIds = new StringBuilder();
	private String busId, lineId;
	private Handler handler = new WriteCounterHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.writenewdynamic_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		contentEdit = (EditText) findViewById(R.id.content_edittext);
		localTv = (TextView) findViewById(R.id.textnum_tv);
		imageGrid = (GridView) findViewById(R.id.image_gridview);
	}

	@Override
	public void initData() {
		busId = getIntent().getStringExtra("bus_id");
		lineId = getIntent().getStringExtra("line_id");
		imageAdapter = new ImageGridAdapter(this);
		imageAdapter.paths = imagePaths;
		imageAdapter.deleteListener = new WriteImageRemoveListener(this);
		imageGrid.setAdapter(imageAdapter);
		handler.sendEmptyMessage(0);
	}

	@Override
	public void initListener() {
		contentEdit.addTextChangedListener(new WriteTextWatcher(this));
		for (int id : new int[] {R.id.cancel_tv, R.id.commit_tv, R.id.takephoto_tv, R.id.selectphoto_tv, R.id.at_btn,
				R.id.topic_btn}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.cancel_tv:
			onBackPressed();
			break;
		case R.id.commit_tv:
			commit();
			break;
		case R.id.takephoto_tv:
		case R.id.selectphoto_tv:
			if (imagePaths.size() >= 9) {
				Toast.makeText(this, "最多9张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			if (imagePicker == null) {
				imagePicker = new PhotoPicker(this, AppPaths.tempDir, ScreenUtils.maxWidth * ScreenUtils.maxWidth);
			}
			if (v.getId() == R.id.takephoto_tv) {
				imagePicker.takePhoto(new WriteBitmapCallback(this));
			} else {
				imagePicker.pickImage(new WriteAvatarCallback(this));
			}
			break;
		case R.id.at_btn:
			startActivityForResult(new Intent(this, CallFriendActivity.class), 11);
			break;
		case R.id.topic_btn:
			startActivityForResult(new Intent(this, CircleTopicActivity.class), 12);
			break;
		default:
			break;
		}
	}

	/** Sends the post; an empty text or one over 140 characters is refused. */
	private void commit() {
		String content = contentEdit.getText().toString();
		if ("".equals(content.trim())) {
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (content.length() > 140) {
			Toast.makeText(this, "内容不能超过140字", Toast.LENGTH_SHORT).show();
			return;
		}
		String euid = MyApplication.userCenter == null ? "" : MyApplication.userCenter.phone;
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("mid", euid);
		params.put("at", atUserIds.toString());
		if (StringUtils.isValid(busId)) {
			params.put("busId", busId);
		}
		if (StringUtils.isValid(lineId)) {
			params.put("lineId", lineId);
		}
		params.put("key", MyApplication.hashPair(euid, "addPost"));
		showLoading(true);
		new ApiClient(this).postText(ApiEndpoints.addPostUrl, params,
				new ImageUploadHandler(BusApiClient.SingletonHolder.getInstance(), imagePaths, this, new WriteResultListener(this)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		if (imagePicker == null || !imagePicker.onActivityResult(requestCode, resultCode, data)) {
			if (requestCode == 11 && data != null) {
				FriendBean friend = (FriendBean) data.getSerializableExtra("friend");
				atUserIds.append(friend.userId).append(",");
				contentEdit.setText(contentEdit.getText().toString() + " @" + friend.nickname + " ");
				contentEdit.setSelection(contentEdit.getText().toString().length());
			} else if (requestCode == 12 && data != null) {
				BusBBSBean topic = (BusBBSBean) data.getSerializableExtra("topic");
				contentEdit.setText(contentEdit.getText().toString() + " #" + topic.name + "# ");
				contentEdit.setSelection(contentEdit.getText().toString().length());
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void addImagePath(WriteNewDynamicActivity activity, String path) {
		if (path != null) {
			activity.imagePaths.add(path);
			refreshImageGrid(activity);
		}
	}

	public static ArrayList<String> getImagePaths(WriteNewDynamicActivity activity) {
		return activity.imagePaths;
	}

	public static void refreshImageGrid(WriteNewDynamicActivity activity) {
		activity.imageAdapter.notifyDataSetChanged();
	}

	public static TextView getLocalTv(WriteNewDynamicActivity activity) {
		return activity.localTv;
	}

	public static EditText getContentEdit(WriteNewDynamicActivity activity) {
		return activity.contentEdit;
	}

	public static Handler getHandler(WriteNewDynamicActivity activity) {
		return activity.handler;
	}
}
