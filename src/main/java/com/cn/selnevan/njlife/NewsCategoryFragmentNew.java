/*
 * Shows one news category as a pull-to-refresh list whose header holds a swipeable banner strip
 * with position dots. When the activity is created it tries the cached NewsBean stored under
 * "newsdata_" plus the category id. A hit fills the list adapter and banners and queues handler
 * message 11; a miss requests the list from the network. requestNews builds the list URL and
 * passes the reply to NewsCategoryLoadCallback through NewsListCallback, clearing canRefresh until
 * setCanRefresh sets it again. Banners go straight to showBanners unless category "3" has its top
 * ad enabled, and the public static accessors open private views and state to code outside the
 * class.
 */
package com.cn.selnevan.njlife;

import app.ui.ApiClient;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.AdManager2;
import app.ui.FansApi;
import app.ui.NewsBannerCallback;
import app.ui.NewsBannerScrollTask;
import app.ui.NewsCategoryHandler;
import app.ui.NewsCategoryLoadCallback;
import app.ui.NewsCategoryPageListener;
import app.ui.NewsCategoryRefreshListener;
import app.ui.NewsCategoryScrollListener;
import app.ui.NewsItemClickListener;
import app.ui.NewsListCallback;
import app.ui.NewsUrls;
import app.ui.TopicNewsAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.njlife.model.NewsBean;
import com.cn.selnevan.view.MyChildViewPager;
import com.cn.selnevan.view.MyReLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * categoryId comes from the one-argument constructor and is written to the saved state,
 * so a fragment rebuilt through the empty constructor gets it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class NewsCategoryFragmentNew extends BaseFragment {
    private PullToRefreshListView pullListView;
    private ListView contentListView;

    private View headerView;

    private MyChildViewPager adViewPager;
    private LinearLayout dotLayout;
    private MyReLayout topLayout;

    private View adLayout;
    private ImageView adImage;
    private TextView adTitle;

    private TopicNewsAdapter adapter;
    MyApplication application;
    /**
     * 1-based page of the latest request; requestNews raises it for a load-more and resets it to 1
     * for any other type.
     */
    private int pageIndex = 1;
    /** This screen's refresh key (message 11 reloads page 1 over the cached list). */
    public static final String REFRESH_MODE = "PULL_FROM_START";
    /**
     * Cleared as each request starts and set back to true only through setCanRefresh;
     * getCanRefresh lets other code read it.
     */
    private boolean canRefresh = true;
    private String categoryId;
    /**
     * Written and read only through setNewsList and getNewsList; nothing else in this class
     * touches it.
     */
    private ArrayList<NewsBean> newsList;
    private String savedContent = "";
    /**
     * Serves as the list adapter's clickHandler, carries message 11 and runs autoScrollTask.
     */
    private Handler handler = new NewsCategoryHandler(this);

    /**
     * The empty constructor leaves categoryId null until onCreate restores it. With no saved id,
     * the cache key becomes "newsdata_null" and the URL carries "categoryId=null".
     */
    public NewsCategoryFragmentNew(){}
    public NewsCategoryFragmentNew(String categoryID){
        this.categoryId = categoryID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application=(MyApplication) getActivity().getApplication();
        System.out.println("///其他新闻onCreateView");
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey("TestFragment:Content")) {
            savedContent = savedInstanceState.getString("TestFragment:Content");

        }
        // A saved id overrides whatever the constructor set, so a recreated fragment keeps its
        // category.
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey("NewsCategory:categoryId")) {
            categoryId = savedInstanceState.getString("NewsCategory:categoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_category_layout_new,
                container, false);
        pullListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);

        // The header is inflated without a parent and added to the list, so the dot, top and pager
        // views below are looked up through the list.
        headerView = inflater.inflate(
                R.layout.news_category_layout_header, null);
        // BOTH lets the list be pulled from the top and from the bottom.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);

        contentListView = pullListView.getRefreshableView();
        contentListView.addHeaderView(headerView);

        adapter = new TopicNewsAdapter(getActivity());
        // onCreate has already run, so the adapter gets any restored category id.
        adapter.channelType = categoryId;
        adapter.clickHandler = handler;
        contentListView.setAdapter(adapter);

        dotLayout = (LinearLayout) contentListView
                .findViewById(R.id.dot_layout);
        topLayout = (MyReLayout) contentListView
                .findViewById(R.id.part_1_layout);
        adViewPager = (MyChildViewPager) contentListView
                .findViewById(R.id.imageviewpager);
        topLayout.viewPager = adViewPager;

        adLayout = view.findViewById(R.id.ad_layout);
        adImage = (ImageView) view.findViewById(R.id.ad_imageview);
        adTitle = (TextView) view.findViewById(R.id.adtitle_tv);

        pullListView
                .setOnRefreshListener(new NewsCategoryRefreshListener(this));
        pullListView.setOnScrollListener(new NewsCategoryScrollListener(this));
        adViewPager.setOnPageChangeListener(new NewsCategoryPageListener(this));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TestFragment:Content", savedContent);
        outState.putString("NewsCategory:categoryId", categoryId);
    }

    /**
     * 从本地缓存中读取新闻数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 一进入 改变状态
        pullListView.showHeader(true);

        contentListView.setFocusable(false);
        pullListView.getRefreshableView().scrollTo(0, 0);
        // For category 3 the key is "newsdata_3". Anything read back that is not a NewsBean, null
        // included, counts as a miss and triggers a network load.
        String cache = "newsdata_" + categoryId;
        Object obj = AppUtils.readObject(getActivity(), cache);
        if (obj != null && obj instanceof NewsBean) {
            NewsBean listBean = (NewsBean) obj;
            adapter.newsList = listBean.newsList;
            adapter.notifyDataSetChanged();

            loadBannerAds(listBean.headList);

            // Message 11 reaches this fragment's handler half a second after the cached list and
            // banners are set.
            handler.sendEmptyMessageDelayed(11, 500);
        } else {
            // A miss loads with refreshType and isUpdate false; pageIndex becomes 1 unless
            // refreshType equals loadMoreType.
            String loadingType = refreshType;
            requestNews(loadingType, false);
        }
    }

    /**
     * Millisecond timestamp checked in onHiddenChanged; while it stays 0, the first un-hide is
     * past the ten-minute limit and reloads.
     */
    public long lastLoadTime;

    /**
     * 更新焦点的圆点
     * @param currentDotPosition
     * @param dotLayout
     */
    public static void updateDots(int currentDotPosition, LinearLayout dotLayout){
        int dotLength = dotLayout.getChildCount();
        if (dotLength > 1) {
            for (int i = 0; i < dotLength; i++) {
                ImageView dot = (ImageView) dotLayout.getChildAt(i);
                if (i == currentDotPosition) {
                    dot.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    dot.setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * Static route into requestNews that always passes isUpdate false.
     */
    public static void loadNews(NewsCategoryFragmentNew fragment, String loadingType) {
        fragment.requestNews(loadingType, false);
    }

    /**
     * 加载新闻列表
     * @param loadingType 加载类型
     * @param isUpdate
     */
    private void requestNews(final String loadingType, final boolean isUpdate) {
        canRefresh = false;

        // Because the call is loadMoreType.equals(loadingType), the null type sent by
        // onHiddenChanged just compares false and resets to page 1. Two load-mores from page 1 ask
        // for page 3.
        if (loadMoreType.equals(loadingType)) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }

        FansApi api = FansApi.Holder.getInstance();
        FragmentActivity activity = getActivity();
        // isUpdate goes to the load callback with loadingType; onHiddenChanged passes true, the
        // other calls here pass false.
        NewsCategoryLoadCallback callback = new NewsCategoryLoadCallback(this, loadingType, isUpdate);
        // Example: newsListUrl + appVersion + "&categoryId=3&pageIndex=2". newsListUrl ends with
        // "ver=", where the version value belongs.
        String url = new StringBuilder(String.valueOf(NewsUrls.newsListUrl)).append(MyApplication.appVersion)
                .append("&categoryId=").append(categoryId).append("&pageIndex=").append(pageIndex).toString();
        new ApiClient(activity).request(url, (String) null, new NewsListCallback(api, callback));
    }

    /**
     * 显示焦点图
     * @param items
     */
    public static void showBannerList(NewsCategoryFragmentNew fragment, List items){
        fragment.showBanners(items);
    }


    private void showBanners(List<NewsBean> items) {
        // With no activity attached, or a null or empty list, the whole banner area is hidden and
        // no pages are built.
        if (getActivity() != null && items != null && !items.isEmpty()) {
            topLayout.setVisibility(View.VISIBLE);

            // Old dots are removed so repeated calls do not stack them, and the separate ad layout
            // is hidden while banners show.
            dotLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);

            List<View> views = new ArrayList<View>();
            int count = items.size();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < count; i++) {

                // A single banner gets no dot; for 3 banners three dots are added, the first one
                // selected.
                if (count > 1) {
                    ImageView image = new ImageView(getActivity());
                    if (i == 0) {
                        // 默认第一个圆点处于选中状态
                        image.setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        image.setBackgroundResource(R.drawable.dot_normal);
                    }

                    dotLayout.addView(image);
                }


                NewsBean model = items.get(i);
                View newView = inflater.inflate(
                        R.layout.native_viewpage_layout, null);
                views.add(newView);
                ImageView newImage = (ImageView) newView
                        .findViewById(R.id.new_imageview);
                TextView newTitle = (TextView) newView
                        .findViewById(R.id.news_title_textview);

                newTitle.setVisibility(View.VISIBLE);
                newImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(model.bigThumb,
                        newImage, displayOptions);
                newTitle.setText(model.title);
                // The redirect URL is kept as the image's tag, and the click listener receives the
                // whole model.
                newImage.setTag(model.redirectUrl);
                newImage.setOnClickListener(new NewsItemClickListener(this, model));

            }

            // This local adapter shadows the list adapter field. Each call gives the pager a fresh
            // set of pages and leaves the news list alone.
            ViewPagerAdapter adapter = new ViewPagerAdapter(views);
            adViewPager.setAdapter(adapter);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载焦点图
     * @param items
     */
    public static void loadBanners(NewsCategoryFragmentNew fragment, List items){
        fragment.loadBannerAds(items);
    }
    private void loadBannerAds(List<NewsBean> items) {
        // 分类 3 且广告开启时需要请求广告
        if ("3".equals(categoryId) && AppConfig.hzNewsListTop != null
                && AppConfig.hzNewsListTop.enabled) {
            AdManager2 adLoader = new AdManager2();
            getActivity();
            adLoader.loadHzAd(AppConfig.hzNewsListTop.adId,
                    AppConfig.hzNewsListTop.displayCount,
                    AppConfig.hzNewsListTop.refreshInterval,
                    new NewsBannerCallback(this, items));
        } else {
            showBanners(items);
        }
    }

    /***
     * 获取当前fragment的handler对象
     *
     * @return
     */
    public static Handler getHandler(NewsCategoryFragmentNew fragment) {
        return fragment.handler;
    }

    /**
     * Posted on handler five seconds after the fragment is shown and cancelled when it is hidden,
     * both only while the top ad is absent or disabled.
     */
    public Runnable autoScrollTask = new NewsBannerScrollTask(
            this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            long time = System.currentTimeMillis();
            // 600000 ms is ten minutes: coming back after 9 minutes keeps the list, and after 10
            // or more it reloads page 1 with isUpdate true.
            if (time - lastLoadTime >= 600000L) {
                String loadingType = null;
                requestNews(loadingType, true);
            }

            if (AppConfig.hzNewsListTop == null
                    || !AppConfig.hzNewsListTop.enabled) {
                // 广告未开启时，恢复焦点图的滚动
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 5000);
            }
        } else {
            // 停止滚动
            if (AppConfig.hzNewsListTop == null
                    || !AppConfig.hzNewsListTop.enabled) {
                handler.removeCallbacks(autoScrollTask);
            }
        }

        super.onHiddenChanged(hidden);
    }

    public static String getCategoryId(NewsCategoryFragmentNew fragment){
        return fragment.categoryId;
    }
    public static void setNewsList(NewsCategoryFragmentNew fragment, ArrayList items){
        fragment.newsList = items;
    }

    /**
     * 返回新闻列表
     * @return
     */
    public static ArrayList getNewsList(NewsCategoryFragmentNew fragment){
        return fragment.newsList;
    }
    public static TopicNewsAdapter getAdapter(NewsCategoryFragmentNew fragment){
        return fragment.adapter;
    }
    /**
     * Takes no value; it can only set the flag back to true.
     */
    public static void setCanRefresh(NewsCategoryFragmentNew fragment)
    {
        fragment.canRefresh = true;
    }
    public static boolean getCanRefresh(NewsCategoryFragmentNew fragment){
        return fragment.canRefresh;
    }

    public static TextView getAdTitle(NewsCategoryFragmentNew fragment){
        return fragment.adTitle;
    }
    public static ImageView getAdImage(NewsCategoryFragmentNew fragment){
        return fragment.adImage;
    }
    public static View getAdLayout(NewsCategoryFragmentNew fragment){
        return fragment.adLayout;
    }
    public static MyReLayout getTopLayout(NewsCategoryFragmentNew fragment){
        return fragment.topLayout;
    }
    public static LinearLayout getDotLayout(NewsCategoryFragmentNew fragment){
        return fragment.dotLayout;
    }
    public static MyChildViewPager getAdViewPager(NewsCategoryFragmentNew fragment){
        return fragment.adViewPager;
    }
    public static PullToRefreshListView getPullListView(NewsCategoryFragmentNew fragment){
        return fragment.pullListView;
    }
}
