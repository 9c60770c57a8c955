/*
 * Dialog that lists search results in one of four modes fixed at construction: stations (1), lines
 * (2), POIs (3) or passing lines (4). Callers fill public fields such as stations, passLines,
 * poiResult, handler, the city values and the station ids before the dialog is shown, because
 * onCreate and the adapter read them. The inner adapter picks the data list and the row listener
 * by mode. Those listeners read back through adapter.dialog to post handler messages or start the
 * line detail screen. In station mode, onCreate also marks and scrolls to the station nearest the
 * stored location.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询结果弹窗
 */
public final class SearchResultDialog extends Dialog {
    /**
     * Read only in mode 3, which shows rows only when the page count is nonzero and the POI list
     * is non-null.
     */
    public PoiResult poiResult;
    /**
     * Row of the nearest station in mode 1, or -1 when there is none. That row is drawn red with
     * the nearest-station label.
     */
    public int selectedIndex = -1;
    /**
     * Station id that the line listener sends when stationIds has no entry for the tapped row.
     */
    public String currentStationId;
    public String currentStationName;
    /**
     * Selects the data list and the row listener; any value other than 1 to 4 gives an empty list.
     */
    int mode;
    Context context;
    /**
     * Rows for modes 2 and 4; the line listener also forwards this whole list to the detail
     * screen.
     */
    public ArrayList<LineBean> passLines;
    /**
     * Rows for mode 1, shown in the given order; only their distances are sorted, never the list
     * itself.
     */
    public List<BusStationBean> stations;
    private String title;
    private TextView titleView;
    private ListView listView;
    /**
     * Receives 1001 from station taps and 6 from POI taps. It must be set before a station row is
     * tapped, because the station listener calls it directly.
     */
    public Handler handler;
    /**
     * Passed, together with cityCode, to findStation when a station row is tapped.
     */
    public String cityName;
    public String cityCode;
    private LinearLayout mainLayout;
    /**
     * Station ids indexed by row, read by the line listener.
     */
    public List<String> stationIds;

    /**
     * 设置查询类型 1:  公交站点查询 2:  线路查询  3:  poi查询 4:  途径线路查询
     */
    public SearchResultDialog(Context context, int mode, String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.mode = mode;
        this.title = title;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_result_dialog);

        mainLayout = (LinearLayout)this.findViewById(R.id.search_result_main_layout);
        ViewGroup.LayoutParams lp = mainLayout.getLayoutParams();
        // The main layout is 50 pixels narrower than ScreenUtils.maxWidth, so 1080 gives 1030.
        lp.width = ScreenUtils.maxWidth - 50;
        mainLayout.setLayoutParams(lp);

        titleView = (TextView) findViewById(R.id.search_result_title);
        listView = (ListView) findViewById(R.id.search_result_listview);

        SearchResultAdapter adapter = new SearchResultAdapter();
        listView.setAdapter(adapter);

        context.getApplicationContext();
        // stations must be set before the dialog is first shown, because onCreate runs only once.
        if(mode == 1 && stations != null) {
            List<BusStationBean> signList = stations;
            double curLatitude = MyApplication.latitude;
            double curLongitude = MyApplication.longitude;
            int size = signList.size();
            List<Float> distanceList = new ArrayList<>();
            List<Float> sortDistanceList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                BusStationBean bean = signList.get(i);
                // Straight-line distance from each station to the location stored in
                // MyApplication; both lists get the same values in row order.
                float disInit = AMapUtils.calculateLineDistance(new LatLng(bean.latitude2, bean.longitude2), new LatLng(curLatitude, curLongitude));
                distanceList.add(disInit);
                sortDistanceList.add(disInit);
            }
            // 升序排序
            Collections.sort(sortDistanceList);

