/*
 * Text callback for a detail request: a successful response refreshes the activity's content, and
 * an error shows the reload button.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.NewsDetailActivity;

public final class NewsDetailLoadListener implements ApiClient.TextCallback {

    final NewsDetailActivity activity;

    public NewsDetailLoadListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onText(String text) {
        // The text itself is not used here.
        NewsDetailActivity.refreshContent(this.activity);
    }

    @Override
    public final void onTextError(Throwable t, String text) {
        NewsDetailActivity.getReloadButton(this.activity).setVisibility(View.VISIBLE);
    }
}
