package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loading listener of the home module icons: an icon that fails to load shows the app's
 * load-failed picture instead of staying empty.
 */
final class OperatorIconListener extends SimpleImageLoadingListener {
    final HomePanel panel;

    OperatorIconListener(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view == null) {
            return; // the image loader holds its views weakly: this one is gone
        }
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(panel.activity.getResources(),
                R.drawable.image_group_load_f);
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