            // The smallest distance is looked up in the unsorted list, so the first station at
            // that distance wins; for example, distances 320, 150, 150 give index 1.
            selectedIndex = (distanceList.isEmpty() || sortDistanceList.isEmpty()) ? -1 : (distanceList.indexOf(sortDistanceList.get(0)));
            if(-1 != selectedIndex){
                // Places the nearest row a third of the screen height below the top, which is 640
                // px on a 1920 px screen.
                listView.setSelectionFromTop(selectedIndex, DeviceInfo.screenHeight / 3);
            }
        }

        titleView.setText(title);
    }

    /**
     * Adapter that reads the enclosing dialog's mode and data directly. Each row it binds gets a
     * listener that keeps this adapter and the row's data.
     */
    final class SearchResultAdapter extends BaseBusAdapter {
        // the enclosing dialog, read by the item click listeners
        final SearchResultDialog dialog = SearchResultDialog.this;

        /**
         * A missing list, or a POI lookup that throws, gives 0 rows.
         */
        @Override
        public int getCount() {
            int count = 0;
            if (mode == 1) {
                if (SearchResultDialog.this.stations != null)
                    count = SearchResultDialog.this.stations.size();
            } else if (mode == 2 || mode == 4) {
                if (SearchResultDialog.this.passLines != null)
                    count = SearchResultDialog.this.passLines.size();
            } else if (mode == 3) {//poi查询
                // A zero page count counts as no POI results, even when a result object exists.
                if (SearchResultDialog.this.poiResult != null && 0 != poiResult.getPageCount() ) {
                    try{
                        List<PoiItem> result = SearchResultDialog.this.poiResult.getPois();
                        if(null != result) {
                            count = result.size();
                        }
                    } catch (Exception e) {

                    }

                }
            }
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when no convertView is given, and its
            // holder is kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.search_result_item, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.addressname_textview);
                holder.descView = (TextView) convertView
                        .findViewById(R.id.addressdesc_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The colour is reset on every bind, because a recycled row may still be red from the
            // selected row.
            if(SearchResultDialog.this.selectedIndex == position){
                holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.nameView.setTextColor(Color.BLACK);
            }
            convertView.setBackgroundResource(R.drawable.listview_selector);
            // Modes 1, 2 and 4 hide the description line; only POI rows show it.
            if (mode == 1) {
                holder.descView.setVisibility(View.GONE);
                final BusStationBean bean = SearchResultDialog.this.stations.get(position);
                String stationName = bean.stationName3;
                if(SearchResultDialog.this.selectedIndex == position) {
                    holder.nameView.setText(stationName + "  " + context.getString(R.string.nearest_station));
                } else {
                    holder.nameView.setText(stationName);
                }
                // A new listener is set on every bind, so a recycled row always acts for its
                // current position and bean.
                convertView.setOnClickListener(new StationClickListener(this, bean, position));

            } else if (mode == 2 || mode == 4) {
                holder.descView.setVisibility(View.GONE);
                LineBean lineBean = SearchResultDialog.this.passLines.get(position);
                holder.nameView.setText(lineBean.lineName + "(" + lineBean.startStation + "--" + lineBean.endStation + ")");
                convertView.setOnClickListener(new LineClickListener(this, position, lineBean));
            } else if (mode == 3) {//poi查询
                holder.descView.setVisibility(View.VISIBLE);
                try{
                    // If reading the POI throws, the row keeps whatever text and listener it had
                    // from its previous use.
                    final PoiItem item = SearchResultDialog.this.poiResult.getPois().get(position);
                    holder.nameView.setText(item.getTitle());
                    String addr = "";
                    // A POI with no snippet shows the china_ string after the address label.
                    if( item.getSnippet() != null){
                        addr = item.getSnippet();
                    } else {
                        addr = context.getString(R.string.china_);
                    }
                    holder.descView.setText(context.getString(R.string.address) + addr);
                    convertView.setOnClickListener(new PoiClickListener(this, item));
                }catch(Exception e) {

                }
            }
            return convertView;
        }

        /**
         * Holds one row's name and description views so getView does not look them up again.
         */
        final class ViewHolder {
            TextView nameView;
            TextView descView;
        }
    }
}
