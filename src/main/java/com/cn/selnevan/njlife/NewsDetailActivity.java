/*
 * Shows one news article. The page at redirectUrl is loaded into a pull-to-refresh WebView, and
 * the article record is requested from newsDetailUrl plus the id extra. loadData reads the id and
 * redirect URL from the intent and loads content at once when Config.baseUrlC is valid; otherwise
 * it asks AppConfig to load the domains first, with a listener holding this activity. Static
 * getters and setters let code outside the class read and fill the page URL, title, description
 * and share URL that shareNews later sends. Back steps through WebView history before leaving the
 * screen.
 */
package com.cn.selnevan.njlife;

import app.ui.ApiClient;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.AdManager2;
import app.ui.ScoreExchanger;
import app.ui.FansApi;
import app.ui.NewsDetailActionClickListener;
import app.ui.NewsDetailBeanCallback;
import app.ui.NewsDetailCallback;
import app.ui.NewsDetailChromeClient;
import app.ui.NewsDetailCloseClickListener;
import app.ui.NewsDetailLoadListener;
import app.ui.NewsDetailRefreshListener;
import app.ui.NewsDetailWebViewClient;
import app.ui.NewsUrls;
import app.ui.Config;
import app.ui.ShareDialogHelper;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressLint("NewApi")
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private View backLayout;
    private View reloadButton;
    private ProgressBar progressBar;
    private StatelistLinearlayout shareLayout;
    private StatelistLinearlayout newsListLayout;

    private PullToRefreshWebView webView;
    private ViewGroup adLayout;
    private AdManager2 adHelper;
    private ShareDialogHelper shareHelper;

    public static View getReloadButton(NewsDetailActivity context){
        return context.reloadButton;
    }
    public static PullToRefreshWebView getWebView(NewsDetailActivity context){
        return context.webView;
    }
    public static void setNewsTitle(NewsDetailActivity context,String title){
        context.newsTitle = title;
    }
    public static void setNewsDesc(NewsDetailActivity context,String desc){
        context.newsDesc = desc;
    }
    public static boolean isFromIndex(NewsDetailActivity context){
        return context.fromIndex;
    }
    public static void setPageUrl(NewsDetailActivity context,String url){
        context.pageUrl = url;
    }
    private String pageUrl;
    private String imageUrl;
    private String newsTitle;
    private String newsDesc;

    private boolean fromIndex;

    private String newsId;
    public static String getPageUrl(NewsDetailActivity context){
        return context.pageUrl;
    }

    public String redirectUrl;
    private String shareUrl;

    public static void setShareUrl(NewsDetailActivity context,String url){
        context.shareUrl = url;
    }
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newsdetail_layout);

        reloadButton = findView(R.id.reload_tv);
        reloadButton.setOnClickListener(this);

        progressBar = (ProgressBar) findView(R.id.progress);

        backLayout = findView(R.id.back_layout);
        backLayout.setOnClickListener(this);
        webView = (PullToRefreshWebView) findView(R.id.newsdetail_webview);

        adLayout = (ViewGroup) findView(R.id.ad_layout);

        WebSettings setting = webView.getRefreshableView().getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.getRefreshableView().setWebChromeClient(
                new NewsDetailChromeClient(this));

        webView.getRefreshableView().setWebViewClient(new NewsDetailWebViewClient(this));

        webView.setOnRefreshListener(new NewsDetailRefreshListener(this));

        // loadData must run before the score exchange below, because it is what fills newsId from
        // the intent.
        loadData();

        // 加积分
        if (getIntent().getBooleanExtra("addscore", false)) {
            ScoreExchanger.SingletonHolder.getInstance().exchange(newsId, 2);
        }

        // 来自新闻首页
        fromIndex = getIntent().getBooleanExtra("fromIndex", true);
        imageUrl = getIntent().getStringExtra("imageUrl");
        newsTitle = getIntent().getStringExtra("title");

        shareLayout = (StatelistLinearlayout) findView(R.id.share_layout);
        newsListLayout = (StatelistLinearlayout) findView(R.id.newslist_layout);
        // INVISIBLE hides the news-list button for pushed articles but keeps its space in the
        // layout.
        if (getIntent().getBooleanExtra("ispush", false)) {// 来自推送
            newsListLayout.setVisibility(View.INVISIBLE);
        }

        shareLayout.setNormalShape(0, 0, 0, 0)
                .setPressedShape(getColorById(R.color.green_1),
                        0, 0, 0).applyStateList();
        newsListLayout.setNormalShape(0, 0, 0, 0)
                .setPressedShape(getColorById(R.color.green_1),
                        0, 0, 0).applyStateList();
        shareLayout.setOnClickListener(new NewsDetailActionClickListener(this));
        newsListLayout
                .setOnClickListener(new NewsDetailCloseClickListener(this));

        // 广告
        if (AppConfig.jdNews != null && AppConfig.jdNews.enabled) {

            if (adHelper == null) {
                adHelper = new AdManager2();
            }
            adHelper.loadJdAd(NewsDetailActivity.this,
                    AppConfig.jdNews, adLayout);
        }
    }


    /***
     * 分享
     */
    public static void shareNews(NewsDetailActivity context){
        // Nothing is shared while the description is not valid. The helper is created once and
        // reused. The image is shareUrl when one was set, otherwise the intent's imageUrl, and the
        // link is built by AppUtils.addTypeParam from baseUrlC and redirectUrl.
        if (StringUtils.isValid(context.newsDesc)) {
            if (context.shareHelper == null) {
                context.shareHelper = new ShareDialogHelper();
            }
            context.shareHelper.shareAsync(context, context.shareUrl == null ? context.imageUrl
                            : context.shareUrl, context.newsTitle, context.newsDesc,
                    AppUtils.addTypeParam(Config.baseUrlC, context.redirectUrl));
        }
    }

    public static void reloadData(NewsDetailActivity context){
        context.loadData();
    }
    /**
     * Re-reads the intent on every call, so the reload button retries with the same id and
     * redirect URL.
     */
    private void loadData(){
        newsId = getIntent().getStringExtra("id");
        redirectUrl = getIntent().getStringExtra("redirecturl");

        if (StringUtils.isValid(Config.baseUrlC)) {
            loadContent();
        } else {
            AppConfig.AppConfigHolder.getInstance().loadDomains(
                    new NewsDetailLoadListener(NewsDetailActivity.this));
        }
    }
    public static ProgressBar getProgressBar(NewsDetailActivity context){
        return context.progressBar;
    }

    public static void refreshContent(NewsDetailActivity context){
        context.loadContent();
    }

    /**
     * 加载正文内容
     */
    private void loadContent() {
        // Without a valid redirect URL the WebView is not loaded and the reload button keeps its
        // state; the detail request below is sent in both cases.
        if (StringUtils.isValid(redirectUrl)) {
            reloadButton.setVisibility(View.GONE);
            String weChatUrl = AppUtils.buildUrlWithUid(Config.baseUrlC,
                    redirectUrl);
            pageUrl = weChatUrl;
            webView.getRefreshableView().loadUrl(weChatUrl);
            // The pull-to-refresh state ends as soon as loading starts, not when the page
            // finishes.
            webView.onRefreshComplete();
        }

        FansApi api = FansApi.Holder.getInstance();
        String id = this.newsId;
        NewsDetailBeanCallback callback = new NewsDetailBeanCallback(this);
        String url = new StringBuilder(String.valueOf(NewsUrls.newsDetailUrl)).append(id).toString();
        new ApiClient(this).request(url, (String) null, new NewsDetailCallback(api, callback));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.reload_tv:
                loadData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.getRefreshableView().canGoBack()) {
            webView.getRefreshableView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy is wrapped so that a failure there still lets the ad helper release and the base
        // onDestroy run.
        try {
            webView.getRefreshableView().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adHelper != null) {
            adHelper.release();
        }
        super.onDestroy();
    }
}
