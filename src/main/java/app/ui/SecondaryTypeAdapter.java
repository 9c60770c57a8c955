package app.ui;

import android.content.Context;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

import java.util.List;

/**
 * The right list of the drop-down: the sub-categories of the chosen first-level category.
 */
public final class SecondaryTypeAdapter extends GoodsTypeAdapter {
    public SecondaryTypeAdapter(DownTitlePopupWindow popupWindow, Context context, List<GoodsTypeBean> types) {
        super(popupWindow, context, types);
    }
}
