package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.fragment.video.VideoDeatleActivity;
import com.cn.selnevan.model.EPGChannelDetailModel;

import java.util.List;

/**
 * Loads the programme guide of the channel for the selected day. The programme on air is found
 * by the channel's now_epg_time in its category's channel list; it becomes the adapter's
 * selectedIndex, which splits the day into replays, the live programme and coming ones.
 */
public class EpgLoadTask extends AsyncTask<String, Void, List<EPGChannelDetailModel>> {
    /** 节目单：[{flow_urls,img_url,epg:[...]}] */
    public static final String EPG_URL = VideoLoadTask.TV_BASE_URL + "epg?epg_id=";

    final VideoDeatleActivity activity;
    private final String epgId;
    private final String videoId;
    private final String date;
    private String nowEpgTime;

    public EpgLoadTask(VideoDeatleActivity activity) {
        this.activity = activity;
        this.epgId = VideoDeatleActivity.getEpgId(activity);
        this.videoId = VideoDeatleActivity.getVideoId(activity);
        this.date = VideoDeatleActivity.getTodayDate(activity);
    }

    @Override
    protected List<EPGChannelDetailModel> doInBackground(String... params) {
        String response = new HttpFetcher(EPG_URL + epgId + "&date=" + AppUtils.urlEncode(date)).fetch();
        nowEpgTime = BusDataParser2.findNowEpgTime(new HttpFetcher(VideoLoadTask.CHANNEL_URL + videoId).fetch(), epgId);
        return BusDataParser2.parseEpgList(response);
    }

    @Override
    protected void onPostExecute(List<EPGChannelDetailModel> epgList) {
        activity.showLoading(false);
        ChannelAdapter adapter = VideoDeatleActivity.getAdapter(activity);
        int selected = 0;
        if (epgList != null) {
            for (int i = 0; i < epgList.size(); i++) {
                if (epgList.get(i).epgTime != null && epgList.get(i).epgTime.equals(nowEpgTime)) {
                    selected = i;
                    break;
                }
            }
        }
        adapter.items = epgList;
        adapter.selectedIndex = selected;
        adapter.notifyDataSetChanged();
        VideoDeatleActivity.getEpgListView(activity).setSelection(selected);
    }
}
