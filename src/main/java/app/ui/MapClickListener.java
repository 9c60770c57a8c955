/*
 * Popup-menu entry for the map: it posts message 305 to the handler, with the map layout id in
 * both int arguments and the text view as payload, then dismisses the popup.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class MapClickListener implements View.OnClickListener {
    private final TextView textView;
    private final PopupWindow popupWindow;
    private final Handler handler;

    public MapClickListener(Handler handler, TextView textView, PopupWindow popupWindow) {
        this.handler = handler;
        this.textView = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The handler tells this entry apart from the fav, fullscreen and lineerror entries by the
        // map layout id in arg1.
        handler.obtainMessage(305,
                R.id.map_layout, R.id.map_layout,
                textView).sendToTarget();
        popupWindow.dismiss();
    }
}
