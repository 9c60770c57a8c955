/*
 * Click listener that records the click with the NBS event trace and then calls
 * NewsDetailActivity.shareNews for the held activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NewsDetailActionClickListener implements View.OnClickListener {

    final NewsDetailActivity activity;

    public NewsDetailActionClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NewsDetailActivity.shareNews(this.activity);
    }
}
