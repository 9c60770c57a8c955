/*
 * Shows a pull-to-refresh list of FansModel rows, fetched five per page from Config.commendsUrl.
 * onCreateView shows any list cached under "sng_list" at once and then requests page 1. The
 * refresh and scroll listeners receive this fragment, refreshData is the static entry that starts
 * a load, and a load-more request moves to the next page while any other request starts again at
 * page 1. FansListCallback and FansLoadCallback handle each reply, and the static accessors give
 * outside classes the list view, adapter and reload flag.
 */
package com.cn.selnevan.njlife;

import app.ui.ApiClient;
import app.ui.AppUtils;
import app.ui.BaseListAdapter;
import app.ui.Config;
import app.ui.FansApi;
import app.ui.FansListCallback;
import app.ui.FansLoadCallback;
import app.ui.FansRefreshListener;
import app.ui.ItemClickListener;
import app.ui.StringUtils;
import app.ui.LoadMoreScrollListener;
import app.ui.ScreenUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.njlife.model.FansModel;
import com.cn.selnevan.njlife.model.attachModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class sng_main_fragment extends BaseFragment {

	private FansAdapter adapter;
	public ArrayList<FansModel> fansList;
	private PullToRefreshListView listView;

	/**
	 * Cleared at the start of every load; setNeedReload sets it and isNeedReload reads it from
	 * outside.
	 */
	private boolean needReload = true;

	/**
	 * Page number of the last request; a fresh load resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * Compared with the clock in onHiddenChanged; while it is still 0, any showing triggers a
	 * reload.
	 */
	long lastRefreshTime;

	public static PullToRefreshListView getListView(sng_main_fragment fragment) {
		return fragment.listView;
	}

	public static FansAdapter getAdapter(sng_main_fragment fragment) {
		return fragment.adapter;
	}

	public static boolean isNeedReload(sng_main_fragment fragment) {
		return fragment.needReload;
	}

	public static void setNeedReload(sng_main_fragment fragment) {
		fragment.needReload = true;
	}

	public final class FansAdapter extends BaseListAdapter {
		public ArrayList<FansModel> data;

		public static sng_main_fragment getFragment(FansAdapter adapter) {
			return adapter.getOuterFragment();
		}

		private final sng_main_fragment getOuterFragment() {
			return sng_main_fragment.this;
		}

		public FansAdapter(final Context context) {
			super(context);

		}

		@Override
		public final int getCount() {
			// A null list, as before the cache or the first reply is set, shows as an empty list.
			return data == null ? 0 : data.size();
		}

		@Override
		public final Object getItem(int i) {
			// Rows are addressed by position only; a click reaches ItemClickListener with this
			// adapter and the row index instead of a model.
			return null;
		}

		@Override
		public final long getItemId(int i) {
			return i;
		}

		@Override
		public final View getView(int i, View view, ViewGroup viewgroup) {
			ViewHolder holder;
			// Rows are recycled: a new view is inflated only when the list has none to reuse, and
			// the holder rides on the view's tag.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.sng_listitem, null);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			Bundle presetExtras = new Bundle();
			presetExtras.putString("hdid", data.get(i).userName);

			holder.timeText = (TextView) view.findViewById(R.id.timer);

			view.setBackgroundResource(R.drawable.votelistitem_selector);
			view.setOnClickListener(new ItemClickListener(this, i));

			holder.badgeImage = (ImageView) view.findViewById(R.id.imageView4);

			holder.picImage = (ImageView) view.findViewById(R.id.pic1);

			// The picture is hidden before deciding, so a recycled row never keeps the picture of
			// the row it showed before.
			ArrayList<attachModel> attachs = data.get(i).attachments;

			// Only the first attachment counts. "none", a null URL or no attachment hides the
			// picture.
			holder.picImage.setVisibility(View.GONE);
			if (attachs != null && !attachs.isEmpty()) {
				if ("none".equals(attachs.get(0).url)) {
					holder.picImage.setVisibility(View.GONE);
				} else {
					if (attachs.get(0).url != null) {
						holder.picImage.setVisibility(View.VISIBLE);
						imageLoader.displayImage(data.get(i).attachments.get(0).url,
								holder.picImage, imageOptions);

						// Sizes scale with screen width: at a maxWidth of 1080 the picture is 648
						// wide and 421 high, and FIT_XY stretches the image to exactly that box.
						holder.picImage.getLayoutParams().height = (int) (ScreenUtils.maxWidth * 0.39);
						holder.picImage.getLayoutParams().width = (int) (ScreenUtils.maxWidth * 0.6);

						holder.picImage.setScaleType(ImageView.ScaleType.FIT_XY);

					}

				}

			}

			holder.contentText = (TextView) view.findViewById(R.id.content);
			String phone = data.get(i).phone;
			// A valid phone field is parsed as HTML and appended to the blank string resource;
			// joining with + turns the result into plain text, so the markup is dropped. Otherwise
			// the raw value, possibly null or empty, is set as it is.
			if (StringUtils.isValid(phone)) {
				holder.contentText.setText(sng_main_fragment.this.getResources()
						.getString(R.string.blank)
						+ Html.fromHtml(data.get(i).phone));
			} else {
				holder.contentText.setText(phone);
			}

			holder.timeText.setText(data.get(i).title);

			holder.headImage = (ImageView) view.findViewById(R.id.imageView1);
			holder.usernameText = (TextView) view.findViewById(R.id.username);
			holder.usernameText.setText(data.get(i).content);
			holder.dateText = (TextView) view.findViewById(R.id.textView3);

			holder.dateText.setText(data.get(i).createTime);

			return view;

		}

	}

	public final class ViewHolder {

		public TextView usernameText;
		public ImageView headImage;
		public TextView timeText;
		public TextView contentText;
		public ImageView badgeImage;
		public TextView dateText;
		public ImageView picImage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		System.out.println("///在现场onCreateView");
		View view = inflater.inflate(R.layout.sng_main_fragment, container,
				false);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		// BOTH allows pulling from the top and from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new FansAdapter(getActivity());
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new FansRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));

		listView.showHeader(true);

		// The cached list is shown before any network reply, so the screen is not empty while page
		// 1 loads.
		Object obj = AppUtils.readObject(getActivity(), "sng_list");

		if (obj != null && obj instanceof ArrayList) {
			// The cast is unchecked: the cached list is assumed to hold FansModel items.
			ArrayList<FansModel> cache = (ArrayList<FansModel>) obj;
			adapter.data = cache;
			adapter.notifyDataSetChanged();
		}

		// The first load asks for page 1 without the loading indicator, since cached rows may
		// already be showing.
		loadData(null, false);
		return view;
	}

	public static void refreshData(sng_main_fragment fragment, String refreshType) {

		// Loads started here never show the loading indicator.
		fragment.loadData(refreshType, false);
	}

	private void loadData(String refreshType, boolean showLoading) {

		needReload = false;

		// A null or any other refreshType resets to page 1. For example, two load-more calls after
		// the first load request pages 2 and 3, and the next pull-down starts at 1 again.
		if (loadMoreType.equals(refreshType)) {
			this.pageIndex++;
		} else {
			this.pageIndex = 1;
		}

		FansApi api = FansApi.Holder.getInstance();

		getActivity();
		int page = pageIndex;
		String pageSize = "5";
		RequestParams params = new RequestParams();
		params.put("pageIndex", String.valueOf(page));
		params.put("pageSize", pageSize);
		String url = Config.commendsUrl;
		ApiClient client = new ApiClient();

		// refreshType and showLoading travel to FansLoadCallback, so the reply is handled
		// according to how this load was started.
		client.postWithParams(url, params, new FansListCallback(api,
				new FansLoadCallback(this, refreshType, showLoading)));

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// reload when shown again at least ten minutes after the last refresh
		if (!hidden) {
			long now = System.currentTimeMillis();
			long delta = 10 * 60 * 1000;

			if (now - lastRefreshTime >= delta) {
				// A reload here shows the loading indicator, unlike the first load from
				// onCreateView.
				loadData(null, true);

			}

		}

		super.onHiddenChanged(hidden);
	}

}
