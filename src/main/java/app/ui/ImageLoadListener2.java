/*
 * Load listener for one page of the multi-image pager. While an image loads, it shows that page's
 * loading view and hides the activity's download text; on success it reverses both. On failure it
 * hides the loading view and puts a fixed fallback bitmap into the page's image view.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.FullImagesActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ImageLoadListener2 extends SimpleImageLoadingListener
{
    final FullImagesActivity.ImagePagerAdapter holder;
    private final View loadingView;

    public ImageLoadListener2(FullImagesActivity.ImagePagerAdapter imagepageradapter, View view)
    {
        holder = imagepageradapter;
        loadingView = view;
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The download text belongs to the activity, not to a page, so the latest load event from
        // any page decides whether it is visible.
        FullImagesActivity.getDownloadText(holder.getOuter()).setVisibility(0);
        loadingView.setVisibility(8);
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failreason)
    {
        // The cast below requires the event's view to be an ImageView. The fallback bitmap is
        // decoded from resources again on every failure.
        loadingView.setVisibility(8);
        ((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(holder.getOuter().getResources(), R.drawable.image_group_load_f));
    }

    @Override
    public final void onLoadingStarted(String s, View view)
    {
        // 4 is View.INVISIBLE, so the text keeps its layout space while hidden.
        FullImagesActivity.getDownloadText(holder.getOuter()).setVisibility(4);
        loadingView.setVisibility(0);
    }
}
