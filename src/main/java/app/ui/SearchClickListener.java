/*
 * Top bar click action that traces the click and opens SearchActivity with a plain intent. No
 * extras and no new-task flag are set, so the context should be an Activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.view.IndexTopbar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class SearchClickListener implements View.OnClickListener {
    final IndexTopbar topbar;
    private final Context context;

    public SearchClickListener(IndexTopbar topbar, Context context) {
        this.topbar = topbar;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.context, SearchActivity.class);
        // 进入搜索界面
        context.startActivity(intent);
    }
}
