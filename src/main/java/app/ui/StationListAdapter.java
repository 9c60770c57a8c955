/*
 * Lists stations as rows with an index, a name, a distance and the lines passing the station, plus
 * a delete control shown only in edit mode. Rows reuse a StationViewHolder stored in the view tag.
 * Line names come from the station's keywords when present; otherwise a StationLineLoadTask is
 * started with this adapter and the row's TextView. Each bind attaches a
 * DeleteStationClickListener, which edits stations and notifies handler, and a
 * StationOpenClickListener.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.R;
import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.List;

// 公交站点（附近）
public final class StationListAdapter extends BaseBusAdapter {
    Context context;
    public List<BusStationBean> stations;
    public boolean editMode;      // 编辑状态
    /**
     * Only tested for null here: the distance text is filled when a location is set, and the
     * number shown comes from the station's lineCount field.
     */
    public LatLng location;       // 当前位置
    /**
     * Optional; DeleteStationClickListener posts to it only when it is non-null.
     */
    public Handler handler;       // 回调接口

    public StationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final StationViewHolder holder;
        if (convertView == null) {
            holder = new StationViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.near_station_item, null);
            holder.indexText = (TextView) convertView.findViewById(R.id.nearstation_index_textview);
            holder.nameText = (TextView) convertView.findViewById(R.id.nearstation_name_textview);
            holder.distanceText = (TextView) convertView.findViewById(R.id.nearstation_distance_textview);
            holder.secondIndexText = (TextView) convertView.findViewById(R.id.nearstation_index_textview2);
            holder.lineText = (TextView) convertView.findViewById(R.id.nearstation_line_textview);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_imageview_layout);
            convertView.setTag(holder);
        } else {
            holder = (StationViewHolder) convertView.getTag();
        }

        holder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        convertView.setBackgroundResource(R.drawable.listview_selector);

        // Both index views show the 1-based position, e.g. position 0 shows 1.
        holder.indexText.setText(position + 1 + "");
        holder.secondIndexText.setText(position + 1 + "");

        BusStationBean bussStation = stations.get(position);
        holder.nameText.setText(bussStation.stationName3);  // 站点名称

        // 站点距离
        if (null != this.location) {
            int distance = bussStation.lineCount;
            // Values under 1000 get the metre unit, e.g. 850 shows "850" plus unit; 1000 and above
            // go through formatKm with the km unit.
            if (distance < 1000) {
                holder.distanceText.setText(distance + context.getString(R.string.unit_c_m));
            } else {
                holder.distanceText.setText(AppUtils.formatKm(distance) + context.getString(R.string.unit_c_km));
            }
        }

        // 途径公交信息
        List<String> busList = bussStation.keywords;
        if (busList != null && !busList.isEmpty()) {
            showLineNames(bussStation, busList, holder.lineText);
        } else {
            // A new task starts on each bind while the station has no keywords; showLineNames
            // stores the list on the station, after which binds use it directly.
            StationLineLoadTask loadTask = new StationLineLoadTask(this, bussStation.stationName3, bussStation, holder.lineText);
            String[] params = {""};
            // AsyncTask instances are launched through NBSAsyncTaskInstrumentation.execute; the
            // plain execute branch covers any other type.
            if (!(loadTask instanceof AsyncTask)) {
                loadTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
            }
        }

        // 删除
        holder.deleteLayout.setOnClickListener(new DeleteStationClickListener(this, bussStation, position));

        // 打开
        convertView.setOnClickListener(new StationOpenClickListener(this, bussStation));

        return convertView;
    }

    // 公交线路（途径）
    final synchronized void showLineNames(BusStationBean station, List<String> busList, TextView linesTextview) {
        station.keywords = busList;
        if (busList == null || busList.isEmpty())
            return;
        int lineCount = busList.size();
        StringBuffer linesBuffer = new StringBuffer();
        for (int j = 0; j < lineCount; j++) {
            linesBuffer.append(busList.get(j));
            if (j < lineCount - 1) {
                linesBuffer.append('/');
            }
        }
        linesTextview.setText(linesBuffer.toString());
    }

    final class StationViewHolder {
        TextView indexText, nameText, distanceText, secondIndexText;
        TextView lineText;
        LinearLayout deleteLayout;
    }
}
