/*
 * Applies a news-detail API result to NewsDetailActivity: it ends the web view's refresh, stores
 * title, description and share URL, and loads the article page only if no redirect URL is set yet.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.model.NewsBean;

public final class NewsDetailBeanCallback implements ApiCallback {

    final NewsDetailActivity activity;

    public NewsDetailBeanCallback(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onResult(int bizCode, String message, BusBaseBean data) {
        NewsDetailActivity.getWebView(this.activity).onRefreshComplete();
        if (data != null) {
            NewsBean newsBean = (NewsBean) data;
            NewsDetailActivity.setNewsTitle(this.activity, newsBean.title);
            String str;
            // Falls back to the title as description when the description is not valid.
            if (StringUtils.isValid(newsBean.description)) {
                str = newsBean.description;
            } else {
                str = newsBean.title;
            }
            NewsDetailActivity.setNewsDesc(this.activity, str);
            NewsDetailActivity.setShareUrl(this.activity, newsBean.thumb);
            // The null check makes only the first result load the page; later results keep the
            // redirect URL already set.
            if (this.activity.redirectUrl == null) {
                NewsDetailActivity.getReloadButton(this.activity).setVisibility(View.GONE);
                this.activity.redirectUrl = newsBean.redirectUrl;
                NewsDetailActivity.setPageUrl(this.activity, AppUtils.buildUrlWithUid(Config.baseUrlC, newsBean.redirectUrl));
                NewsDetailActivity.getWebView(this.activity).getRefreshableView().loadUrl(NewsDetailActivity.getPageUrl(this.activity));
            }
        } else if (this.activity.redirectUrl == null) {
            NewsDetailActivity.getReloadButton(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
