/*
 * Shows a pull-to-refresh list of notices, ten per page, titled by the "name" extra. initData
 * first fills the adapter from a list stored under "noticelist", if there is one, and then
 * requests page 1. The refresh listener and load callback receive the activity, and the static
 * accessors can reach its list, adapter and list view. loadData keeps the page counter: a
 * load-more step increments it and any other load resets it to 1. Each row looks up its read state
 * by notice code in the app database and sets the text color and read icon from it.
 */
package com.cn.selnevan.fragment;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.BaseBusAdapter;
import app.ui.BbsListCallback;
import app.ui.NoticeItemClickListener;
import app.ui.NoticeLoadCallback;
import app.ui.NoticeRefreshListener;
import app.ui.UpdateState;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.BusBBSBean;
import com.cn.selnevan.view.MyTopBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NoticeActivity extends BaseActivity{
    
    private MyTopBar topBar;
	private PullToRefreshListView listView;
	private NoticeAdapter adapter;
	private UpdateState dataLoader;
	/**
	 * The backing list given to the adapter in initData. If a cached list is found, the adapter
	 * holds that list instead, so this field and adapter.list are then different objects.
	 */
	private ArrayList<BusBBSBean> list = new ArrayList<BusBBSBean>();
	/**
	 * The page number last requested. It starts at 1 and every loadData call rewrites it.
	 */
	private int page = 1;

	/**
	 * Static accessors expose private state to code outside the class, with the activity passed in
	 * explicitly.
	 */
	public static PullToRefreshListView getListView(NoticeActivity activity) {
		return activity.listView;
	}

	public static NoticeAdapter getAdapter(NoticeActivity activity) {
		return activity.adapter;
	}

	public static void setList(NoticeActivity activity, ArrayList list) {
		activity.list = list;
	}

	public static ArrayList getList(NoticeActivity activity) {
		return activity.list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the layout is inflated before the base
		// class's onCreate runs.
		super.setContentView(R.layout.notice_layout);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * initListeners and initData read listView and topBar, so they depend on this running first.
	 */
	@Override
	protected final void initViews() {
		topBar = (MyTopBar) findViewById(R.id.topbar);
		topBar.contentTitleText.setText(getIntent().getStringExtra("name"));
		listView = (PullToRefreshListView) findViewById(R.id.notice_listview);
	}
	@Override
	protected final void initListeners() {
		// Pulling from both the start and the end of the list is enabled, and both gestures report
		// to the same NoticeRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new NoticeRefreshListener(this));
	}

	@Override
	protected final void initData() {
		adapter = new NoticeAdapter(this);
		adapter.list = list;
		listView.setAdapter(adapter);
		listView.showHeader(true);
		// The cached list is shown at once, so the screen is not empty while fresh data is
		// fetched. The cast assumes that whatever was stored under "noticelist" is an ArrayList.
		Object obj = AppUtils.readObject(this, "noticelist");
		if (obj != null) {
			ArrayList<BusBBSBean> nativeArray = (ArrayList)obj;
			adapter.list = nativeArray;
			adapter.notifyDataSetChanged();
		}
		loadData("PULL_FROM_START");
	}

	public static void loadData(NoticeActivity activity, String refreshing) {
		activity.loadData(refreshing);
	}

	/**
	 * Picks the page and sends one GET. An initial load requests page 1, and two load-more calls
	 * after it request pages 2 and 3. dataLoader is created once and reused by every later
	 * request. The NoticeLoadCallback is given this activity and the refreshing string.
	 */
	private void loadData(String refreshing) {
		if (loadMoreMode.equals(refreshing)) {
			page++;
		} else {
			page = 1;
		}
		if (dataLoader == null) {
			dataLoader = new UpdateState();
		}
		int tmpIndex = page;
		NoticeLoadCallback loadCallback = new NoticeLoadCallback(this, refreshing);
		// The URL is noticeListUrl, then "&count=10&page=N", then the pair from
		// hashPairWithKey("1", "NoticeList"). For page 2 the middle part reads "&count=10&page=2".
		String url = new StringBuilder(String.valueOf(ApiEndpoints.noticeListUrl)).append("&count=10&page=").append(tmpIndex)
				.append(MyApplication.hashPairWithKey("1", "NoticeList")).toString();
		new ApiClient(this).getWithUserAgent(url, null, new BbsListCallback(dataLoader, loadCallback));
	}

	/**
	 * The list field is public and is assigned by the activity, not by the constructor. getCount
	 * treats a null list as empty.
	 */
	public final class NoticeAdapter extends BaseBusAdapter {
        
	    private Context context;
        public List<BusBBSBean> list;
        public NoticeAdapter(Context context){
            this.context = context;
        }
        @Override
        public final int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public final View getView(int position, View convertView, final ViewGroup parent) {
            
            // Child views are looked up once when a row is inflated and are kept in a ViewHolder
            // stored as the view's tag. Recycled rows reuse the holder.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.notice_listview_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.icon = (TextView) convertView.findViewById(R.id.icon);
                holder.readIcon = (TextView) convertView.findViewById(R.id.readicon);
                holder.titleLayout = (StatelistLinearlayout) convertView.findViewById(R.id.titleLayout);
                holder.line = (LinearLayout) convertView.findViewById(R.id.line);
                holder.titleLayout.setTag(list.get(position));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // The divider is hidden only on the last row. With 10 items, position 9 hides it and
            // positions 0 to 8 show it. It is set on every bind because a recycled row keeps its
            // old visibility.
            if (position == list.size()-1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // The backgrounds are rebuilt on each bind: white normally and gray_4 while pressed.
            holder.titleLayout.setNormalShape(Color.WHITE, 0, 0, 0).setPressedShape(getResources().getColor(R.color.gray_4), 0, 0, 0).applyStateList();
            BusBBSBean busBean = list.get(position);
            holder.title.setText(busBean.title);
            holder.noticeCode = busBean.content;
            holder.time.setText(busBean.time);
            final String codeString = busBean.code;
            // State 1 gives black_1 text and the read icon. State 2 inserts a notice_state row
            // with state '0' and shows the unread icon. Any other value shows the unread icon.
            // Every state except 1 uses black text.
            int readState = MyApplication.dbHelper.getNoticeState(codeString);
            holder.title.setTextColor(readState == 1 ? getColorById(R.color.black_1):Color.BLACK);
            holder.time.setTextColor(readState == 1 ? getColorById(R.color.black_1):Color.BLACK);
            if (readState == 2) { //insert into db
                MyApplication.dbHelper.db.execSQL("insert into notice_state(notice_code,state) values(?,'0')", new Object[]{busBean.code});
                holder.readIcon.setBackgroundResource(R.drawable.icon_unread);
            } else if (readState == 1){
                holder.readIcon.setBackgroundResource(R.drawable.icon_read);
                
            } else {
                holder.readIcon.setBackgroundResource(R.drawable.icon_unread);
            }
            // A new listener is attached on each bind, so a recycled row's click carries the bean
            // for its current position.
            holder.titleLayout.setOnClickListener(new NoticeItemClickListener(this, busBean));
            return convertView;
        }
        
        final class ViewHolder {
            TextView title, icon, time, readIcon;
            String noticeCode;
            StatelistLinearlayout titleLayout;
            LinearLayout line;
        }

        /**
         * Gives code that holds only the adapter a way to reach the enclosing activity.
         */
        public NoticeActivity getActivity() {
            return NoticeActivity.this;
        }

    }
}
