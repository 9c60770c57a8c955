/*
 * Click handler for one rob-responder row: it records the click with the NBS event trace, then
 * opens the personal center for the stored userId using the adapter's context.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击列表中的乘客，打开该乘客的个人中心
 *
 */
final class RobInfoClickListener implements View.OnClickListener {
    final RobInfoAdapter adapter;

    private final LineRobInfo info;
    
    RobInfoClickListener(RobInfoAdapter adapter, LineRobInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

    @Override
	public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MyApplication.openPersonalCenter(adapter.context, info.userId);

    }

}
