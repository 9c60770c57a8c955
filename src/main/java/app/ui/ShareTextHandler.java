/*
 * Passes downloaded share text to the detail screen's shareProduct once the download completes.
 */
package app.ui;

import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class ShareTextHandler implements ShareImageLoader.DownloadCallback {
    final ProductDetailWap wap;

    public ShareTextHandler(ProductDetailWap wap) {
         this.wap = wap;
    }

    @Override
    public final void onDownloaded(String text) {
         ProductDetailWap.shareProduct(this.wap, text);
    }
}
