package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

import java.util.ArrayList;

/**
 * The goods categories arrived: they fill the first tab of the drop-down, and the price-unit
 * filters the second.
 */
public final class MarketActivityDataCallback implements ListCallback<GoodsTypeBean> {
    final MarketActivity activity;

    public MarketActivityDataCallback(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<GoodsTypeBean> items) {
        if (items == null) {
            return;
        }
        MarketActivity.setTypeList(activity, items);
        DownTitlePopupWindow popupWindow = MarketActivity.getDownTitlePopupWindow(activity);
        popupWindow.firstLevelTypes = items;
        popupWindow.secondLevelTypes = MarketActivity.getFilterTypes(activity);
    }
}
