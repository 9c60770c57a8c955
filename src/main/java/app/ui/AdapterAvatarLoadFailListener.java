/*
 * Supplies the fallback avatar for rows of the private-letter list. When the image loader cannot
 * fetch a contact's avatar, the row's image is replaced with the default head drawable, decoded
 * from the adapter's resources.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 适配器头像加载失败监听器
 * 在适配器中用于处理头像加载失败的情况
 */
final class AdapterAvatarLoadFailListener extends ImageLoadListenerBase {
    final PrivateLetterAdapter adapter;

    AdapterAvatarLoadFailListener(PrivateLetterAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The view is cast to ImageView, so this listener suits only ImageView targets. The same
     * default head is used when the adapter finds no http address at all.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageBitmap(
            NBSBitmapFactoryInstrumentation.decodeResource(this.adapter.resources, R.drawable.brand_default_head));
    }
}
