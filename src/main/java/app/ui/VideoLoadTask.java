package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.fragment.video.VideoFragment;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.model.VideoDetailBean;

import java.util.List;

/**
 * First load of the live TV screen: the channel categories, then the channels of the first
 * category, from the TV server on the host that the player names as its referer (NetGet):
 * GET category answers [{id,name}], GET channel?category= the category's channels.
 */
public class VideoLoadTask extends AsyncTask<String, Void, List<VideoDetailBean>> {
    /** 电视频道接口 */
    public static final String TV_BASE_URL = "http://live.tvstation.example/";
    /** 频道分类：[{id,name}] */
    public static final String CATEGORY_URL = TV_BASE_URL + "category";
    /** 频道列表：[{channel_id,channel_name,flow_urls,img_url,...}] */
    public static final String CHANNEL_URL = TV_BASE_URL + "channel?category=";

    final VideoFragment fragment;
    List<BusBaseBean> categories;

    public VideoLoadTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<VideoDetailBean> doInBackground(String... params) {
        categories = BusDataParser2.parseBaseBeans(CATEGORY_URL);
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        return BusDataParser2.parseVideoList(CHANNEL_URL + categories.get(0).getKey(), 0);
    }

    @Override
    protected void onPostExecute(List<VideoDetailBean> videos) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showLoading(false);
        if (categories != null && !categories.isEmpty()) {
            fragment.menuItems = categories;
            BusBaseBean first = categories.get(0);
            VideoFragment.setSelectedCategory(fragment, first.getKey());
            VideoFragment.getNowTextView(fragment).setText(first.getLineName());
        }
        showVideos(fragment, videos);
    }

    /**
     * Hands the channels to both the list and the grid; the category goes with them as the
     * m_id of the detail screen.
     */
    static void showVideos(VideoFragment fragment, List<VideoDetailBean> videos) {
        if (videos == null) {
            return;
        }
        String category = VideoFragment.getSelectedCategory(fragment);
        VideoListAdapter listAdapter = VideoFragment.getListAdapter(fragment);
        listAdapter.videos = videos;
        listAdapter.mediaId = category;
        listAdapter.notifyDataSetChanged();
        VideoGridAdapter gridAdapter = VideoFragment.getGridAdapter(fragment);
        gridAdapter.videos = videos;
        gridAdapter.mediaId = category;
        gridAdapter.notifyDataSetChanged();
    }
}
