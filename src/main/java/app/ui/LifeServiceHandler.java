/*
 * Handler bound to a life-service activity; it keeps the reference but overrides no message
 * handling.
 */
package app.ui;

import android.os.Handler;

import com.cn.selnevan.fragment.LifeServiceActivity;

public final class LifeServiceHandler extends Handler
{
    final LifeServiceActivity owner;

    public LifeServiceHandler(LifeServiceActivity lifeserviceactivity)
    {
        owner = lifeserviceactivity;
    }
}
