/*
 * Shows a paged, pull-to-refresh list of the users who liked one street view, whose id arrives as
 * the "streetScapeId" intent extra. initListener reads that id and requests the first page; the
 * pull listener and the load callback are both built with this activity, and public static
 * accessors expose its list view, adapter and user list to outside code. Each request asks for ten
 * users and goes through ApiClient with a UserListParser wrapping the load callback. initView must
 * run before initListener, because initListener calls showHeader on the list view that initView
 * looks up.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.ApiClient;
import app.ui.BaseListAdapter;
import app.ui.PersonItemClickListener;
import app.ui.PersonListLoadCallback;
import app.ui.PersonListPullListener;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.UserListParser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.cn.selnevan.view.circleimage.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 查看详情后的点赞用户列表界面
 */
public class StreetsViewsDetailPersonListActivity extends BaseActivity {

	private PullToRefreshListView praiseUserList;
	private PersonAdapter adapter;
	/**
	 * Starts as an empty list; the adapter below renders its own items field and does not read
	 * this one.
	 */
	private List<UserCenter> userList = new ArrayList<UserCenter>();
	private String streetScapeId;
	/**
	 * One-based page number written into the request URL; it has no upper bound.
	 */
	int pageIndex;

	public static PullToRefreshListView getListView(StreetsViewsDetailPersonListActivity a) {
		return a.praiseUserList;
	}

	public static PersonAdapter getAdapter(StreetsViewsDetailPersonListActivity a) {
		return a.adapter;
	}

	/**
	 * Stores the given list object itself, so later changes made through that reference show up
	 * here.
	 */
	public static void setUserList(StreetsViewsDetailPersonListActivity a, List list) {
		a.userList = list;
	}

	public static List getUserList(StreetsViewsDetailPersonListActivity a) {
		return a.userList;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before the base onCreate, so it is already in place during that call.
		setContentView(R.layout.streetviews_detail_praiseuser_list);
		super.onCreate(arg0);
	}

	@Override
	protected final void initView() {
		praiseUserList = (PullToRefreshListView) findView(R.id.praiseUserLv);
		// Mode BOTH allows both the pull-down and the pull-up gesture on this list.
		praiseUserList.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new PersonAdapter(this);
		praiseUserList.setAdapter(adapter);
		praiseUserList.setOnRefreshListener(new PersonListPullListener(this));
	}

	@Override
	protected final void initListener() {
		streetScapeId = getIntent().getStringExtra("streetScapeId");
		praiseUserList.showHeader(true);
		// A null direction takes the first-page branch in loadPage, so the screen always opens on
		// page 1.
		loadPage(null);
	}

	/** 加载上一页、下一页 */
	public static void requestPage(StreetsViewsDetailPersonListActivity a, String direction) {
		// The direction string decides whether loadPage resets to page 1 or advances one page.
		a.loadPage(direction);
	}

	private void loadPage(String direction) {
		// Only a direction equal to loadMoreFlag advances the page; null or any other value resets
		// it to 1. Calling equals on loadMoreFlag means a null direction does not throw. Example:
		// from page 2, a load-more gives page 3 and a refresh gives page 1.
		if (loadMoreFlag.equals(direction)) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		PersonListLoadCallback callback = new PersonListLoadCallback(this, direction);
		// With a street view id of abc on page 3, the query part is
		// &streetViewId=abc&pageSize=10&pageIndex=3&ver= followed by the app version.
		String url = new StringBuilder(String.valueOf(StreetViewUrls.clickUserListUrl)).append("&streetViewId=")
				.append(streetScapeId).append("&pageSize=10&pageIndex=").append(pageIndex).append("&ver=")
				.append(MyApplication.appVersion).toString();
		// The callback carries this request's direction, and the parser gets the service singleton
		// along with that callback.
		new ApiClient(this).request(url, (String) null, new UserListParser(service, callback));
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	/** 用户适配器 */
	public final class PersonAdapter extends BaseListAdapter {

		public PersonAdapter(Context context) {
			super(context);
		}

		public List<UserCenter> items;

		@Override
		public final int getCount() {
			// Null items yields zero rows, so getView is never asked for a row before items is
			// set.
			return items == null ? 0 : items.size();
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; its holder is stored as the
			// tag so recycled rows skip the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(StreetsViewsDetailPersonListActivity.this).inflate(
						R.layout.streetviews_detail_praiseuser_list_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			UserCenter bean = items.get(position);
			imageLoader.displayImage(bean.address, holder.avatar, imageOptions);
			holder.nameText.setText(bean.extraInfo);
			// Backgrounds alternate: rows 0, 2 and 4 get listview_selector2, and rows 1, 3 and 5
			// get listview_selector.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.listview_selector2);
			} else {
				convertView.setBackgroundResource(R.drawable.listview_selector);
			}
			// A new listener is set on every bind because a recycled row may earlier have shown a
			// different user.
			convertView.setOnClickListener(new PersonItemClickListener(this, bean));
			return convertView;
		}

		/** 视图容器 */
		final class ViewHolder {
			CircularImage avatar;
			TextView nameText;

			public ViewHolder(View convertView) {
				this.avatar = (CircularImage) convertView.findViewById(R.id.personImg);
				this.nameText = (TextView) convertView.findViewById(R.id.personNameTxt);
			}
		}

		/**
		 * Lets code that holds only the adapter reach the enclosing activity.
		 */
		public StreetsViewsDetailPersonListActivity getOuter() {
			return StreetsViewsDetailPersonListActivity.this;
		}
	}

}
