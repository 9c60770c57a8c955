/*
 * Closes the single-image viewer when the photo is tapped by passing the tap to the activity's
 * back handling; the tap coordinates are ignored.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.FullImageActivity;

public final class FullImageTapListener
    implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener
{
    final FullImageActivity activity;

    public FullImageTapListener(FullImageActivity fullimageactivity)
    {
        activity = fullimageactivity;
    }

    @Override
    public final void onPhotoTap(View view, float f, float f1)
    {
        activity.onBackPressed();
    }
}
