/*
 * Lists the user's own events of one of two kinds in a pull-to-refresh list, paged ten at a time.
 * The type, 1 or 2, chooses both the empty-state text and icon in onCreateView and the endpoint in
 * loadEvents. After attaching refresh and scroll listeners and an adapter, onCreateView requests
 * page one; later calls pass a tag, and a load-more tag moves to the next page. Unlike the general
 * event list, it reads no cached events. Static methods expose the private views, adapter and
 * event list.
 */
package com.cn.selnevan.fragment.event.fragment;

import app.ui.AppUtils;
import app.ui.EventApi;
import app.ui.EventFragmentCallback;
import app.ui.EventUrls;
import app.ui.EventsAdapter;
import app.ui.MyEventRefreshListener;
import app.ui.MyEventScrollListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.event.EventsBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lint is silenced for the type constructor. A recreated instance comes from the empty constructor
 * and gets its type back from the saved state in onCreateView.
 */
@SuppressLint("ValidFragment")
public class MyEventFragment extends BaseFragment{

	/**
	 * Expected to be 1 or 2; any other value sets no empty text or icon and picks no endpoint.
	 */
	private int type;
	private PullToRefreshListView listView;
	private TextView emptyTextView;
	private EventsAdapter adapter;
	
	public boolean firstLoad = true;
	int pageIndex = 1;
	
	public MyEventFragment() {
	}

	/**
	 * 1:参与,2:收藏
	 * @param type
	 */
	public MyEventFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores the type under "MyEvent:type", a key separate from the general list's, because
		// a recreated instance starts from the empty constructor.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("MyEvent:type")) {
			type = savedInstanceState.getInt("MyEvent:type");
		}
		View view = inflater.inflate(R.layout.eventlist_layout, container, false);
		
		listView = (PullToRefreshListView) view.findViewById(R.id.events_listview);
		emptyTextView = (TextView) view.findViewById(R.id.empty_tv);
		// Case 1 pairs emptyjoinevent with the empty_aaa icon and case 2 pairs emptyfavevent with
		// empty_fav_event, both placed through AppUtils.setCompoundDrawable with the argument 1.
		switch (type) {
		case 1://参与
			emptyTextView.setText(R.string.emptyjoinevent);
			AppUtils.setCompoundDrawable(getActivity(), 1, emptyTextView, R.drawable.empty_aaa);
			break;
		case 2://收藏
			emptyTextView.setText(R.string.emptyfavevent);
			AppUtils.setCompoundDrawable(getActivity(), 1, emptyTextView, R.drawable.empty_fav_event);
			break;
		}
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyEventRefreshListener(this));
		listView.setOnScrollListener(new MyEventScrollListener(this));
		adapter = new EventsAdapter(getActivity());
		listView.setAdapter(adapter);
		
		setLoading(true);
		// The first request carries a null tag, so it always asks for page one.
		loadEvents(null);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("MyEvent:type", type);
	}
	
	private ArrayList<EventsBean> events;
	public static void setEvents(MyEventFragment listFragment,ArrayList events) {
		listFragment.events = events;
	}
	public static ArrayList getEvents(MyEventFragment listFragment) {
		return listFragment.events;
	}
	public static void loadEvents(MyEventFragment myEventFragment, String tag){
		myEventFragment.loadEvents(tag);
	}
	private void loadEvents(String tag){
		firstLoad = false;
		// The inherited loadMoreTag advances pageIndex by one; a null tag or any other value
		// restarts at 1.
		if (loadMoreTag.equals(tag)) {
			pageIndex ++;
		}else pageIndex = 1;
		
		String url = null;
		// Type 1 requests joinedUrl and type 2 requests favoriteUrl.
		switch (type) {
		case 1:
			url = EventUrls.joinedUrl;
			break;
		case 2:
			url = EventUrls.favoriteUrl;
			break;
		}
		EventApi eventApi = EventApi.InstanceHolder.getInstance();
		getActivity();
		// The "euid" user parameter is appended to the query, and appendUserId("euid") supplies
		// the matching signing entry; page 3 gives an array starting "pageIndex3","pageSize10".
		eventApi.fetchEventList(
				url+"?pageIndex="+pageIndex+"&pageSize=10"+MyApplication.getUserParam("euid"),
				new String[]{"pageIndex"+pageIndex,"pageSize10",MyApplication.appendUserId("euid")}, 
				new EventFragmentCallback(this, tag));
	}
	
	public static PullToRefreshListView getListView(MyEventFragment myEventFragment){
		return myEventFragment.listView;
	}
	public static TextView getEmptyTextView(MyEventFragment myEventFragment){
		return myEventFragment.emptyTextView;
	}
	public static EventsAdapter getAdapter(MyEventFragment myEventFragment){
		return myEventFragment.adapter;
	}

}
