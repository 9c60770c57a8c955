/*
 * Lets the user pick an address from places near the current location and returns it to the
 * calling screen as an activity result. initListener starts an asynchronous place search around
 * the application's stored latitude and longitude. onPoiSearched hands the results to the inner
 * SearchAdapter, which draws each place as a row with its own click listener. The static accessors
 * let code outside the class read the title view and complete button and set lat and lon. The
 * complete button then sends back the title text, the title's tag, lat and lon.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.BaseBusAdapter;
import app.ui.SearchItemClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

@SuppressLint("NewApi")
public class MoreAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    private View backView;
    private TextView titleView;
    /**
     * Coordinates sent back with the result; they stay at the field default 0.0 unless setLat and
     * setLon are called before the complete button is pressed.
     */
    private double lat;
    private double lon;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private ListView resultListView;
    private SearchAdapter adapter;
    private StatelistTextview completeButton;

    /**
     * Static accessors with no checks: the returned views are null until initView has run.
     */
    public static TextView getTitleView(MoreAddressActivity activity) {
        return activity.titleView;
    }

    public static StatelistTextview getCompleteButton(MoreAddressActivity activity) {
        return activity.completeButton;
    }

    public static void setLat(MoreAddressActivity activity, double lat) {
        activity.lat = lat;
    }

    public static void setLon(MoreAddressActivity activity, double lon) {
        activity.lon = lon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist for anything the
        // base class does during creation.
        setContentView(R.layout.more_address_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        backView = findView(R.id.back_layout);
        titleView = (TextView) findView(R.id.content_title_textview);

        resultListView = (ListView) findViewById(R.id.search_result_listview);
        adapter = new SearchAdapter();
        resultListView.setAdapter(adapter);

        completeButton = (StatelistTextview) findView(R.id.complate_button);
    }

    @Override
    protected final void initData() {
        titleView.setSelected(true);
        completeButton
        .setNormalShape(0, 0.0F, 0, 0)
        .setPressedShape(getResources().getColor(R.color.green_1), 0.0F, 0, 0).applyStateList();
        completeButton.setOnClickListener(this);

        backView.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        // The loading indicator is turned on before the location check, and onPoiSearched turns it
        // off, or it is turned off at once when no search starts.
        showLoading(true);

        // The query has an empty keyword, the given category string and a city argument. Results
        // come 20 per page, and only the first page is ever requested because nothing here changes
        // the page.
        query = new PoiSearch.Query("", "050000|060000|070000|080000|090000|100000|110000|150000", "南京市");
        query.setPageSize(20);
        // A value of exactly 0.0 for either coordinate counts as no position. No search runs,
        // loading goes off, and the list stays empty because the adapter never receives a result.
        if (0.0 != MyApplication.latitude && 0.0 != MyApplication.longitude) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The search is bounded to a radius of 5000 around the stored position. The listener
            // is attached before searchPOIAsyn, so the reply has somewhere to go.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                    MyApplication.latitude, MyApplication.longitude), 5000, true));
            poiSearch.searchPOIAsyn();
        } else {
            showLoading(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.back_layout:
            onBackPressed();
            break;
        case R.id.complate_button:
            // Empty title text means nothing has been chosen, so the click is ignored and the
            // screen stays open.
            String address = titleView.getText().toString();
            if (!"".equals(address)) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The title view's tag carries the location string. With no tag, an empty string
                // is sent so the extra is always present.
                intent.putExtra("location", titleView.getTag() != null ? titleView.getTag().toString() : "");
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                // The result is set before onBackPressed, so the caller receives RESULT_OK
                // together with these extras.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
            break;
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        // Loading is turned off first on every reply, failures included.
        showLoading(false);

        // Only error code 0 can update the list. On any other code, or on a result with no pages
        // or no places, the adapter keeps what it showed before, which on the first reply is
        // nothing.
        if (errorCode == 0) {
            if (result != null && result.getQuery() != null) {
                // 搜索poi的结果
                if (result != null && result.getPageCount() != 0 && !result.getPois().isEmpty()) {
                    adapter.result = result;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Row source for the result list. The activity assigns result directly, and rows compare their
     * position against selectedPosition to decide the highlight.
     */
    public final class SearchAdapter extends BaseBusAdapter {
        public PoiResult result;
        /**
         * -1 matches no row, so nothing is highlighted until setSelectedPosition sets a position.
         */
        private int selectedPosition = -1;

        public static MoreAddressActivity getActivity(SearchAdapter adapter) {
            return adapter.getOuterActivity();
        }

        public static void setSelectedPosition(SearchAdapter adapter, int position) {
            adapter.selectedPosition = position;
        }

        @Override
        public int getCount() {
            // The count is zero when there is no result, when the page count is zero, when the
            // place list is null, or when reading it throws; otherwise it is the number of places
            // on the page.
            if (result == null || result.getPageCount() == 0) {
                return 0;
            } else {
                try {
                    List<PoiItem> pois = result.getPois();
                    return (null != pois ? pois.size() : 0);
                } catch (Exception e) {
                    return 0;
                }
            }
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewgroup) {
            View v = view;
            if (v == null) {
                // A recycled row is reused as it is; a new row is inflated without a parent only
                // when none is given.
                v = MoreAddressActivity.this.inflater.inflate(R.layout.search_result_item, null);
            }
            LinearLayout itemView = (LinearLayout) getCachedView(v, R.id.item);
            TextView addressname = (TextView) getCachedView(v, R.id.addressname_textview);
            TextView addressdesc = (TextView) getCachedView(v, R.id.addressdesc_textview);

            PoiItem poiItem = result.getPois().get(i);
            final String addressStr = poiItem.getTitle();
            addressname.setText(addressStr);

            // A null snippet falls back to the china_ string. Either way the text is prefixed with
            // the address string, so prefix "A" and snippet "B" give "AB".
            String desc = poiItem.getSnippet() != null ? poiItem.getSnippet() : MoreAddressActivity.this.getString(R.string.china_);
            desc = new StringBuilder(MoreAddressActivity.this.getString(R.string.address)).append(desc).toString();
            addressdesc.setText(desc);

            // The background is set on every bind, so a recycled row never keeps another row's
            // highlight: the selected row is white and every other row gets color10.
            itemView.setBackgroundColor(selectedPosition == i ? Color.WHITE : MoreAddressActivity.this.getColorById(R.color.color10));

            final LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            // Each row gets a fresh listener carrying the adapter, its position, the place's
            // coordinates, the title and the place item.
            itemView.setOnClickListener(new SearchItemClickListener(this, i, latLonPoint, addressStr, poiItem));
            return v;
        }

        private MoreAddressActivity getOuterActivity() {
            return MoreAddressActivity.this;
        }
    }
}
