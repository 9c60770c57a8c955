/*
 * Main-thread handler for the home fragment that maps message codes to UI work. It shows banners,
 * ends a pull refresh, refreshes the banner presenter's task entries, reveals the info icon, and
 * draws either the user's avatar or a default icon. It reaches the fragment's views through static
 * accessors on IndexFragment.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;

import java.util.List;

public final class IndexHandler extends Handler
{
    final IndexFragment fragment;

    public IndexHandler(IndexFragment indexfragment)
    {
        fragment = indexfragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Unknown codes go to the base handler and return at once. Every listed code breaks out of
        // the switch and then also reaches super.handleMessage below.
        switch (message.what)
        {
        default:
            super.handleMessage(message);
            return;

        case 10200: 
            // A banner message with no list object is ignored, and the current banners stay in
            // place.
            if (message.obj != null)
            {
                List list = (List)message.obj;
                IndexFragment.showBanners(fragment, list);
            }
            break;

        case 200111: 
            // The home request has answered: ends the pull-to-refresh spinner and hides the
            // loading dialog that onCreateView showed.
            IndexFragment.getRefreshScrollView(fragment).onRefreshComplete();
            fragment.setLoading(false);
            break;

        case -4: 
            // -4 checks the panel for null, but -1 below calls it directly.
            if (fragment.bannerPresenter != null)
            {
                fragment.bannerPresenter.refreshTaskEntries();
            }
            break;

        case -3: 
            // 0 is View.VISIBLE; no branch of this handler hides the info image again.
            IndexFragment.getTopbar(fragment).infoImage.setVisibility(0);
            break;

        case -2: 
            // The avatar is shown only when a user center exists and its address passes
            // StringUtils.isValid; that address is then used as the image URL.
            if (MyApplication.userCenter != null && StringUtils.isValid(MyApplication.userCenter.address))
            {
                IndexFragment.getTopbar(fragment).circleBackground.setBackgroundResource(R.drawable.circle_shape);
                fragment.imageLoader.displayImage(MyApplication.userCenter.address, IndexFragment.getAvatarImage(fragment), fragment.displayOptions);
            } else
            {
                // Otherwise the circle background, the top image and any loaded bitmap are
                // cleared, and a static person icon is shown as the background.
                IndexFragment.getTopbar(fragment).circleBackground.setBackgroundDrawable(null);
                IndexFragment.getTopImage(fragment).setVisibility(8);
                IndexFragment.getAvatarImage(fragment).setImageBitmap(null);
                IndexFragment.getAvatarImage(fragment).setBackgroundResource(R.drawable.icon_personinfo);
            }
            break;

        case -1: 
            fragment.bannerPresenter.refreshTaskEntries();
            break;
        }
        super.handleMessage(message);
    }
}
