package com.cn.selnevan.fragment.video;

import app.ui.VideoPlayerExitListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

import java.util.List;

import tv.danmaku.ijk.media.widget.MediaController;
import tv.danmaku.ijk.media.widget.VideoView;
import tv.danmaku.ijk.media.widget.utils.Program;
import tv.danmaku.ijk.media.widget.utils.UrlUtil;
import tv.danmaku.ijk.media.widget.view.ProgramAdapter;

/**
 * Plays a TV channel (EpgHelper.startVideoPlayer): live, or from the chosen programme's start
 * when "playtime" is set, with the day's programme list under the player. Picking another
 * programme replays the stream from its start; back asks before leaving.
 */
public class VideoPlayer extends BaseActivity implements MediaController.OnChangePlayListener {
	private VideoView videoView;
	private ListView programListView;
	private ProgramAdapter adapter;
	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		videoView = new VideoView(this);
		layout.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2));
		programListView = new ListView(this);
		layout.addView(programListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
		setContentView(layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		videoUrl = bundle.getString("videourl");
		adapter = new ProgramAdapter(this, this);
		adapter.programlist = (List<Program>) bundle.getSerializable("progromlist");
		adapter.index = bundle.getInt("index");
		programListView.setAdapter(adapter);
		programListView.setSelection(adapter.index);
		play(bundle.getBoolean("isLive") ? null : bundle.getString("playtime"));
	}

	/**
	 * playTime "yyyy-MM-dd HH:mm" replays from that time; null plays live.
	 */
	private void play(String playTime) {
		if (videoUrl == null) {
			return;
		}
		videoView.setVideoPath(UrlUtil.getPlayUrl(videoUrl, playTime));
		videoView.start();
	}

	@Override
	public void onChangePlay(String playDate, String startTime, String nextStartTime) {
		adapter.notifyDataSetChanged();
		play(playDate);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.exit_ing)
				.setPositiveButton(R.string.ok, new VideoPlayerExitListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
}
