/*
 * Click listener that records the click with the NBS event trace and then calls the news center
 * fragment's onBack. It holds no state besides the fragment.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.NewsCenterIndexFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NewsCenterBackClickListener implements View.OnClickListener {

    final NewsCenterIndexFragment fragment;

    public NewsCenterBackClickListener(NewsCenterIndexFragment newsCenterIndexFragment) {
        this.fragment = newsCenterIndexFragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.fragment.onBack();
    }
}
