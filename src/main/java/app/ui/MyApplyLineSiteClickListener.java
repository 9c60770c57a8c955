/*
 * Handles clicks on an applied line's description. After passing the click to NBSEventTrace, it
 * starts LineSelectSiteActivity on the adapter's context with the line's url2 as the "url" extra
 * and its id as "line_id".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 站点按钮 点击事件监听
 */
final class MyApplyLineSiteClickListener implements View.OnClickListener {

    private final CustomLineBean line;
    final MyApplyLineAdapter adapter;

    MyApplyLineSiteClickListener(MyApplyLineAdapter adapter, CustomLineBean line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.context.startActivity(new Intent(adapter.context, LineSelectSiteActivity.class)
                .putExtra("url", line.url2).putExtra("line_id", line.id));
    }
}
