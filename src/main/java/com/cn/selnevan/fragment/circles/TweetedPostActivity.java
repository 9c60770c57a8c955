/*
 * Lets the user relay a post, passed in as the intent's "data" CircleDynamicBean, adding text,
 * @-mentioned friends, topic tags and at most one image. initListener shows the source post's
 * first image and texts. onClick sends the relay, toggles the bottom panel, or opens the friend
 * picker (request 11), the topic picker (request 12) or the photo picker. onActivityResult appends
 * the chosen friend or topic to the text. showImage stores the image path that the commit step
 * uploads. Text changes go to a TweetTextWatcher, and a TweetCounterHandler built with the
 * activity is shared through static accessors, along with the edit box and the counter view.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.BusApiClient;
import app.ui.PhotoPicker;
import app.ui.StringUtils;
import app.ui.MessageResponseHandler;
import app.ui.TweetAvatarCallback;
import app.ui.TweetBitmapCallback;
import app.ui.TweetCounterHandler;
import app.ui.TweetResultListener;
import app.ui.TweetTextWatcher;
import app.ui.ScreenUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.cn.selnevan.model.BusBBSBean;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileNotFoundException;

public class TweetedPostActivity extends BaseActivity {
    /** 微博内容 */
    private EditText contentEdit;
    /** @的好友 */
    private StringBuffer atUserIds = new StringBuffer();
    /** @好友 */
    private TextView atUserView;
    /** 计数控件 */
    private TextView textNumView;
    /** 需要转发的内容 */
    private TextView contentView;
    /** 底部布局 */
    private View bottomLayout;
    /** 拍照 */
    private View takePhotoView;
    /** 相册 */
    private View selectPhotoView;
    /** 选择图片显示 */
    private View imageItemLayout;
    /**
     * Shows the chosen local image inside imageItemLayout.
     */
    private ImageView imageView;
    /**
     * Clicking it clears the chosen image.
     */
    private View deleteView;
    /**
     * lineId and busId come from the intent. Each is sent with the relay only when
     * StringUtils.isValid accepts it.
     */
    private String lineId;
    private String busId;
    /**
     * The post being relayed; its id is sent as the pid parameter.
     */
    private CircleDynamicBean dynamicBean;
    /** 选择图片控件 */
    private PhotoPicker imagePicker;
    /** 执行任务 */
    private Handler handler = new TweetCounterHandler(this);
    /** 需要上传的图片路径 */
    String imagePath;
    /**
     * Shows the relayed post's first image. It is made visible only when the post has images.
     */
    private ImageView postImageView;

    /**
     * Static accessors for the counter view, edit box and handler let code holding the activity
     * reach these private fields.
     */
    public static TextView getTextNumView(TweetedPostActivity context) {
        return context.textNumView;
    }

    public static EditText getContentEdit(TweetedPostActivity context) {
        return context.contentEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView precedes super.onCreate so the views are there for findView.
        setContentView(R.layout.tweetedpost_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        TextView cancelTextView = (TextView) findView(R.id.cancel_tv);
        TextView commitTextView = (TextView) this.findView(R.id.commit_tv);
        contentEdit = (EditText) this.findView(R.id.content_edittext);
        atUserView = (TextView) findView(R.id.atusername_tv);
        contentView = (TextView) findView(R.id.postcontent_tv);
        textNumView = (TextView) findView(R.id.textnum_tv);
        bottomLayout = this.findView(R.id.bottom_layout);
        takePhotoView = this.findView(R.id.takephoto_tv);
        selectPhotoView = this.findView(R.id.selectphoto_tv);
        imageItemLayout = this.findView(R.id.imageitem);
        imageView = (ImageView) this.findView(R.id.imageview);
        ViewGroup.LayoutParams vl = imageItemLayout.getLayoutParams();
        // The height is a third of ScreenUtils.maxWidth, using integer division, minus 20 dp
        // converted to pixels. For example, maxWidth 1080 and a dipToPx result of 60 give 360 - 60
        // = 300.
        vl.height = (ScreenUtils.maxWidth / 3 - AppUtils.dipToPx(this, 20.0F));
        imageItemLayout.setLayoutParams(vl);
        deleteView = this.findView(R.id.delete_btn);
        postImageView = (ImageView) this.findView(R.id.postimagview);

        // Cancel and commit clicks go to onClick. The photo, album and delete views are wired in
        // initData.
        cancelTextView.setOnClickListener(this);
        commitTextView.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        takePhotoView.setOnClickListener(this);
        selectPhotoView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Every edit to the text goes to a TweetTextWatcher built with this activity.
        contentEdit.addTextChangedListener(new TweetTextWatcher(this));

    }

    public static Handler getHandler(TweetedPostActivity context) {
        return context.handler;
    }

    @Override
    protected final void initListener() {
        lineId = getIntent().getStringExtra("line_id");
        busId = getIntent().getStringExtra("bus_id");
        // The starting intent must carry a CircleDynamicBean under "data", because its fields are
        // read right away and again on commit.
        dynamicBean = (CircleDynamicBean) getIntent().getSerializableExtra("data");

        // Only the first image URL is shown, and only when the list is non-null and not empty.
        if (dynamicBean.imageUrls != null && !dynamicBean.imageUrls.isEmpty()) {
            postImageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(dynamicBean.imageUrls.get(0), postImageView, displayOptions);
        }

        atUserView.setText("@" + dynamicBean.remark);
        contentView.setText(dynamicBean.createTime);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        default:
            break;
        case R.id.cancel_tv:
            // Cancel behaves like the back button.
            this.onBackPressed();
            break;
        case R.id.commit_tv: {
            // When ScreenUtils.verboseEnabled is false, the login screen opens and nothing is
            // sent.
            if (!(ScreenUtils.verboseEnabled)) {
                MyApplication.startLogin(this);
                return;
            }

            String content = contentEdit.getText().toString();
            showLoading(true);
            BusApiClient api = BusApiClient.SingletonHolder.getInstance();
            // Null, empty or whitespace-only text is sent as an empty append; other text is sent
            // untrimmed. For example, "  " becomes "" but " hi " stays " hi ".
            String append = content == null || "".equals(content.trim()) || content.length() == 0 ? "" : content;
            TweetResultListener listener = new TweetResultListener(this);
            RequestParams params = new RequestParams();
            // pid, append, mid and at are always sent. busId and lineId are added only when valid.
            params.put("pid", dynamicBean.id);
            params.put("append", append);
            params.put("mid", MyApplication.userCenter.userId);
            params.put("at", atUserIds.toString());
            if (StringUtils.isValid(busId)) {
                params.put("busId", busId);
            }
            if (StringUtils.isValid(lineId)) {
                params.put("lineId", lineId);
            }
            // key is the MyApplication.hashPair result for the user id as a string and
            // "relayPost".
            params.put("key", MyApplication.hashPair(MyApplication.userCenter.userId + "", "relayPost"));
            // If the image file cannot be opened, the FileNotFoundException is printed and the
            // relay still goes out, without the file.
            if (StringUtils.isValid(imagePath)) {
                try {
                    params.put("file", new File(imagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // The response reaches TweetResultListener through a MessageResponseHandler that also
            // gets the BusApiClient singleton. The loading indicator was shown above, before the
            // send.
            new ApiClient(this).postWithParams(ApiEndpoints.relayPostUrl, params, new MessageResponseHandler(api, listener));
            break;
        }
        case R.id.photo_btn:
            // Each click flips the bottom panel between shown and gone.
            if (bottomLayout.isShown()) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.at_btn:
            // Picking a friend needs the same check as commit. The chosen friend comes back
            // through onActivityResult as request 11.
            if (!(ScreenUtils.verboseEnabled)) {
                MyApplication.startLogin(this);
                return;
            }

            Intent intent = new Intent(this, CallFriendActivity.class);
            startActivityForResult(intent, 11);
            break;
        case R.id.topic_btn:
            Intent tIntent = new Intent(this, CircleTopicActivity.class);
            // The chosen topic comes back through onActivityResult as request 12.
            startActivityForResult(tIntent, 12);
            break;
        case R.id.takephoto_tv:
            showImagePicker(0);
            break;
        case R.id.selectphoto_tv:
            showImagePicker(1);
            break;
        case R.id.delete_btn:
            imageItemLayout.setVisibility(View.GONE);
            // Clearing imagePath means commit attaches no file.
            imagePath = null;
            break;
        }
    }

    /**
     * 显示图片选择器
     * 
     * @param type
     */
    private void showImagePicker(int type) {
        // The picker is built once and then reused. Its size argument is maxWidth squared; for
        // example, 720 gives 518400.
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(this, AppPaths.tempDir, ScreenUtils.maxWidth * ScreenUtils.maxWidth);
        }

        // Type 0 takes a photo with a TweetBitmapCallback. Any other value picks from the album
        // with a TweetAvatarCallback.
        if (type == 0) {
            imagePicker.takePhoto(new TweetBitmapCallback(this));
        } else {
            imagePicker.pickImage(new TweetAvatarCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK is dropped before the picker or super see it.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The picker gets the result first. Only results it does not consume reach the friend and
        // topic cases and super.onActivityResult.
        if (imagePicker == null || !imagePicker.onActivityResult(requestCode, resultCode, data)) {
            switch (requestCode) {
            default:
                break;
            case 11:
                if (data != null) {// 处理@好友
                    FriendBean fb = (FriendBean) data.getSerializableExtra("friend");
                    // The id and a trailing comma go into atUserIds while the nickname is appended
                    // to the text. The cursor is then moved to the end.
                    atUserIds.append(fb.userId).append(",");
                    contentEdit.setText(contentEdit.getText().toString() + " @" + fb.nickname + " ");
                    contentEdit.setSelection(contentEdit.getText().toString().length());
                }
                break;
            case 12:
                if (data != null) {// 处理话题
                    BusBBSBean topicBean = (BusBBSBean) data.getSerializableExtra("topic");
                    // The topic name is wrapped in # marks with a space on each side, and the
                    // cursor is moved to the end.
                    contentEdit.setText(contentEdit.getText().toString() + " #" + topicBean.name + "# ");
                    contentEdit.setSelection(contentEdit.getText().toString().length());
                }
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示图片
     * 
     * @param imagePath
     */
    public final void showImage(String imagePath) {
        this.imagePath = imagePath;

        if (!imageItemLayout.isShown()) {
            imageItemLayout.setVisibility(View.VISIBLE);
        }

        imageLoader.displayImage("file://" + imagePath, imageView, displayOptions);
    }
}
