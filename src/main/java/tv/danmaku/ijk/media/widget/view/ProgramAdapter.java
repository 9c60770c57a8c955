/*
 * Shows a list of Program rows with their EPG time and name, drawing the row at index in red and
 * the others in white. A click finds the next row's EPG time and calls checkIsLive. That method
 * asks TimeUtil for the server time. In the callback it decides whether the program is airing now,
 * moves index, sends message 3 to handler, redraws, and tells the listener what to play. get
 * caches child views per row in a SparseArray stored as the view tag.
 */
package tv.danmaku.ijk.media.widget.view;

import app.ui.TimeUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import tv.danmaku.ijk.media.widget.MediaController;
import tv.danmaku.ijk.media.widget.R;
import tv.danmaku.ijk.media.widget.utils.Program;

public class ProgramAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public List<Program> programlist;
	public MediaController.OnChangePlayListener changePlayListener;
	/**
	 * Position of the highlighted row. It changes only in the checkIsLive callback, and its
	 * default 0 highlights the first row.
	 */
	public int index;
	
	/**
	 * 父级页面接收类位置通知
	 */
	public Handler handler;
	
	public ProgramAdapter(Context context,MediaController.OnChangePlayListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.changePlayListener = listener;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of failing.
		return programlist == null ? 0 : programlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View svalue, ViewGroup parent) {
		if (svalue == null) {
			// Recycled rows are reused, so colors must be set on every pass below or a reused row
			// would keep its old highlight.
			svalue = inflater.inflate(R.layout.program_list_layout, null);
		}
		final View value = svalue;
		TextView play_time = get(value, R.id.playtime);
		TextView program_name = get(value, R.id.programName);
		final Program program = programlist.get(position);
		play_time.setText(program.epgtime);
		program_name.setText(program.getProgramName());
		if (index == position) {
			play_time.setTextColor(0xffff0000);
			program_name.setTextColor(0xffff0000);
		} else {
			play_time.setTextColor(0xffffffff);
			program_name.setTextColor(0xffffffff);
		}
		final Program epData = program;
		value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (null != changePlayListener) {

					String nextEpgtime = null;
					// The last row has no successor, so its next EPG time stays null.
					if(position + 1 < programlist.size()){
						Program data = programlist.get(position+1);
						nextEpgtime = data.epgtime;
					}
					checkIsLive(position,epData.getPlayDate(),epData.epgtime, nextEpgtime);
				}
			}
		});
		return value;
	}

    final void checkIsLive(final int position, final String delay, final String nowEpgTime, final String nextEpgTime){
        TimeUtil.requestServiceTime(new TimeUtil.ServiceTimeCallback() {
            @Override
            public void onServiceTime(String date) {

            	boolean isNow = false;
                // Only with a server date that TimeUtil.isDateNotBefore accepts against the
                // program's play date is liveness checked; otherwise the row is played as a
                // replay.
                if(date != null && TimeUtil.isDateNotBefore(delay,date)){
					// The server date is expected as "date time"; split[1] is the time part
					// compared with the EPG times.
					String[] split = date.split(" ");
					if(split.length > 1){
						String servicetime = split[1];
						int nowTime = TimeUtil.parseDurationSeconds(nowEpgTime);
						int serTime = TimeUtil.parseDurationSeconds(servicetime);
						int nextTime = TimeUtil.parseDurationSeconds(nextEpgTime);
						// 节目尚未开始时不处理
						if(serTime <= nowTime){
							return;
						}
						// After the early return, this reduces to serTime < nextTime. For example,
						// with start 20:00, next 21:00 and server 20:30, the program is live.
						if(serTime > nowTime && nowTime < serTime && serTime < nextTime){
							isNow = true;
						}
					}
				}
                index = position;
                if(handler != null){
                    handler.obtainMessage(3,index, index).sendToTarget();
                }
                notifyDataSetChanged();
                if (isNow) {
					// Live playback passes null date and start time, so the listener plays without
					// a delay.
					changePlayListener.onChangePlay(null, null, nextEpgTime);
				}else {
					changePlayListener.onChangePlay(delay, nowEpgTime, nextEpgTime);
				}
            }
        });
    }

	@SuppressLint("SimpleDateFormat")
	public long calcTimeDiff(String inTime) {
		long result = 0L;
		long currentTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(inTime);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		long tempTime = date.getTime();
		result = (currentTime - tempTime) / 1000;
		return result;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T get(View view, int id) {
		// The row's tag must be null or this SparseArray; findViewById then runs at most once per
		// id per row view.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
	
	public interface OnPlayListener{
		void onPlay(int curr,String start_time);
		
	}
}
