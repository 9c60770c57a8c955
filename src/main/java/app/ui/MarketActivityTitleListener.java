package app.ui;

import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;

/**
 * A category or price-unit filter chosen in the drop-down: the list reloads from page 1 with it.
 * A sub-category sends its parent as parentId and itself as childId; a first-level category
 * sends itself as parentId. The "all" filter (-1) sends no typeId.
 */
public final class MarketActivityTitleListener implements DownTitlePopupWindow.OnTitleSelectListener {
    final MarketActivity activity;

    public MarketActivityTitleListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimarySelected(GoodsTypeBean typeBean) {
        if (typeBean.parentId != null) {
            MarketActivity.setParentId(activity, typeBean.parentId);
            MarketActivity.setChildId(activity, typeBean.id);
        } else {
            MarketActivity.setParentId(activity, typeBean.id);
            MarketActivity.setChildId(activity, "");
        }
        reload();
    }

    @Override
    public void onSecondarySelected(GoodsTypeBean typeBean) {
        MarketActivity.setTypeId(activity, "-1".equals(typeBean.id) ? "" : typeBean.id);
        reload();
    }

    private void reload() {
        activity.showLoading(true);
        MarketActivity.loadProductsFor(activity, null, MarketActivity.getParentId(activity),
                MarketActivity.getChildId(activity), MarketActivity.getTypeId(activity), true);
    }
}
