package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.fragment.video.VideoFragment;
import com.cn.selnevan.model.VideoDetailBean;

import java.util.List;

/**
 * Reloads the channels of the selected category (refresh button, category menu).
 */
public class VideoRefreshTask extends AsyncTask<String, Void, List<VideoDetailBean>> {
    final VideoFragment fragment;
    private final String category;

    public VideoRefreshTask(VideoFragment fragment) {
        this.fragment = fragment;
        this.category = VideoFragment.getSelectedCategory(fragment);
    }

    @Override
    protected List<VideoDetailBean> doInBackground(String... params) {
        if (category == null) {
            return null;
        }
        return BusDataParser2.parseVideoList(VideoLoadTask.CHANNEL_URL + category, 0);
    }

    @Override
    protected void onPostExecute(List<VideoDetailBean> videos) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showLoading(false);
        VideoLoadTask.showVideos(fragment, videos);
    }
}
