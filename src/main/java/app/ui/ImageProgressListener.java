/*
 * Per-page progress listener for the multi-image pager. It writes the load percentage into that
 * page's own label and hides the page's progress view when the percentage reaches 100.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.fragment.FullImagesActivity;

public final class ImageProgressListener
    implements ImageLoadingProgressListener
{
    final FullImagesActivity.ImagePagerAdapter holder;
    private final TextView percentText;
    private final View progressView;

    public ImageProgressListener(FullImagesActivity.ImagePagerAdapter imagepageradapter, TextView textview, View view)
    {
        holder = imagepageradapter;
        percentText = textview;
        progressView = view;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int i, int j)
    {
        // A total of 0 skips both the label update and the division.
        if (j != 0)
        {
            // Integer division truncates: 300 of 400 bytes gives 75 and 399 of 400 gives 99, so
            // the view is hidden only after the last chunk.
            i = (int)((100D * (double)i) / (double)j);
            percentText.setText((new StringBuilder(String.valueOf(i))).append("%").toString());
            if (i == 100)
            {
                progressView.setVisibility(8);
                return;
            }
        }
    }
}
