/*
 * Non-cancelable dialog that brings local bus map data up to date before the app continues. On
 * creation it compares stored timestamps with MyApplication.busAdBean to decide which of four data
 * sets changed, counts those as progress steps, and starts with line pages if lines changed.
 * LineResponseCallback handles the line pages, and LineLoadHandler then walks codes 11 to 14
 * through the other sets. finishUpdate runs a nearby-data task when a location is known; otherwise
 * it dismisses the dialog and notifies the listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

public final class LoadingDialog2 extends Dialog {

	public UpdateListener listener;
	
	/**
	 * Set once in onCreate; a flag is true when the server's value is newer than the stored
	 * timestamp, and that data set is then requested.
	 */
	boolean upDownChanged, stChanged, lineStChanged, lineChanged; 

	/**
	 * Stored timestamps; each is sent as the matching *_updated parameter of its request.
	 */
	long upDownUpdated, stUpdated, lineStUpdated, lineUpdated; // 旧地图数据时间戳
	
	private MyApplication app;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
	 * messages are handled there.
	 */
	Handler handler = new LineLoadHandler(LoadingDialog2.this);
	
	/**
	 * Highest line_updated seen across line pages; starts at 0.
	 */
	int maxLineUpdated;

	/**
	 * These counters are static: all instances share them and onCreate does not reset them.
	 */
	public static int totalPages = 1, currentPage = 1; 		// 线路
	public static int upDownTotalPages = 1, upDownPage = 1;		// 上下车点
	public static int stTotalPages = 1, stPage = 1;				// 站点
	public static int lineStTotalPages = 1, lineStPage = 1;		// 线路站点
	
	int maxUpDownUpdated;
	int maxStUpdated;
	int maxLineStUpdated;
		
	/**
	 * Pixels per page unit, set by the first line response with positive pages and total; 0 until
	 * then.
	 */
	float progressScale;
	
	/**
	 * Set in onCreate to the screen width minus 50; also the cap for every progress bar width.
	 */
	int maxWidth;

	View progressLine1, progressLine2, progressLine3;												
	View progressLine4;	
	
	Context context;
	
	/**
	 * Number of data sets to update, forced to at least 1 so that the progress scale never divides
	 * by zero because of it.
	 */
	int stepCount = 0;
	public LoadingDialog2(Context context, UpdateListener listener) {
		super(context, R.style.dialog);
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		maxWidth = ScreenUtils.maxWidth - 50;
		// Neither back nor an outside touch closes the dialog; in the code shown, only onFinished
		// dismisses it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(com.cn.selnevan.R.layout.busdataupdate_dialog);
		LinearLayout content = (LinearLayout) findViewById(com.cn.selnevan.R.id.content);
		ViewGroup.LayoutParams params = content.getLayoutParams();
		params.width = maxWidth;
		content.setLayoutParams(params);
	
		progressLine1 = findViewById(com.cn.selnevan.R.id.progress_line_1);
		progressLine2 = findViewById(com.cn.selnevan.R.id.progress_line_2);
		progressLine3 = findViewById(com.cn.selnevan.R.id.progress_line_3);
		progressLine4 = findViewById(com.cn.selnevan.R.id.progress_line_4);
		
		lineStUpdated = MyApplication.locationHelper.getLineStationTimestamp();
		stUpdated = MyApplication.locationHelper.getStationTimestamp();
		upDownUpdated = MyApplication.locationHelper.getUpDownTimestamp();
		lineUpdated = MyApplication.locationHelper.getLineTimestamp();
		
		// MyApplication.busAdBean must be set before the dialog is created, since its fields are
		// read with no null check.
		BusAdBean adBean = MyApplication.busAdBean;
		lineChanged = adBean.lineValue > lineUpdated;
		upDownChanged = adBean.updownValue > upDownUpdated;
		stChanged = adBean.stValue > stUpdated ;
		lineStChanged = adBean.lineStValue > lineStUpdated;
		
		if(lineChanged) {
			stepCount++;
		}
		if(upDownChanged) {
			stepCount++;
		}
		if(stChanged) {
			stepCount++;
		}
		if(lineStChanged) {
			stepCount++;
		}
		// Example: if no set changed, stepCount becomes 1 and codes 11 to 14 run straight through
		// to finishUpdate.
		if(stepCount == 0) {
			stepCount = 1;
		}
		if(lineChanged) {
			requestLinePage(1);
		} else {
			// When lines are unchanged, the line stage is skipped and the handler chain starts at
			// 11.
			handler.obtainMessage(11).sendToTarget();
		}
	}

	/**
	 * 按页数设置进度条宽度
	 */
	void setProgressWidth(View line, int page) {
		ViewGroup.LayoutParams params = line.getLayoutParams();
		// Example: a progressScale of 67 and page 3 give 201 px; the result is clamped to
		// maxWidth.
		int width = (int) (progressScale * page);
		params.width = width > maxWidth ? maxWidth : width;
		line.setLayoutParams(params);
	}

	/**
	 * 线路数据
	 */
	void requestLinePage(int page){  
		System.out.println("///line_updated="+page);
		FormRequest request = new FormRequest(context);
		// Each field joins its name and value with no separator, e.g. "page1" and "per_page100".
		// The URL carries the same three values as query parameters.
		String fields[] = new String[] { "line_updated"+ lineUpdated,"page"+page , "per_page" + "100" };
		String url = ApiConfig.lineUpdateUrl+"?line_updated="+lineUpdated+"&page="+page +"&per_page=100";
		request.postWithSignature(fields, url, new LineResponseCallback(LoadingDialog2.this));
	}

	/**
	 * Every request in this class uses a fixed per_page of 100; the handler only ever asks for
	 * page 1 of this stage.
	 */
	void updateUpDown(int page) {
		System.out.println("///updateUpDown="+page);
		FormRequest request = new FormRequest(context);
		request.postWithSignature(new String[] { "updown_updated" + upDownUpdated,"page"+page , "per_page" + "100" }, 
				ApiConfig.upDownUpdateUrl+"?updown_updated="+upDownUpdated+"&page="+page+"&per_page=100", new UpdownResponseHandler(this));
	}

	void requestCurrentPage(int page) { 	
		System.out.println("///currentPage="+page);
		FormRequest request = new FormRequest(context);
		request.postWithSignature(new String[] { "st_updated" + stUpdated,"page"+page , "per_page" + "100" }, 
				ApiConfig.stationUpdateUrl+"?st_updated="+stUpdated+"&page="+page+"&per_page=100", new StationResponseHandler(this));
	}

	void updateLineSt(int page) {
		System.out.println("///line_st_updated="+page);
		FormRequest request = new FormRequest(context);
		request.postWithSignature(new String[] { "line_st_updated" + lineStUpdated,"page"+page , "per_page" + "100" }, 
				ApiConfig.lineStationUpdateUrl+"?line_st_updated="+lineStUpdated+"&page="+page+"&per_page=100", new LineStationResponseHandler(this));
	}

    /**
     * Dismisses first, then notifies the listener if one was given.
     */
    void onFinished() {
		dismiss();
		if (listener != null) {
			listener.onFinished();
		}
	}

	/**
	 * 全部数据更新完后，有定位时先执行附近数据任务，否则直接结束
	 */
	void finishUpdate() {
		// Cleared before the branch, so it is false whichever path follows.
		MyApplication.isFirstLaunch = false;
		// An exact 0.0 in either coordinate counts as no location, and the dialog then finishes
		// without the nearby task.
		if(0.0D != MyApplication.latitude && 0.0D != MyApplication.longitude) {
			NearbyLoadTask task = new NearbyLoadTask(this);
			String params[] = new String[] {""};
			// When NearbyLoadTask is an AsyncTask, the instrumented execute path runs; otherwise
			// the task's own execute is called.
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask)task, params);  
			}
		} else {
			onFinished();
		}
	}

	/**
	 * 更新完成回调
	 */
	public interface UpdateListener {

		public void onFinished();
	}
}
