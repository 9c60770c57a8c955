/*
 * Handles the reply to a favorite toggle on the product detail screen. On success it swaps the
 * heart icon, shows a message and flips the stored selection flag; on failure it shows only a
 * message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class CollectResultHandler implements ResultCallback {
    final ProductDetailWap wap;

    public CollectResultHandler(ProductDetailWap wap) {
         this.wap = wap;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        if (code == 0) {
            // Both choices here read the flag before it flips. For example, isSelected false gives
            // icon_faved_grey and collect_ok, and then isSelected becomes true.
            ProductDetailWap.getCollectImage(wap).setBackgroundResource(!ProductDetailWap.getProductDetail(wap).isSelected ? R.drawable.icon_faved_grey: R.drawable.icon_unfav_grey);
            ToastUtils.showToast(wap, !StringUtils.isValid(message) ? wap.getString(!ProductDetailWap.getProductDetail(wap).isSelected ? R.string.collect_ok: R.string.cancel_collect_ok) : message);
            ProductDetailWap.getProductDetail(wap).isSelected = !ProductDetailWap.getProductDetail(wap).isSelected;
            return;
        }
        // A valid server message wins; otherwise the fallback text depends on the current,
        // unflipped flag.
        ToastUtils.showToast(wap, !StringUtils.isValid(message) ? wap.getString(ProductDetailWap.getProductDetail(wap).isSelected ? R.string.collect_unsuccess : R.string.cancel_collect_error) : message);
    }
}
