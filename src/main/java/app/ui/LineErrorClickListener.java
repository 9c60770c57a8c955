/*
 * Popup-menu entry for reporting a line error: it posts message 305 to the handler, with the
 * lineerror layout id in both int arguments and the image view as payload, then dismisses the
 * popup.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineErrorClickListener implements View.OnClickListener {
    private final ImageView imageView;
    private final PopupWindow popupWindow;
    private final Handler handler;

    public LineErrorClickListener(Handler handler, ImageView imageView, PopupWindow popupWindow) {
        this.handler = handler;
        this.imageView = imageView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The handler receiving message 305 tells this entry apart from the other menu entries by
        // the layout id in arg1.
        handler.obtainMessage(305,
                R.id.lineerror_layout, R.id.lineerror_layout,
                imageView).sendToTarget();
        popupWindow.dismiss();
    }
}
