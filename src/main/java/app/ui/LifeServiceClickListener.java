/*
 * Click listener that records the click with the event tracer and then sends the life-service
 * activity through its back handling.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.LifeServiceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LifeServiceClickListener
    implements android.view.View.OnClickListener
{
    final LifeServiceActivity owner;

    public LifeServiceClickListener(LifeServiceActivity lifeserviceactivity)
    {
        owner = lifeserviceactivity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        owner.onBackPressed();
    }
}
