/*
 * Reacts to load events in the single-image viewer. On success it reveals the download control,
 * hides the progress overlay and shows the size of the cached file. On failure it loads the spare
 * URL if one is set, or otherwise shows a placeholder background. It reaches every view and the
 * loader through static accessors on FullImageActivity.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.FullImageActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

public final class FullImageLoadListener extends SimpleImageLoadingListener
{
    final FullImageActivity activity;

    public FullImageLoadListener(FullImageActivity fullimageactivity)
    {
        activity = fullimageactivity;
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        FullImageActivity.getDownloadView(activity).setVisibility(0);
        FullImageActivity.getProgressLayout(activity).setVisibility(8);
        // The size comes from the loader's disk-cache entry for the main image URL. When that
        // entry is null or the file no longer exists, the size text is left unchanged.
        File file = FullImageActivity.getImageLoader(activity).getDiskCache().get(FullImageActivity.getImageUrl(activity));
        if (file != null && file.exists())
        {
            long l = file.length();
            FullImageActivity.getSizeView(activity).setText(AppUtils.formatFileSize(l));
        }
        super.onLoadingComplete(s, view, bitmap);
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failreason)
    {
        // The spare URL load is started with no listener argument, so a failure of that load does
        // not come back here.
        if (StringUtils.isValid(FullImageActivity.getSpareImageUrl(activity)))
        {
            FullImageActivity.getImageLoader(activity).displayImage(FullImageActivity.getSpareImageUrl(activity), FullImageActivity.getPhotoView(activity), FullImageActivity.getDisplayOptions(activity));
        } else
        {
            FullImageActivity.getPhotoView(activity).setBackgroundResource(R.drawable.img_street_loading);
        }
        // The progress overlay is hidden in both branches, even while the spare load is still
        // running.
        FullImageActivity.getProgressLayout(activity).setVisibility(8);
        super.onLoadingFailed(s, view, failreason);
    }

    @Override
    public final void onLoadingStarted(String s, View view)
    {
        super.onLoadingStarted(s, view);
    }
}
