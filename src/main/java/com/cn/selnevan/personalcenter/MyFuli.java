/*
 * Lists the current user's welfare items in a pull-to-refresh list that can be pulled from both
 * ends. onCreate sets up the list, adapter and empty view, shows the loading state and requests
 * the first page. MyFuliRefreshListener and MyFuliLoadCallback then drive paging through
 * requestPage and the static accessors, which expose the list, adapter and data to those outside
 * classes. Each page of ten items is fetched with a signed form POST.
 */
package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.ApiUrls;
import app.ui.BaseListAdapter;
import app.ui.Config;
import app.ui.FormRequest;
import app.ui.FuliListCallback;
import app.ui.MyFuliCloseListener;
import app.ui.MyFuliItemClickListener;
import app.ui.MyFuliLoadCallback;
import app.ui.MyFuliRefreshListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.model.FuliModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class MyFuli extends BaseActivity implements View.OnClickListener{
	/**
	 * Toggled by the modeselect click between "Browser" and "SelectDelete".
	 */
	private String mode = "Browser";
	private LinearLayout toggleLayout;
	private TextView fansCountText;
	private PullToRefreshListView listView;
	private ImageView modeSelectIcon;
	/**
	 * Read from the "current_userid" extra; 0 when the extra is absent.
	 */
	private int currentUserId;
	private ListView refreshableListView;
	private FuliAdapter adapter;
	private List<FuliModel> fuliList;
	/**
	 * 1-based page number of the last request, advanced or reset in loadPage.
	 */
	private int pageIndex = 1;

	public static PullToRefreshListView getListView(MyFuli myFuli) {
		return myFuli.listView;
	}

	public static FuliAdapter getAdapter(MyFuli myFuli) {
		return myFuli.adapter;
	}

	public static void setFuliList(MyFuli myFuli, List fuliList) {
		myFuli.fuliList = fuliList;
	}

	public static List getFuliList(MyFuli myFuli) {
		return myFuli.fuliList;
	}

	public static int getCurrentUserId(MyFuli myFuli) {
		return myFuli.currentUserId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfuli);
		toggleLayout = (LinearLayout) findViewById(R.id.toggle_layout);
		toggleLayout.setOnClickListener(new MyFuliCloseListener(this));
		currentUserId = getIntent().getIntExtra("current_userid", 0);
		fansCountText = (TextView) findViewById(R.id.fanscounttv);
		fansCountText.setText("我的福利");
		adapter = new FuliAdapter(this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshableListView = listView.getRefreshableView();
		View emptyView = LayoutInflater.from(this).inflate(R.layout.myfuli_empty,null);
		// The empty view belongs to the inner ListView, which shows it whenever the adapter has no
		// rows.
		refreshableListView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up gestures, and both are reported to
		// MyFuliRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyFuliRefreshListener(this));
		setLoading(true);
		// A null action never equals lastRequested here, so the first load asks for page 1.
		loadPage(null);
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.modeselect:
			if (mode.equals("Browser")) {
				modeSelectIcon.setBackgroundResource(R.drawable.icon_edit_click);
				mode = "SelectDelete";
			} else {
				modeSelectIcon.setBackgroundResource(R.drawable.icon_edit);
				mode = "Browser";
			}
			break;
		}
	}
	
	public final class FuliAdapter extends BaseListAdapter {

		public static MyFuli getActivity(FuliAdapter adapter) {
			return adapter.getOuter();
		}

		public FuliAdapter(Context cxt) {
			super(cxt);
		}

		public List<FuliModel> items;

		@Override
		public final int getCount() {
			// Returns 0 while items is null, so the list stays empty until items is assigned.
			int count = items == null ? 0 : items.size();
			return count;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			FuliViewHolder holder = null;
			// The holder rides in the row's tag, so a recycled row reuses the same holder object.
			if (convertView == null) {
				holder = new FuliViewHolder();
				convertView = inflater.inflate(R.layout.myfuli_listitem, null);
				convertView.setTag(holder);
			} else {
				holder = (FuliViewHolder) convertView.getTag();
			}
			holder.codeText = (TextView) convertView.findViewById(R.id.change_code);
			holder.merchantText = (TextView) convertView.findViewById(R.id.shanghu);
			holder.expiredText = (TextView) convertView.findViewById(R.id.expiredtime);
			holder.detailText = (TextView) convertView.findViewById(R.id.see_detail);
			final FuliModel fuliModel = items.get(position);
			// The detail listener receives this row's model and position for the current bind.
			holder.detailText.setOnClickListener(new MyFuliItemClickListener(this,fuliModel,position));
			holder.codeText.setText(items.get(position).code);
			holder.merchantText.setText(items.get(position).merchantName);
			holder.expiredText.setText(items.get(position).expiredTime);
			return convertView;
		}

		private MyFuli getOuter() {
			return MyFuli.this;
		}
	}
	public final class FuliViewHolder{
		public TextView codeText;
		public TextView merchantText;
		public TextView expiredText;
		public TextView detailText;
	}

	public static void requestPage(MyFuli myFuli, String action) {
		myFuli.loadPage(action);
	}
	
	private void loadPage(String action) {
		// Repeating the previous action asks for the next page, and any other action restarts at
		// page 1. For example, two identical load-more actions after page 1 request page 2 and
		// then page 3.
		if (lastRequested.equals(action)) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		ApiClient apiClient = ApiClient.Holder.getInstance();
		int page = this.pageIndex;
		MyFuliLoadCallback callback = new MyFuliLoadCallback(this, action);
		// signed parameters and the paged list URL
		String[] params = {"pageIndex" + page, "pageSize10", MyApplication.getEuid()};
		// For page 3 the URL is myFuliUrl + "?pageIndex=3&pageSize=10" followed by the euid
		// parameter. params holds "pageIndex3", "pageSize10" and the euid, and postWithSignature
		// sends them to Config.serviceUrl.
		String url = new StringBuilder(String.valueOf(ApiUrls.myFuliUrl)).append("?pageIndex=").append(page).append("&pageSize=10")
				.append(MyApplication.getEuidParam()).toString();
		// FuliListCallback wraps a MyFuliLoadCallback that keeps the action which asked for this
		// page.
		new FormRequest(this).postWithSignature(Config.serviceUrl, params, url, new FuliListCallback(apiClient, callback));
	}
	
}
