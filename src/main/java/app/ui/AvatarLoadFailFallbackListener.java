/*
 * Replaces a chat avatar that failed to load with the default user avatar drawable, taking
 * resources from the context of the chat screen's message adapter.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class AvatarLoadFailFallbackListener extends ImageLoadListenerBase {
    final P2PPrivateLetter.MessageAdapter parent;

    public AvatarLoadFailFallbackListener(P2PPrivateLetter.MessageAdapter parent) {
        this.parent = parent;
    }

    /**
     * The target view is assumed to be an ImageView. A fresh bitmap is decoded from the resource
     * on every failure rather than reused.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageBitmap(
            NBSBitmapFactoryInstrumentation.decodeResource(P2PPrivateLetter.MessageAdapter.getContext(this.parent).getResources(), R.drawable.biz_tie_user_avater_default));
    }
}
