/*
 * Shows one street-view entry. It fetches the entry's brief with a signed GET, displays its image
 * with load progress, and offers sharing, downloading, a praise toggle and a jump to the reply
 * screen. initView finds the views, initData wires the clicks and reconfigures the shared image
 * loader, and initListener starts the request, whose callback chain receives this activity. The
 * public streetScape field holds the loaded entry, and most click actions do nothing while it is
 * null. Static helpers take an instance and read or set its private fields. Praise and reply
 * counts come back from the reply screen through onActivityResult under request code 209.
 */
package com.cn.selnevan.fragment.streetviews;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.DetailConfirmListener;
import app.ui.DetailImageLoadListener;
import app.ui.DetailImageProgressListener;
import app.ui.DetailMenuClickListener;
import app.ui.DetailPathCallback;
import app.ui.DetailPraiseCallback;
import app.ui.DetailProgressDialogController;
import app.ui.DetailUnpraiseCallback;
import app.ui.FormRequest;
import app.ui.ImageDownloadTask;
import app.ui.ScreenUtils;
import app.ui.ShareImageLoader;
import app.ui.ShareSender;
import app.ui.SharePopupWindow;
import app.ui.StreetDetailCallback;
import app.ui.StreetScapeBriefCallback;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.view.MyProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class StreetsViewsDetail extends BaseActivity{

    private TextView contentText;
    private ImageView imageView;
    private String streetId;
    private MyProgressBar progressBar;
    private View loadingView;
    /**
     * Holds the process-wide ImageLoader singleton. initData destroys it and initializes it again,
     * so its configuration is shared with any other screen that uses the same instance.
     */
    ImageLoader imageLoader6 = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions;
    private StatelistLinearlayout shareLayout, moreLayout;
    /**
     * Only set and read through setProgressDialog and getProgressDialog; nothing in this class
     * shows or dismisses it.
     */
    private ProgressDialog progressDialog;

    /**评论、点赞、评论数、点赞数*/
    private TextView prisedNumText, commentNumText;
    private ImageView prisedImage, commentImage;
    private View commentLayout, imageDescLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate so the layout is in place if the base class
        // looks up views during its own onCreate.
        setContentView(R.layout.streetsview_info_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        commentLayout = findView(R.id.comment_layout);
        moreLayout = (StatelistLinearlayout)findView(R.id.more);
        moreLayout.setNormalShape(0, 0, 0, 0)
                .setPressedShape(0, 0, 0, 0).applyStateList();
        shareLayout = (StatelistLinearlayout)findView(R.id.share);
        imageView = (ImageView) findView(R.id.streetsview_imageview);
        contentText = (TextView)findView(R.id.content_textview);
        prisedImage = (ImageView)findView(R.id.prised);
        commentImage = (ImageView)findView(R.id.comment);
        prisedNumText = (TextView)findView(R.id.prisednum_textview);
        commentNumText = (TextView)findView(R.id.commentnum_textview);
        imageDescLayout = findView(R.id.imagedesc_layout);
        loadingView = findView(R.id.loadingview);
        progressBar = (MyProgressBar)findView(R.id.myprogressbar);
    }

    @Override
    protected final void initData() {
        moreLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        prisedImage.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);
        imageDescLayout.setOnClickListener(this);
        // destroy clears the singleton's current configuration. Universal Image Loader ignores
        // init while a configuration is already set, so without this call the config built below
        // would not take effect.
        imageLoader6.destroy();
        /**
         * 初始化图片加载
         * */
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(ScreenUtils.maxWidth / 3, ScreenUtils.minWidth / 3)
                .build();
        // The installed config caps memory-cached bitmaps at a third of ScreenUtils.maxWidth by a
        // third of ScreenUtils.minWidth. For example, 1080 and 720 give 360 by 240.
        imageLoader6.init(config);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        // The Builder methods return the same builder, so builder2 still carries
        // cacheInMemory(true). The built options cache in memory and on disk and honour EXIF
        // orientation.
        DisplayImageOptions.Builder builder2 = builder.considerExifParams(true);
        builder2.cacheOnDisk(true);
        imageOptions = builder2.build();

    }

    @Override
    protected final void initListener() {
        // The caller passes the entry id as the "id" extra. If the extra is absent, streetId is
        // null and string concatenation writes "null" into the request.
        streetId = getIntent().getStringExtra("id");
        showLoading(true);
        // Records a "streetview_detail" statistics event, with the entry id as its label.
        StatService.onEvent(this, "streetview_detail", streetId);
        final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
        final StreetDetailCallback callback = new StreetDetailCallback(this);
        // params joins each name with its value in one string, while previewParams carries the id
        // as a query string. For id 42, params[0] is "streetviewId42" and previewParams starts
        // "?streetViewId=42", followed by the user parameter from MyApplication.
        final String[] params = {"streetviewId"+streetId, MyApplication
                .appendUserIdOrDefault("euid")};
        final String previewParams = "?streetViewId="+streetId+ MyApplication.getUserParamOrDefault("euid");
        FormRequest request = new FormRequest(this);
        // The response is handled by StreetScapeBriefCallback, which wraps the shared service and
        // a StreetDetailCallback bound to this activity.
        request.getWithSignature(
                Config.streetViewUrl,
                params,
                StreetViewUrls.previewPath + previewParams,
                new StreetScapeBriefCallback(service, callback));
    }

    @Override
    public void onClick(View view){
        NBSEventTrace.onClickEvent(view);
        switch(view.getId()){
            case R.id.more:
                // A new popup is built on every tap of the more button and kept in the public
                // sharePopupWindow field; its menu clicks go to DetailMenuClickListener with this
                // activity.
                sharePopupWindow = new SharePopupWindow(StreetsViewsDetail.this,
                        new DetailMenuClickListener(StreetsViewsDetail.this));
                sharePopupWindow.showAtLocation(moreLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.share:
                // Sharing first downloads the entry's link image into AppPaths.tempDir;
                // DetailPathCallback then takes over with the subject and content strings.
                if(streetScape != null) {
                    String subject = getString(R.string.streetview_share_content);
                    String content = getString(R.string.streetview_share_content);
                    ShareImageLoader shareImageLoader = ShareImageLoader.InstanceHolder.getInstance();
                    shareImageLoader.downloadImage(this, AppPaths.tempDir, streetScape.link,
                            new DetailPathCallback(this, subject, content));
                }
                break;
            case R.id.prised:
                // When ScreenUtils.verboseEnabled is false, the user is sent to login and nothing
                // else happens; the praise state is left untouched.
                if (!ScreenUtils.verboseEnabled){
                    MyApplication.startLoginRequest(StreetsViewsDetail.this);
                    return;
                }
                if(streetScape != null) {
                    // The operation code follows the current state: 1 with DetailUnpraiseCallback
                    // when already praised, 0 with DetailPraiseCallback otherwise. This method
                    // does not flip streetScape.praised itself.
                    if (streetScape.praised) {
                        final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
                        service.operateStreetView(
                                StreetsViewsDetail.this,
                                streetId,
                                1,
                                new DetailUnpraiseCallback(StreetsViewsDetail.this));
                    } else {
                        final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
                        service.operateStreetView(
                                StreetsViewsDetail.this,
                                streetId,
                                0,
                                new DetailPraiseCallback(StreetsViewsDetail.this));
                    }
                }
                break;
            // The description, the comment icon and the comment bar all open the reply screen
            // under request code 209, which onActivityResult matches to read the counts back.
            case R.id.imagedesc_layout:
            case R.id.comment:
            case R.id.comment_layout:
                if(streetScape != null) {
                    Intent intent = new Intent(StreetsViewsDetail.this, StreetsViewsDetailActivity.class);
                    intent.putExtra("id", streetId);
                    startActivityForResult(intent, 209);
                }
                break;
            case R.id.streetsview_imageview:
                if (streetScape != null) {
                    // The full-screen viewer receives streetScape.thumb, whereas the on-screen
                    // image is loaded from streetScape.link. The fadein animation is used for both
                    // enter and exit.
                    startActivity(new Intent(StreetsViewsDetail.this, FullImageActivity.class)
                            .putExtra("imageUrl", streetScape.thumb));
                    overridePendingTransition(R.anim.fadein, R.anim.fadein);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The reply screen sets it on back press only when its entry
        // was loaded, so otherwise the icon and counts here stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 209:
                    if (data != null) {
                        String likeNum = data.getStringExtra("Click");
                        String reViewCount = data.getStringExtra("ReviewCount");
                        boolean isClick = data.getBooleanExtra("IsClick", false);
                        // IsClick defaults to false, which shows the unpraised icon; a missing or
                        // invalid count is shown as "0".
                        prisedImage.setBackgroundResource(isClick ? R.drawable.streetview_prised :
                                R.drawable.streetview_unprised);
                        prisedNumText.setText(StringUtils.isValid(likeNum) ? likeNum : "0");
                        commentNumText.setText(StringUtils.isValid(reViewCount) ? reViewCount : "0");
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 全景图信息
     */
    public StreetScapeBean streetScape;

    public SharePopupWindow sharePopupWindow;

    /**
     * The positive button hands over to DetailConfirmListener bound to the activity; the cancel
     * button has no listener and only closes the dialog.
     */
    public static void showDownloadConfirm(StreetsViewsDetail streetsViewsDetail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(streetsViewsDetail);
        builder.setTitle(R.string.prompt).setMessage(R.string.downloadconfirm)
                .setPositiveButton(R.string.down_begain, new DetailConfirmListener(streetsViewsDetail))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Requires streetScape to be non-null, since link is read without a check. A valid link is
     * loaded with load and progress listeners; otherwise the albums_bg placeholder is set as the
     * background.
     */
    public static void loadStreetImage(StreetsViewsDetail streetsViewsDetail) {
        if (StringUtils.isValid(streetsViewsDetail.streetScape.link)) {
            streetsViewsDetail.imageLoader6.displayImage(streetsViewsDetail.streetScape.link, streetsViewsDetail.imageView,
                    streetsViewsDetail.imageOptions, new DetailImageLoadListener(streetsViewsDetail),
                    new DetailImageProgressListener(streetsViewsDetail));
        } else {
            streetsViewsDetail.imageView.setBackgroundResource(R.drawable.albums_bg);
        }

    }

    /**
     * The existence check looks in downloadImageDir by the thumb URL, so once the file is there, a
     * repeated tap shows a toast instead of downloading again.
     */
    public static void downloadStreetImage(StreetsViewsDetail streetsViewsDetail) {
        if (streetsViewsDetail.streetScape != null) {
            if (AppUtils.isFileCached(AppPaths.downloadImageDir, streetsViewsDetail.streetScape.thumb)) {
                Toast.makeText(streetsViewsDetail, "已存在", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(streetsViewsDetail, "开始下载", Toast.LENGTH_SHORT).show();
                ImageDownloadTask downloadTask = new ImageDownloadTask(streetsViewsDetail);
                String[] taskParams = {""};
                // A task that is an AsyncTask runs through NBSAsyncTaskInstrumentation.execute,
                // which lets the monitoring agent trace it; otherwise its own execute is called.
                // Either way the task gets a single empty-string parameter.
                if (!(downloadTask instanceof AsyncTask)) {
                    downloadTask.execute(taskParams);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, taskParams);
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Stopping the loader halts running and pending display tasks, so they do not try to
        // update this screen after it closes.
        imageLoader6.stop();
        super.onBackPressed();
    }

    /**
     * These static methods take the activity as an argument and read or set its private fields,
     * giving code outside the class access to them.
     */
    public static void setProgressDialog(StreetsViewsDetail streetsViewsDetail, ProgressDialog progressDialog) {
        streetsViewsDetail.progressDialog = progressDialog;
    }

    public static ProgressDialog getProgressDialog(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.progressDialog;
    }

    public static TextView getContentText(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.contentText;
    }

    public static View getLoadingView(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.loadingView;
    }

    public static MyProgressBar getProgressBar(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.progressBar;
    }

    public static ImageView getPrisedImage(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.prisedImage;
    }

    public static TextView getCommentNumText(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.commentNumText;
    }

    public static TextView getPrisedNumText(StreetsViewsDetail streetsViewsDetail) {
        return streetsViewsDetail.prisedNumText;
    }

    /**
     * Passes the given dialog to the inherited dismissDialog.
     */
    public static void showBaseDialog(StreetsViewsDetail streetsViewsDetail, Dialog dialoger) {
        streetsViewsDetail.dismissDialog(dialoger);
    }

    /**
     * Requires streetScape to be non-null. Title is ShareContentBean.scapeTitle when valid, else
     * share_streetscape_title; content is ShareContentBean.scapeSummary when valid,
     * else share_streetscape_content.
     */
    public static void shareStreetScape(StreetsViewsDetail streetsViewsDetail, String url) {
        // The url argument is passed along with the entry's shareUrl and link.
        // DetailProgressDialogController is bound to this activity, and the last argument is null.
        new ShareSender(
                streetsViewsDetail,
                StringUtils.isValid(ShareContentBean.scapeTitle) ? ShareContentBean.scapeTitle : streetsViewsDetail.getString(R.string.share_streetscape_title),
                StringUtils.isValid(ShareContentBean.scapeSummary) ? ShareContentBean.scapeSummary : streetsViewsDetail.getString(R.string.share_streetscape_content),
                url,
                streetsViewsDetail.streetScape.shareUrl,
                streetsViewsDetail.streetScape.link,
                new DetailProgressDialogController(streetsViewsDetail),
                null);
    }
}
