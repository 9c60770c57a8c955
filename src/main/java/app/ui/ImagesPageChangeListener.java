/*
 * Keeps the multi-image viewer's page counter in step with the pager by writing "current/total"
 * whenever a page is selected; scroll callbacks are ignored.
 */
package app.ui;

import com.cn.selnevan.fragment.FullImagesActivity;

public final class ImagesPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final FullImagesActivity activity;

    public ImagesPageChangeListener(FullImagesActivity fullimagesactivity)
    {
        activity = fullimagesactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        if (FullImagesActivity.getImages(activity) != null)
        {
            // The pager index is zero-based, so selecting index 2 of 5 images shows "3/5". With no
            // image list, the label is left as it is.
            FullImagesActivity.getPageNumText(activity).setText((new StringBuilder(String.valueOf(i + 1))).append("/").append(FullImagesActivity.getImages(activity).size()).toString());
        }
    }

}
