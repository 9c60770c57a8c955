/*
 * Click listener that finishes the detail activity, first starting NewsCenterIndexFragmentActivity
 * when the activity reports it was opened from the index.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.njlife.NewsCenterIndexFragmentActivity;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NewsDetailCloseClickListener implements View.OnClickListener {

    final NewsDetailActivity activity;

    public NewsDetailCloseClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (NewsDetailActivity.isFromIndex(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, NewsCenterIndexFragmentActivity.class));
        }
        // finish runs in both cases, so the detail page always leaves the back stack.
        this.activity.finish();
    }
}
