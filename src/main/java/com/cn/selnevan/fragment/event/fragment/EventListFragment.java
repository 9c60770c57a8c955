/*
 * Shows one type of event as a pull-to-refresh list that pages through a remote list ten items at
 * a time. onCreateView builds the list and attaches refresh and scroll listeners that hold this
 * fragment. It then fills the adapter from a per-type cache if one was saved and requests page
 * one. loadEvents tracks the page number: a load-more tag moves to the next page, and anything
 * else starts over. The static methods give outside code access to the private view, adapter, type
 * and event list.
 */
package com.cn.selnevan.fragment.event.fragment;

import app.ui.AppUtils;
import app.ui.EventApi;
import app.ui.EventListLoadListener;
import app.ui.EventListRefreshListener;
import app.ui.EventListScrollListener;
import app.ui.EventUrls;
import app.ui.EventsAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.event.EventsBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lint is silenced for the non-default constructor. When the system recreates this fragment it
 * uses the empty constructor, and type comes back from the saved state in onCreateView.
 */
@SuppressLint("ValidFragment")
public class EventListFragment extends BaseFragment{

	/**
	 * Selects which events are fetched and which cache entry is read; it survives recreation
	 * through the "EventList:type" key.
	 */
	private int type;
	private PullToRefreshListView listView;
	private View emptyView;
	private EventsAdapter adapter;
	
	/**
	 * Cleared by every loadEvents call, so it stays true only until the first request goes out.
	 */
	public boolean firstLoad = true;
	int pageIndex = 1;

	public EventListFragment() {
	}

	public EventListFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A saved type wins over the field, which a recreated instance built with the empty
		// constructor never had set.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("EventList:type")) {
			type = savedInstanceState.getInt("EventList:type");
		}
		View view = inflater.inflate(R.layout.eventlist_layout, container, false);
		
		listView = (PullToRefreshListView) view.findViewById(R.id.events_listview);
		emptyView = view.findViewById(R.id.empty_tv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new EventListRefreshListener(this));
		listView.setOnScrollListener(new EventListScrollListener(this));
		adapter = new EventsAdapter(getActivity());
		listView.setAdapter(adapter);
		
		setLoading(true);
		// The cache key is per type, so type 2 reads "eventcache_2"; a null or non-ArrayList value
		// is ignored and the adapter keeps its empty state.
		Object obj = AppUtils.readObject(getActivity(), "eventcache_" + type);
		if (obj != null && obj instanceof ArrayList) {
			adapter.events = (ArrayList<EventsBean>) obj;
			adapter.notifyDataSetChanged();
		}
		// Page one is always requested, even when cached rows were just shown.
		loadEvents(null);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("EventList:type", type);
	}
	private ArrayList<EventsBean> events;
	public static void setEvents(EventListFragment listFragment,ArrayList events) {
		listFragment.events = events;
	}
	public static ArrayList getEvents(EventListFragment listFragment) {
		return listFragment.events;
	}
	public static int getType(EventListFragment eventListFragment) {
		return eventListFragment.type;
	}
	public static void loadEvents(EventListFragment eventListFragment, String tag){
		eventListFragment.loadEvents(tag);
	}
	private void loadEvents(String tag){
		firstLoad = false;
		// Only the inherited loadMoreTag advances the page; null, as passed from onCreateView, or
		// any other tag resets to page one, so a refresh then two load-mores ask for pages 1, 2
		// and 3.
		if (loadMoreTag.equals(tag)) {
			pageIndex ++;
		}else pageIndex = 1;
		EventApi eventApi = EventApi.InstanceHolder.getInstance();
		getActivity();
		// Query values and the signing array match: type 4 on page 2 gives
		// "?type=4&pageIndex=2&pageSize=10" and {"type4","pageIndex2","pageSize10"}, each name and
		// value joined with no separator.
		eventApi.fetchEventList(
				EventUrls.listUrl+"?type="+type+"&pageIndex="+pageIndex+"&pageSize=10",
				new String[]{"type"+type,"pageIndex"+pageIndex,"pageSize10"}, new EventListLoadListener(this, tag));
	}
	public static PullToRefreshListView getListView(EventListFragment eventListFragment){
		return eventListFragment.listView;
	}
	public static View getEmptyView(EventListFragment eventListFragment){
		return eventListFragment.emptyView;
	}
	public static EventsAdapter getAdapter(EventListFragment eventListFragment){
		return eventListFragment.adapter;
	}
	
	

}
