/*
 * When an avatar fails to load in the one-to-one chat list, swaps in the default user avatar
 * decoded with the message adapter's context resources. Its behavior matches
 * AvatarLoadFailFallbackListener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 聊天列表中头像加载失败监听器
 * 用于在头像加载失败时设置默认头像
 */
public final class AvatarLoadFailListener extends ImageLoadListenerBase {
    final P2PPrivateLetter.MessageAdapter parent;

    public AvatarLoadFailListener(P2PPrivateLetter.MessageAdapter parent) {
        this.parent = parent;
    }

    /**
     * The cast means the listener must only be attached to loads whose target is an ImageView.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageBitmap(
            NBSBitmapFactoryInstrumentation.decodeResource(P2PPrivateLetter.MessageAdapter.getContext(this.parent).getResources(), R.drawable.biz_tie_user_avater_default));
    }
}
