package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

/**
 * A sub-category of the right list: it becomes the chosen category and the drop-down closes.
 */
public final class SecondaryItemClickListener implements AdapterView.OnItemClickListener {
    final DownTitlePopupWindow popupWindow;
    private final int index;

    public SecondaryItemClickListener(DownTitlePopupWindow popupWindow, int index) {
        this.popupWindow = popupWindow;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsTypeBean type = (GoodsTypeBean) parent.getAdapter().getItem(position);
        DownTitlePopupWindow.setTitleText(popupWindow, index, type);
        DownTitlePopupWindow.OnTitleSelectListener listener = DownTitlePopupWindow.getListener(popupWindow);
        if (listener != null) {
            listener.onPrimarySelected(type);
        }
        DownTitlePopupWindow.getPopupWindow(popupWindow).dismiss();
    }
}
