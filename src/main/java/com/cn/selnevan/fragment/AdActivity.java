/*
 * Shows an ad web page. initListener reads the intent extras, may credit score, then
 * loadSignedPage loads a signed page address and fetches the ad details by id. The web and chrome
 * clients receive the activity and update title, needLogin, shareTarget and shareParam through the
 * static setters. onClick reads those values to choose between a prepared-image share, a direct
 * share and login. onActivityResult reruns the requests after login (1000) or recharge (300).
 */
package com.cn.selnevan.fragment;

import app.ui.AdChromeClient;
import app.ui.AdDataCallback;
import app.ui.AdManager;
import app.ui.AdResponseHandler;
import app.ui.AdWebViewClient3;
import app.ui.ApiClient;
import app.ui.ApiUrls;
import app.ui.Config;
import app.ui.ScoreExchanger;
import app.ui.FormRequest;
import app.ui.ScreenUtils;
import app.ui.ShareDialogHelper;
import app.ui.AppUtils;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseWebActivity;
import com.cn.selnevan.model.ShareContentBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class AdActivity extends BaseWebActivity {


    private ProgressBar progressBar;
    private TextView titleView;
    private View shareLayout;
    private String title;
    private boolean needLogin;
    /**
     * Set from outside through setShareTarget and setShareParam, and read only in onClick when
     * choosing how to share.
     */
    private String shareTarget;
    private String shareParam;
    /**
     * 这个是网页url
     **/
    private String url;
    /**
     * 这个是广告id
     **/
    String adId;
    /**
     * Last address given to loadUrl: base address plus uid, timestamp query and signature.
     */
    private String signedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ad_layout);

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected final void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView = (TextView) findViewById(R.id.content_title_textview);
        shareLayout = findViewById(R.id.shareimageview_layout);
        webView = (WebView) findViewById(R.id.ad_webview);
        // Turns on JavaScript, wide viewport, DOM storage and a database in the app-private
        // "database" folder.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置数据库路径
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webView.setWebChromeClient(new AdChromeClient(this));
    }

    @Override
    protected final void initData() {
        shareLayout.setOnClickListener(this);

        webView.setWebViewClient(new AdWebViewClient3(this));
    }

    @Override
    protected final void initListener() {

        Intent intent = getIntent();
        // May be null; the share button is hidden below when it is not valid.
        adId = intent.getStringExtra("id");

        // 是否加积分
        boolean isaddscore = intent.getBooleanExtra("addscore", false);
        if (isaddscore) {
            // Credits score with type 3 each time the activity starts with the addscore extra set
            // to true.
            ScoreExchanger.SingletonHolder.getInstance().exchange(adId, 3);
        }
        String maintitle = intent.getStringExtra("name");
        if (StringUtils.isValid(maintitle)) {
            titleView.setText(maintitle);
        }
        title = intent.getStringExtra("title");
        needLogin = intent.getBooleanExtra("isNeedLogin", false);
        String tag = intent.getStringExtra("tag");
        // The share button is hidden for tag "temp" or for a missing ad id.
        shareLayout.setVisibility(("temp".equals(tag) || !StringUtils
                .isValid(adId)) ? View.GONE
                : View.VISIBLE);
        url = getIntent().getStringExtra("url");
        initTitleBar(true);
        loadSignedPage();
    }

    /**
     * 加sign后加载网页
     */
    private void loadSignedPage() {
        FormRequest request = new FormRequest();
        // Both the page address and its signature use the same timestamp value.
        int timestamp = MyApplication.getElapsedSeconds();
        // 添加base参数
        String baseUrl = AppUtils.buildUrlWithUid(Config.baseUrlC,
                url);
        // 设置通用uri部分
        String requestUrl = baseUrl
                + MyApplication.buildTimestampQuery(timestamp);
        // Only two values are signed here: the timestamp key and the uid parameter. This uses
        // signUrlLegacy, while requestAdInfo uses signUrl.
        String[] params = {MyApplication.getTimestampKey(
                timestamp), MyApplication.buildUserParamWithSuffix("uid",
                "", "")};
        // 组装get参数
        signedUrl = FormRequest.signUrlLegacy(params, requestUrl);
        // 加载
        webView.loadUrl(signedUrl);

        // Each page load also fetches the ad details again.
        requestAdInfo(adId);
    }

    /**
     * 网络请求广告信息
     *
     * @param id 广告id
     */
    private void requestAdInfo(String id) {
        AdManager manager = AdManager.Holder.getInstance();
        AdDataCallback callback = new AdDataCallback(this);
        FormRequest request = new FormRequest();
        // 添加base参数
        String baseUrl = AppUtils
                .buildUrlWithUid(Config.baseUrlC, ApiUrls.adDetailUrl
                        + id);
        // 设置通用uri部分
        String requestUrl = baseUrl
                + MyApplication.getTimestampQuery();
        // The id is joined to its key with no separator; for example, id "42" gives "id42".
        String[] params = {"id" + id,
                MyApplication.getTimestampParam(),
                MyApplication.buildUserParamWithSuffix("uid",
                        "", "")};
        // 组装get参数
        String getUrl = FormRequest.signUrl(params, requestUrl);

        ApiClient client = new ApiClient();
        // The response goes to the AdManager singleton and to an AdDataCallback bound to this
        // activity.
        AdResponseHandler handler = new AdResponseHandler(manager, callback);
        client.get2(getUrl, handler);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.shareimageview_layout:
                // Order of choice: a prepared share image wins, then a direct share when no login
                // is needed or verboseEnabled is true, and otherwise login with request code 1000.
                if (StringUtils.isValid(shareImageUrl)) {
                    prepareShare();
                } else if (!needLogin || ScreenUtils.verboseEnabled) {
                    ShareDialogHelper helper = new ShareDialogHelper();
                    String shareTitle = title == null ? getString(R.string.app_name)
                            : title;

                    String codeParam = "";
                    // Reads userCenter.company without a null check, so this branch assumes
                    // userCenter is set.
                    if (needLogin) {
                        codeParam = MyApplication
                                .hashTriple(
                                        "code",
                                        ""
                                                + MyApplication.userCenter.company,
                                        "Code");

                    }
                    // With a share target, the link is shareParam with "1==1" appended plus
                    // codeParam, or else the base address with a type parameter.
                    if (StringUtils.isValid(shareTarget)) {
                        // The title falls back from the page title to ShareContentBean.adTitle, then to
                        // the app name.
                        helper.shareAsync(AdActivity.this, shareTarget,
                                StringUtils.isValid(title) ? title
                                        : (StringUtils
                                        .isValid(ShareContentBean.adTitle) ? ShareContentBean.adTitle
                                        : shareTitle),
                                StringUtils.isValid(ShareContentBean.adSummary) ? ShareContentBean.adSummary
                                        : getString(R.string.share_ad_content),
                                StringUtils.isValid(shareParam) ? (AppUtils.appendQuery(shareParam, "1==1") + codeParam)
                                        : AppUtils.addTypeParam(Config.baseUrlC, url));
                    } else {
                        // This path skips the page title and tries ShareContentBean.adTitle first.
                        helper.shareAfterPrepare(this, null,
                                StringUtils
                                        .isValid(ShareContentBean.adTitle) ? ShareContentBean.adTitle
                                        : shareTitle,
                                StringUtils.isValid(ShareContentBean.adSummary) ? ShareContentBean.adSummary
                                        : getString(R.string.share_ad_content),
                                StringUtils.isValid(shareParam) ? (shareParam + codeParam)
                                        : AppUtils.addTypeParam(Config.baseUrlC, url));
                    }
                } else {

                    MyApplication
                            .startLoginForResult(
                                    AdActivity.this,
                                    1000);
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();

        } else {

            // When started with the forresult extra, RESULT_OK is set before finishing.
            if (getIntent()
                    .getBooleanExtra("forresult",
                            false)) {
                Intent intent = new Intent(this, Welcome.class);
                setResult(RESULT_OK);

            }
            finish();

        }
    }

    /**
     * 回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK is handled; the photo picker gets the first chance to use the result.
        if (RESULT_OK == resultCode) {
            if (popupWindow == null
                    || !popupWindow.onActivityResult(requestCode,
                    resultCode, data)) {
                switch (requestCode) {

                    // There is no break, so case 1000 falls into 300. After login, requestAdInfo
                    // runs here and again inside loadSignedPage, so the ad details are requested
                    // twice.
                    case 1000:

                        requestAdInfo(adId);
                        // 登录返回后也重新加载网页
                    case 300:
                        loadSignedPage();
                        break;
                }
                // Reached only when the picker did not use the result.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Static bridges that let helper classes reach the inherited instance methods.
     */
    public static void parseShareConfigFrom(AdActivity adActivity, Context context, String s) {
        adActivity.parseShareConfig(context, s);
    }

    public static void openRechargePage(Context context) {
        openRecharge(context);
    }

    public static void showDownloadConfirmFrom(AdActivity adActivity, Context context, String mUrl) {
        adActivity.showDownloadConfirm(context, mUrl);
    }

    public static ProgressBar getProgressBar(AdActivity adActivity) {
        return adActivity.progressBar;
    }

    public static TextView getTitleView(AdActivity adActivity) {
        return adActivity.titleView;
    }

    public static void setAdTitle(AdActivity adActivity, String title) {
        adActivity.title = title;
    }

    public static void setNeedLogin(AdActivity adActivity, boolean needLogin) {
        adActivity.needLogin = needLogin;
    }

    public static void setShareTarget(AdActivity adActivity, String shareTarget) {
        adActivity.shareTarget = shareTarget;
    }

    public static void setShareParam(AdActivity adActivity, String shareParam) {
        adActivity.shareParam = shareParam;
    }
}
