package app.ui;

import android.widget.PopupWindow;

import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

/**
 * Gives the opened tab its normal colour and down arrow back when the drop-down closes.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DownTitlePopupWindow popupWindow;

    public PopupDismissListener(DownTitlePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        DownTitlePopupWindow.resetTitleArrow(popupWindow);
    }
}
