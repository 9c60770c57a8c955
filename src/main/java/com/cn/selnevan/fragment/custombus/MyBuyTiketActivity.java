/*
 * Shows the current user's ticket purchase records as a paged pull-to-refresh list. initView finds
 * the list and empty view. initData enables pulling at both ends with a
 * MyBuyTicketRefreshListener, and initListener attaches a CheckLineAdapter and requests page 1.
 * Every request goes through loadPage, which hands the reply to CheckLinePageHandler and then to a
 * MyBuyTicketLoadCallback carrying the origin tag. The static accessors expose the list state to
 * code outside the class.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.CheckLineAdapter;
import app.ui.CheckLinePageHandler;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.MyBuyTicketLoadCallback;
import app.ui.MyBuyTicketRefreshListener;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 *  我的买票记录
 */
public class MyBuyTiketActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private CheckLineAdapter adapter;
    /**
     * Cleared whenever loadPage sends a request; in this class only enableLoadMore sets it back to
     * true.
     */
    private boolean canLoadMore = true;
    private View emptyView;
    private ArrayList<BusBaseBean> busList;
    /**
     * One-based page number; loadPage resets it to 1 or adds one.
     */
    private int pageCount ;

    public static View getEmptyView(MyBuyTiketActivity activity) {
        return activity.emptyView;
    }

    public static PullToRefreshListView getListView(MyBuyTiketActivity activity) {
        return activity.listView;
    }

    public static CheckLineAdapter getAdapter(MyBuyTiketActivity activity) {
        return activity.adapter;
    }

    public static boolean isLoadMoreEnabled(MyBuyTiketActivity activity) {
        return activity.canLoadMore;
    }

    public static void enableLoadMore(MyBuyTiketActivity activity) {
        activity.canLoadMore = true;
    }

    public static void setBusList(MyBuyTiketActivity activity, ArrayList busList) {
        activity.busList = busList;
    }

    public static ArrayList getBusList(MyBuyTiketActivity activity) {
        return activity.busList;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mybuytiket_layout);
		// The layout is set before the base onCreate call, so it exists for any setup that call
		// starts.
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected final void initView() {
		
		listView = findView(R.id.checkline_listview);
		emptyView = findView(R.id.empty_tv);
	}
	
	@Override
	protected final void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MyBuyTicketRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new CheckLineAdapter(this);
		listView.setAdapter(adapter);
		showLoading(true);
		// A null tag never equals loadMoreTag, so the first load is page 1.
		loadPage(null);
	}

	public static void requestPage(MyBuyTiketActivity activity, final String fromWhere) {
		activity.loadPage(fromWhere);
	}

	
	private void loadPage(final String fromWhere) {
		// loading more goes to the next page, anything else starts over
		if(loadMoreTag.equals(fromWhere)){
			  pageCount ++;
		} else{
			  pageCount = 1;
		}

		canLoadMore = false;
		
		// Signing entries run name and value together, e.g. page 3 gives "page3" and "per_page10",
		// plus the user id entry.
		String[] str = new String[]{"page" + pageCount, "per_page"+10 , MyApplication.appendUserId("user_id")};
		// Query string mirrors those values, e.g. ?page=3&per_page=10 followed by the user
		// parameter; the page size is fixed at 10.
		String url = ApiUrls.MY_BUY_TICKET_URL + "?page=" + pageCount + "&per_page="+10  + MyApplication.getUserParam("user_id");
		// The reply goes to CheckLinePageHandler with the shared LineDataService instance, then to
		// a load callback given this activity and fromWhere.
		new FormRequest(this).postWithSignature(str, url, new CheckLinePageHandler(LineDataService.SingletonHolder.getInstance(),
				new MyBuyTicketLoadCallback(this, fromWhere)));
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v); 
	     switch (v.getId()){

        }
    }
}
