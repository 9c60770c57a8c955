/*
 * Click listener for the My Welfare screen's close button: it records the click, then finishes the
 * MyFuli activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.MyFuli;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//我的福利 关闭按钮
public final class MyFuliCloseListener implements View.OnClickListener {

    final MyFuli fuli;

    public MyFuliCloseListener(MyFuli fuli) {
        this.fuli = fuli;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fuli.finish(); // 关闭
    }
}
