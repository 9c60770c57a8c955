/*
 * Closes the life-service activity through its back handling once the sliding finish layout
 * reports a completed slide.
 */
package app.ui;

import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.view.SildingFinishLayout;

public final class LifeServiceFinishListener
    implements SildingFinishLayout.OnSlideFinishListener
{
    final LifeServiceActivity owner;

    public LifeServiceFinishListener(LifeServiceActivity lifeserviceactivity)
    {
        owner = lifeserviceactivity;
    }

    @Override
    public final void onSlideFinish()
    {
        owner.onBackPressed();
    }
}
