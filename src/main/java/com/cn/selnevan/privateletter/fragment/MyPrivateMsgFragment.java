/*
 * Shows the user's private messages in a pull-to-refresh list and fetches them page by page. On
 * view creation it shows a loading state and calls checkLoginAndLoad. When Config.baseUrlH is not
 * yet valid, that method first loads the domain list through RefreshCallback; otherwise it
 * requests a page. loadPage picks the page from refreshMode, builds the request URL and hands the
 * response to PrivateLetterListParser with a PrivateLetterListLoadCallback for this fragment. The
 * public static methods let outside code reach the private views and restart loading, while
 * canLoad keeps requests from overlapping.
 */
package com.cn.selnevan.privateletter.fragment;

import app.ui.AppConfig;
import app.ui.ApiEndpoints;
import app.ui.ApiClient;
import app.ui.PrivateLetterListHolder;
import app.ui.PrivateLetterListParser;
import app.ui.PrivateLetterAdapter;
import app.ui.PullRefreshListener;
import app.ui.RefreshCallback;
import app.ui.LoginCheckCallback;
import app.ui.PrivateLetterListLoadCallback;
import app.ui.ScreenUtils;
import app.ui.Config;
import app.ui.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyPrivateMsgFragment extends BaseFragment {
    private PrivateLetterAdapter adapter;
    private PullToRefreshListView listView;
    private View emptyView;
    /**
     * One-based page number sent as the page parameter; a load-more pull adds one and any other
     * pull starts again at 1.
     */
    int pageIndex=1;
    /** The pull mode of the last pull (PullRefreshListener); MODE_LOAD_MORE asks for the next page. */
    public String refreshMode;
    /**
     * Cleared when a request starts, and nothing in this class sets it back to true, so another
     * page loads only after outside code resets this field.
     */
    public boolean canLoad = true;
    public List<PrivateLetterModel> messages;
    private PrivateLetterListHolder loader;

    public static PullToRefreshListView getRefreshListView(MyPrivateMsgFragment fragment) {
        return fragment.listView;
    }

    public static View getEmptyView(MyPrivateMsgFragment fragment) {
        return fragment.emptyView;
    }

    public static PrivateLetterAdapter getAdapter(MyPrivateMsgFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	View view = inflater.inflate(R.layout.myprivate_list,container,false);
    	listView = (PullToRefreshListView) view.findViewById(R.id.msg_listview);
    	// BOTH enables pulling from the top and from the bottom of the list.
    	listView.setMode(PullToRefreshBase.Mode.BOTH);
    	
    	adapter = new PrivateLetterAdapter(getActivity());
    	// 设置适配器
    	listView.setAdapter(adapter);
    	emptyView = view.findViewById(R.id.empty_textview);
    	listView.setOnRefreshListener(new PullRefreshListener(this));

    	loader=new PrivateLetterListHolder();
    	showLoading(true);
    	this.checkLoginAndLoad();
    	return view;
    }
    
    
    public static void refreshMessages(MyPrivateMsgFragment fragment) {
        fragment.checkLoginAndLoad();
    }

    private void checkLoginAndLoad() {
        // Without a valid base URL the domain list is loaded first and this call returns;
        // RefreshCallback receives this fragment for the follow-up.
        if (!StringUtils.isValid(Config.baseUrlH)) {
            AppConfig.AppConfigHolder.getInstance().loadDomains(new RefreshCallback(this));
            return;
        }
        loadPage();
    }
    
    public static void loadNextPage(MyPrivateMsgFragment fragment) {
        fragment.loadPage();
    }
    
    private void loadPage() {
        if (this.canLoad) {
            this.canLoad = false;
            // Example: after pages 1 and 2 were loaded, a load-more pull requests page 3; a null
            // or any other mode goes back to page 1.
            if (MODE_LOAD_MORE.equals(this.refreshMode)) {
                this.pageIndex++;
            } else {
                this.pageIndex = 1;
            }
            
        	PrivateLetterListHolder holder = this.loader;
        	int i = this.pageIndex;
	        PrivateLetterListLoadCallback callback = new PrivateLetterListLoadCallback(this);
	        // The query ends with count=10, asking for ten messages per page; the user's mid
	        // parameter and a hash of the phone number keyed with MyMSGList come before it.
	        String url = new StringBuilder(String.valueOf(ApiEndpoints.myMsgListUrl)).append(MyApplication.getUserParam("mid")).append(MyApplication.hashPairWithKey(new StringBuilder(String.valueOf(MyApplication.userCenter.phone)).toString(), "MyMSGList")).append("&count=10&page=").append(i).toString();
	        new ApiClient().getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new PrivateLetterListParser(holder, callback));
        }
    }
    
    public static void loginAndLoad(MyPrivateMsgFragment fragment) {
			// When ScreenUtils.verboseEnabled is set the page loads at once; otherwise an
			// automatic login runs first and LoginCheckCallback gets the fragment.
			if (ScreenUtils.verboseEnabled) {
			    fragment.loadPage();
		   } else {
			    ApiClient.Holder.getInstance().autoLogin(fragment.getActivity(), new LoginCheckCallback(fragment));
			}
    }
}
