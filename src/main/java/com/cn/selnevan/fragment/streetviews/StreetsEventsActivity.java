/*
 * Shows one street event: a header with the event image and description above a pull-to-refresh
 * staggered grid of the event's street views, plus share, more-info and picture-upload actions.
 * initListener settles the event id, requests the event detail and then the first grid page.
 * requestPage builds each page request and keeps pageIndex. Replies come back through callback
 * objects that are given this activity. The many static accessors expose its private fields,
 * showEventDetail and requestPage to code outside the class.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.ActivityDetailCallback;
import app.ui.AppUtils;
import app.ui.EventPageCallback;
import app.ui.ApiClient;
import app.ui.ImageLoadCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import app.ui.PageRequestCallback;
import app.ui.RefreshListener;
import app.ui.ScreenUtils;
import app.ui.ShareCallback;
import app.ui.ShareSender;
import app.ui.StreetEventAdapter;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.service.LocationService;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.StaggeredPullGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(11) public class StreetsEventsActivity extends BaseActivity {
    private StatelistLinearlayout pictureLayout;
    private StatelistLinearlayout shareLayout;
    private StaggeredPullGridView gridView;
    private StreetEventAdapter adapter;
    private ImageView imageView;
    private TextView descTextView;
    private TextView moreInfoTextView;
    private View loadView;

    private List<StreetScapeBean> streetScapes;
    /**
     * selectedBean gates sharing and more info. It is set from the "data" extra or through
     * setSelectedBean.
     */
    private StreetScapeBean selectedBean;
    private String activityId;
    private ProgressDialog progressDialog;

    /**
     * Page number of the grid request, starting at 1; a load-more request advances it and any
     * other request type resets it.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.streetviews_event_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        TextView titleView = (TextView) findView(R.id.content_title_textview);
        titleView.setText(R.string.street_event);

        pictureLayout = (StatelistLinearlayout) findView(R.id.picture);
        shareLayout = (StatelistLinearlayout) findView(R.id.share);

        gridView = (StaggeredPullGridView) findView(R.id.staggeredPullGV);
        // The grid can be pulled at both ends, one for refresh and one for more.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);

        View header = LayoutInflater.from(this).inflate(R.layout.streetviews_event_header, null);
        // The header's image and more-info views are looked up before the header is handed to the
        // inner grid.
        imageView = (ImageView) header.findViewById(R.id.imageview);
        moreInfoTextView = (TextView) header.findViewById(R.id.moreinfo_textview);
        StaggeredGridView gridView2 = (StaggeredGridView) gridView.getRefreshableView();
        gridView2.a(header);

        descTextView = (TextView) header.findViewById(R.id.streeteventdesc_textview);

        loadView = findView(R.id.loadview);
    }

    @Override
    protected final void initData() {
        pictureLayout
        .setNormalShape(0, 0.0F, 0, 0)
        .setPressedShape(getResources().getColor(R.color.green_1), 0.0F, 0, 0).applyStateList();

        shareLayout
        .setNormalShape(0, 0.0F, 0, 0)
        .setPressedShape(getResources().getColor(R.color.green_1), 0.0F, 0, 0).applyStateList();

        pictureLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        moreInfoTextView.setOnClickListener(this);

        // The refresh listener is given this activity; requestPageFor is the static route into
        // requestPage.
        gridView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected final void initListener() {
        adapter = new StreetEventAdapter(this);
        StaggeredGridView gridView2 = (StaggeredGridView) gridView.getRefreshableView();
        gridView2.setAdapter(adapter);

        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // A bean passed as "data" takes precedence. The loading view is hidden at once and the id
        // comes from its panorama (the event id); otherwise the "ActivityId" extra is used.
        if (null != serializable) {
            loadView.setVisibility(View.GONE);
            selectedBean = (StreetScapeBean) serializable;
            activityId = selectedBean.panorama;
        } else {
            activityId = intent.getStringExtra("ActivityId");
        }

        // Loading is shown even when a bean was passed in, since the detail and page requests
        // still run.
        showLoading(true);

        StreetViewService service = StreetViewService.ServiceHolder.getInstance();
        PageRequestCallback detailCallback = new PageRequestCallback(this);
        // The detail URL carries client=1, the event id and the app version: with id "42" and
        // version "3.1" it is the base URL followed by "?client=1&activityId=42&ver=3.1".
        String url = new StringBuilder(String.valueOf(StreetViewUrls.activityDetailUrl)).append("?client=1&activityId=")
                .append(activityId).append("&ver=").append(MyApplication.appVersion).toString();
        // No body is sent. The reply goes to ActivityDetailCallback, which receives the shared
        // service and a PageRequestCallback for this activity.
        new ApiClient(this).request(url, (String) null, new ActivityDetailCallback(service, detailCallback));

        // The first page is requested with refreshType, so pageIndex starts at 1.
        requestPage(refreshType);
    }

    public static void showEventDetail(StreetsEventsActivity inner, StreetScapeBean bean) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The header image is loaded from the bean's link, with no display options and an
        // ImageLoadCallback for this activity as listener.
        String url = bean.link;
        ImageViewAware imageViewAware = new ImageViewAware(inner.imageView);
        ImageLoadCallback imageLoadingListener = new ImageLoadCallback(inner);
        imageLoader.displayImage(url, imageViewAware, null, imageLoadingListener, null);

        // The description has four lines: the bean's imageUrl text; the time prefix; district, the
        // "to" string and province; and the address prefix with the coordinate.
        String desc = new StringBuilder(String.valueOf(bean.imageUrl)).append("\n").append(inner.getString(R.string.time_prefix)).append("\n")
                .append(bean.district).append(inner.getString(R.string.to)).append(bean.province).append("\n")
                .append(inner.getString(R.string.addr_prefix)).append(bean.coordinate).toString();
        inner.descTextView.setText(desc);

        // Each call logs a "streetview_event" stat event labelled with the bean's title.
        StatService.onEvent(inner, "streetview_event", bean.title);
    }

    public static void requestPageFor(StreetsEventsActivity inner, String s) {
        inner.requestPage(s);
    }

    private void requestPage(String s) {
        // Two load-more calls after the first page take pageIndex from 1 to 3, and a later refresh
        // sets it back to 1. The index changes before the request is sent.
        if (loadMoreType.equals(s)) {
            pageIndex ++;
        } else {
            pageIndex = 1;
        }

        // streetListUrl is followed directly by "&ver=", so it must already contain a query part.
        // Pages hold 15 items, and EventPageCallback receives the same request type s.
        StreetViewService.ServiceHolder.getInstance()
        .loadStreetViews(this, new StringBuilder(String.valueOf(StreetViewUrls.streetListUrl)).append("&ver=")
                .append(MyApplication.appVersion).append("&type=0&activityId=").append(activityId)
                .append(StringUtils.isValid(null) ? new StringBuilder("&stationId=").append((String) null).toString() : "")
                .append("&pageSize=15&pageIndex=").append(pageIndex).append("&lat=").append(MyApplication.latitude)
                .append("&lon=").append(MyApplication.longitude).toString(), new EventPageCallback(this, s));
    }

    public static void setProgressDialog(StreetsEventsActivity inner, ProgressDialog progressDialog2) {
        inner.progressDialog = progressDialog2;
    }

    public static void setStreetScapes(StreetsEventsActivity inner, List<StreetScapeBean> beans) {
        inner.streetScapes = beans;
    }

    public static StreetEventAdapter getAdapter(StreetsEventsActivity inner) {
        return inner.adapter;
    }

    public static List getStreetScapes(StreetsEventsActivity myActivity) {
        return myActivity.streetScapes;
    }

    public static void setSelectedBean(StreetsEventsActivity inner, StreetScapeBean bean) {
        inner.selectedBean = bean;
    }

    public static StreetScapeBean getSelectedBean(StreetsEventsActivity inner) {
        return inner.selectedBean;
    }

    public static ProgressDialog getProgressDialog(StreetsEventsActivity inner) {
        return inner.progressDialog;
    }

    /**
     * Static route to the inherited instance dismissDialog.
     */
    public static void dismissDialog(StreetsEventsActivity streetsEventsActivity, Dialog dialog) {
        streetsEventsActivity.dismissDialog(dialog);
    }

    public static StaggeredPullGridView getGridView(StreetsEventsActivity inner) {
        return inner.gridView;
    }

    public static View getLoadView(StreetsEventsActivity inner) {
        return inner.loadView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.back_layout:
            onBackPressed();
            break;
        case R.id.share:
            if (null != selectedBean) {
                // The share title is the active title when it is valid, otherwise the
                // share_event_title string, with the event title appended in both cases. The
                // summary likewise falls back to share_event_content.
                final String title = selectedBean.title;
                // The thumbnail is the locally cached copy of the image at the bean's link.
                final String thumbPath = AppUtils.findCachedImage(selectedBean.link);
                new ShareSender(this,
                        StringUtils.isValid(ShareContentBean.activeTitle) ? new StringBuilder(String.valueOf(ShareContentBean.activeTitle)).append(title).toString()
                                : new StringBuilder(getString(R.string.share_event_title)).append(title).toString(),
                                StringUtils.isValid(ShareContentBean.activeSummary) ? ShareContentBean.activeSummary
                                        : getString(R.string.share_event_content), thumbPath, selectedBean.shareUrl, selectedBean.link, new ShareCallback(this), null);
            }
            break;
        case R.id.moreinfo_textview:
            if (null != selectedBean) {
                Intent intent = new Intent(this, MoreInfoActivity.class);
                // The event's shareUrl becomes the "url" extra, which MoreInfoActivity resolves
                // against its base URL.
                startActivity(intent.putExtra("url", selectedBean.shareUrl));
            }
            break;
        case R.id.picture:
            // While the flag is false the user is sent to login instead of the upload screen.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLogin(this);
                break;
            }
            // Upload opens only once an event id is known, passing that id along with the last
            // line id.
            if (null != activityId) {
                startActivity(new Intent(this, WriteStreetViewsActivity.class)
                .putExtra("ActivityId", activityId)
                .putExtra("stid", LocationService.lastLineId));
            }
            break;
        default:
            break;
        }
    }
}
