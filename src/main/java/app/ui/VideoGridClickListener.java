/*
 * Opens VideoDeatleActivity for the tapped grid cell. It sends the programme's epgId as epg_id,
 * the channel name, and the adapter's mediaId as m_id. mediaId is read at tap time, so a value set
 * on the adapter after binding still takes effect.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.video.VideoDeatleActivity;
import com.cn.selnevan.model.VideoDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class VideoGridClickListener implements View.OnClickListener {
    private final VideoDetailBean video;
    final VideoGridAdapter adapter;

    VideoGridClickListener(VideoGridAdapter adapter, VideoDetailBean video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent mIntent = new Intent(adapter.context, VideoDeatleActivity.class);
        mIntent.putExtra("epg_id", this.video.epgId);
        mIntent.putExtra("channelName", this.video.channelName);
        mIntent.putExtra("m_id", adapter.mediaId);
        adapter.context.startActivity(mIntent);
    }
}
