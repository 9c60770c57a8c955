package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

/**
 * A row of the left list. Tab 0: a category with sub-categories opens them on the right, one
 * without is chosen at once. Tab 1: the price-unit filter is chosen.
 */
public final class PrimaryItemClickListener implements AdapterView.OnItemClickListener {
    final DownTitlePopupWindow popupWindow;
    private final int index;

    public PrimaryItemClickListener(DownTitlePopupWindow popupWindow, int index) {
        this.popupWindow = popupWindow;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsTypeBean type = (GoodsTypeBean) parent.getAdapter().getItem(position);
        DownTitlePopupWindow.OnTitleSelectListener listener = DownTitlePopupWindow.getListener(popupWindow);
        if (index == 0) {
            DownTitlePopupWindow.setSelectedPosition(popupWindow, position);
            GoodsTypeAdapter adapter = DownTitlePopupWindow.getFirstAdapter(popupWindow);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            if (type.children != null && !type.children.isEmpty()) {
                DownTitlePopupWindow.refreshList(popupWindow, type.children);
                return;
            }
            DownTitlePopupWindow.setTitleText(popupWindow, 0, type);
            if (listener != null) {
                listener.onPrimarySelected(type);
            }
        } else {
            DownTitlePopupWindow.setTitleText(popupWindow, 1, type);
            if (listener != null) {
                listener.onSecondarySelected(type);
            }
        }
        DownTitlePopupWindow.getPopupWindow(popupWindow).dismiss();
    }
}
