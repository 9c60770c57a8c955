package app.ui;

import android.content.Context;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

import java.util.List;

/**
 * The left list of the drop-down: first-level categories, or the price-unit filters.
 */
public final class PrimaryTypeAdapter extends GoodsTypeAdapter {
    public PrimaryTypeAdapter(DownTitlePopupWindow popupWindow, Context context, List<GoodsTypeBean> types) {
        super(popupWindow, context, types);
    }
}
