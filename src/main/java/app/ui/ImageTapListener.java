/*
 * Closes the multi-image viewer on a photo tap. It reaches the activity through the pager
 * adapter's getOuter and calls the activity's back handling.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.FullImagesActivity;

public final class ImageTapListener
    implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener
{
    final FullImagesActivity.ImagePagerAdapter holder;

    public ImageTapListener(FullImagesActivity.ImagePagerAdapter imagepageradapter)
    {
        holder = imagepageradapter;
    }

    @Override
    public final void onPhotoTap(View view, float f, float f1)
    {
        holder.getOuter().onBackPressed();
    }
}
