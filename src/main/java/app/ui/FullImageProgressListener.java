/*
 * Turns download byte progress in the single-image viewer into a percentage label and hides the
 * progress overlay when the count reaches 100%.
 */
package app.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import com.cn.selnevan.fragment.FullImageActivity;

public final class FullImageProgressListener
    implements ImageLoadingProgressListener
{
    final FullImageActivity activity;

    public FullImageProgressListener(FullImageActivity fullimageactivity)
    {
        activity = fullimageactivity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int i, int j)
    {
        // j is the total byte count. When it is 0 the update is skipped, which avoids dividing by
        // zero.
        if (j != 0)
        {
            // The percentage is truncated toward zero: 512 of 1024 gives 50 and 1023 of 1024 gives
            // 99, so only a fully read image gives exactly 100.
            i = (int)((100D * (double)i) / (double)j);
            FullImageActivity.getProgressText(activity).setText((new StringBuilder(String.valueOf(i))).append("%").toString());
            if (i == 100)
            {
                FullImageActivity.getProgressLayout(activity).setVisibility(8);
                return;
            }
        }
    }
}
