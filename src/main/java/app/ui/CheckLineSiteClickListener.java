package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.cn.selnevan.fragment.custombus.model.CheckLineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 站点按钮 点击事件监听
 */
final class CheckLineSiteClickListener implements View.OnClickListener{

    private final CheckLineBean line;
    final CheckLineAdapter adapter;

    CheckLineSiteClickListener(CheckLineAdapter adapter, CheckLineBean line) {
        this.adapter = adapter;
        this.line = line;
    }

    /**
     * Opens site selection with the line's url2 as "url" and its id as "line_id". The
     * check-line handlers read url2 from "url2".
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.context.startActivity(new Intent(adapter.context, LineSelectSiteActivity.class)
                .putExtra("url", line.url2).putExtra("line_id", line.id));
    }
}
