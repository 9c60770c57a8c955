/*
 * Lists a line's stations with a select mark and lets the user pick one station at a time.
 * StationClickListener2 writes the chosen station and position back into selectedStation and
 * selectedPosition, redraws the list and tells listener. getView reads selectedPosition to draw
 * the mark, and mode decides which rows can be tapped.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusStationBean;

import java.util.List;

public final class BusStationAdapter2 extends BaseListAdapter {
   public List<BusStationBean> stations;
   public BusStationBean selectedStation;
   public int mode;
   public BusStationAdapter2.StationSelectListener listener;
   /**
    * Position of the marked row, or -1 for none; it starts at -1, so no row is marked at first.
    */
   int selectedPosition;

   public BusStationAdapter2(Context context) {
      super(context);
      this.selectedPosition = -1;
   }

   public final int getCount() {
      return this.stations == null?0:this.stations.size();
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      boolean selectable = true;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.linestations_item, (ViewGroup)null);
      }

      View itemView = this.getCachedView(convertView, R.id.item);
      ImageView selectImage = (ImageView)this.getCachedView(convertView, R.id.selct_imageview);
      TextView nameText = (TextView)this.getCachedView(convertView, R.id.stationname_tv);
      selectImage.setBackgroundResource(position == this.selectedPosition?R.drawable.icon_st_selected:R.drawable.icon_st_unselect);
      BusStationBean station = this.stations.get(position);
      nameText.setText(station.stationName3);
      // With 5 stations, positions 1 to 3 stay enabled, while positions 0 and 4 are disabled and
      // drawn in gray_3.
      if(this.mode == 0) {
         // the first and the last station cannot be picked
         boolean enabled = position != 0 && position != this.stations.size() - 1;
         itemView.setEnabled(enabled);
         nameText.setTextColor(position != 0 && position != this.stations.size() - 1 ? -16777216 : getColor2(R.color.gray_3));
      } else {
         if (position == 0) {
            selectable = false;
         }

         itemView.setEnabled(selectable);
         nameText.setTextColor(position == 0 ? getColor2(R.color.gray_3) : -16777216);
      }

      // Every row gets a listener, but a disabled row does not pass taps to it, so tapping a
      // blocked station changes nothing.
      itemView.setOnClickListener(new StationClickListener2(this, station, position));
      return convertView;
   }

   public interface StationSelectListener {
      void onStationSelected(BusStationBean station);
   }
}
