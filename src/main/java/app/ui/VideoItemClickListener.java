/*
 * Handles a tap on a video category menu entry: it clears the fragment's loading state, records
 * the entry's key as the selected category, and closes the popup. Only when the entry's line name
 * differs from the label shown does it update that label and send empty message 0 to the
 * fragment's handler.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.video.VideoFragment;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class VideoItemClickListener implements View.OnClickListener {
	final VideoFragment.MenuAdapter owner;
    private final BusBaseBean bean;

    public VideoItemClickListener(VideoFragment.MenuAdapter owner, BusBaseBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        VideoFragment videoFragment = VideoFragment.MenuAdapter.getVideoFragment(owner);
        videoFragment.setLoading(false);
        VideoFragment.setSelectedCategory(VideoFragment.MenuAdapter.getVideoFragment(owner), bean.getKey());
        VideoFragment.getPopupWindow(VideoFragment.MenuAdapter.getVideoFragment(owner)).dismiss();
        // Comparing with the label's current text means picking the same entry again sends no
        // message.
        if (!VideoFragment.getNowTextView(VideoFragment.MenuAdapter.getVideoFragment(owner)).getText().toString()
                .equals(bean.getLineName())) {
            VideoFragment.getNowTextView(VideoFragment.MenuAdapter.getVideoFragment(owner)).setText(
                    bean.getLineName());
            VideoFragment.getHandler(VideoFragment.MenuAdapter.getVideoFragment(owner)).sendEmptyMessage(0);
        }

    }
}
