/*
 * Toggles a station's selection in BusStationAdapter2 on tap, redraws the list so the marks
 * follow, and reports the new selection to the adapter's listener.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.model.BusStationBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StationClickListener2 implements View.OnClickListener {
   private final BusStationBean station;
   private final int position;
   final BusStationAdapter2 adapter;

   StationClickListener2(BusStationAdapter2 adapter, BusStationBean station, int position) {
      this.adapter = adapter;
      this.station = station;
      this.position = position;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      // Stations are compared by identity. Tapping the selected station again resets the position
      // to -1 and reports null to the listener.
      if(this.adapter.selectedStation != null && this.adapter.selectedStation == this.station) {
         this.adapter.selectedStation = null;
         this.adapter.selectedPosition = -1;
      } else {
         this.adapter.selectedStation = this.station;
         this.adapter.selectedPosition = this.position;
      }

      this.adapter.notifyDataSetChanged();
      if(this.adapter.listener != null) {
         this.adapter.listener.onStationSelected(this.adapter.selectedStation);
      }

   }
}
