/*
 * Shows a channel's programme schedule as a horizontal strip of day cells from EpgHelper's date
 * list, with a list below filled by an EpgLoadTask. initListener reads the intent extras and
 * builds one tagged cell per day. It highlights the cell flagged as today and then loads its data
 * through highlightDay. Helper classes reach the private fields through the static accessors at
 * the end.
 */
package com.cn.selnevan.fragment.video;

import app.ui.ChannelAdapter;
import app.ui.EpgHelper;
import app.ui.EpgLoadTask;
import app.ui.EpisodeClickListener;
import app.ui.VideoFocusRunnable;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.view.LineTextViewLayout;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;
import java.util.Map;

/**
 * 频道详情
 */
public class VideoDeatleActivity extends BaseActivity {
	private TextView titleView;
	private HorizontalScrollView scrollView;
	// 横向展开视图
	private LinearLayout timeLayout;
	private ListView epgListView;
	private View selectedView;
	private String todayDate;
	private ChannelAdapter adapter;
	private String epgId;
	private String channelName;
	private String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, so it is in place for initView's
		// findViewById lookups if the base setup calls them.
		setContentView(R.layout.video_detail_layout);
		super.onCreate(savedInstanceState);
	}
	// 定时
	Handler handler = new Handler();
	Runnable updateRunnable = new VideoFocusRunnable(this);

	@Override
	protected final void initView() {
		titleView = (TextView) findViewById(R.id.title_textview);
		scrollView = (HorizontalScrollView) findViewById(R.id.tv_scrollview);
		timeLayout = (LinearLayout) findViewById(R.id.tvtime_layout);
		epgListView = (ListView) findViewById(R.id.epg_listview);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void initListener() {
		// 1.取剧集ID
		Intent intent = this.getIntent();
		epgId = intent.getStringExtra("epg_id");
		channelName = intent.getStringExtra("channelName");
		videoId = intent.getStringExtra("m_id");
		titleView.setText(channelName);
		// 2初始化时间控件
		Map<String, String> dataMap = null, todayMap = null;
		DayHolder todayHolder = null;
		// 2.1取到日期
		List<Map<String, String>> dateList = EpgHelper.getEpgDateList();
		// Each date entry yields one inflated cell. Its DayHolder tag records the epgDate and the
		// cell's position, which highlightDay later compares.
		for (int position = 0, size = dateList.size(); position < size; position++) {
			DayHolder holder = new DayHolder();
			// 取出日期
			dataMap = dateList.get(position);
			// 取出日期布局填充视图
			View layoutView = LayoutInflater.from(this).inflate(R.layout.tv_top_layout,
					null);
			holder.lineLayout = (LineTextViewLayout) layoutView.findViewById(R.id.linetextview);
			// 保存日期布局
			String weekDay = dataMap.get("week");
			holder.lineLayout.weekTextView.setText(weekDay);
			String date = dataMap.get("date");
			holder.lineLayout.dateTextView.setText(date);
			String epgDate = dataMap.get("epgDate");
			holder.epgDate = epgDate;
			holder.index = position;
			// 设置holder保存对象
			layoutView.setTag(holder);
			// 判断是否是今天
			String isToday = dataMap.get("isToday");
			// An entry becomes the initial selection only if its isToday value is exactly "0". If
			// several match, the last one wins; if none match, todayHolder stays null.
			if ("0".equals(isToday)) {
				todayMap = dataMap;
				// 保存选中视图，日期
				selectedView = layoutView;
				todayDate = todayMap.get("epgDate");
				todayHolder = holder;
				holder.lineLayout.setHighlighted(true);
			}
			// 设置点击事件
			layoutView.setOnClickListener(new EpisodeClickListener(this));
			// 添加到布局中
			timeLayout.addView(layoutView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// The runnable is posted after the loop, so it runs only after this method returns and
		// every day cell is already in timeLayout.
		handler.post(updateRunnable);
		// 3设置适配器
		adapter = new ChannelAdapter(this);
		epgListView.setAdapter(adapter);
		// With a null todayHolder, highlightDay does nothing, so no schedule loads until selectDay
		// or a refresh triggers one.
		highlightDay(todayHolder);
	}
	/**
	 * 选中视图
	 * @param activity
	 * @param holder
	 */
	public static void selectDay(VideoDeatleActivity activity, DayHolder holder) {
		// Static entry point so code outside this class can reach the private highlightDay.
		activity.highlightDay(holder);
	}

	/**
	 * 选中天视图
	 * @param holder
	 */
	private void highlightDay(DayHolder holder) {
		if (holder != null) {
			int childCount = timeLayout.getChildCount();
			for (int index = 0; index < childCount; index++) {
				View child = timeLayout.getChildAt(index);
				// Every child must carry a DayHolder tag, as initListener sets; any other child
				// would make this cast fail.
				DayHolder dayHolder = (DayHolder) child.getTag();
				// Cells are matched by index. Every other cell loses its highlight and line, while
				// the chosen cell's own state is left untouched here.
				if (dayHolder.index != holder.index) {
					dayHolder.lineLayout.setHighlighted(false);
					dayHolder.lineLayout.setLineVisible(false);
				}
			}
			// 加载数据
			loadData();
		}
	}


	/**
	 * 加载数据
	 */
	private void loadData() {
		// 加载进度条
		showLoading(true);
		// 加载epgList，经监控代理执行
		EpgLoadTask task = new EpgLoadTask(this);
		String[] params = {""};
		// An AsyncTask is started through the instrumentation wrapper with a single empty-string
		// argument; any other task type uses its own execute.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	/**
	 * Per-cell state kept as the view tag: the cell's text layout, its epgDate and its position in
	 * the date list.
	 */
	public final class DayHolder {
		public LineTextViewLayout lineLayout;
		public String epgDate;
		int index;

		DayHolder() {
		}
	}

	@Override
	public void onClick(View v) {
		// The click is traced first, then handled, then always passed on to the base class.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:// 返回按钮
			this.onBackPressed();
			break;
		case R.id.refresh_imageview:// 刷新按钮
			// loadData turns on the progress indicator itself.
			loadData();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * These accessors expose private state to helper classes; todayDate is the only field they can
	 * change.
	 */
	public static HorizontalScrollView getScrollView(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.scrollView;
	}

	public static LinearLayout getTimeLayout(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.timeLayout;
	}

	public static ListView getEpgListView(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.epgListView;
	}

	public static View getSelectedView(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.selectedView;
	}

	public static void setTodayDate(VideoDeatleActivity videoDeatleActivity,String today) {
		videoDeatleActivity.todayDate =today;
	}

	public static String getTodayDate(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.todayDate;
	}

	public static ChannelAdapter getAdapter(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.adapter;
	}

	public static String getVideoId(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.videoId;
	}

	public static String getEpgId(VideoDeatleActivity videoDeatleActivity) {
		return videoDeatleActivity.epgId;
	}

}
