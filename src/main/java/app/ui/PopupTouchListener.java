/*
 * Lets a StationMorePopup close when the user lifts a finger above its pop_layout panel, so the
 * area over the panel acts as a cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupTouchListener implements View.OnTouchListener {

    PopupTouchListener(StationMorePopup stationmorepopup) {
        popup = stationmorepopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        NBSEventTrace.onTouchEvent(view, motionevent);
        int i = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int k = (int) motionevent.getY();
        // Action 1 is ACTION_UP, so only a release counts; y=120 with a panel top of 400
        // dismisses, y=450 does not, and every touch is consumed.
        if (motionevent.getAction() == 1 && k < i) {
            popup.dismiss();
        }
        return true;
    }

    final StationMorePopup popup;
}
