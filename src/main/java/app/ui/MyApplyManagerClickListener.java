package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.custombus.MyApplyManagerDetailActivity;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 入口按钮 点击事件监听
 */
final class MyApplyManagerClickListener implements View.OnClickListener {

    private final CustomLineBean line;
    final MyApplyStatusAdapter adapter;

    MyApplyManagerClickListener(MyApplyStatusAdapter adapter, CustomLineBean line) {
        this.adapter = adapter;
        this.line = line;
    }

    /**
     * Passes the line's id (the application's id in this list; lineId holds the line's) as the "id"
     * extra of MyApplyManagerDetailActivity.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.context.startActivity(new Intent(adapter.context, MyApplyManagerDetailActivity.class).putExtra("id", line.id));
    }
}
