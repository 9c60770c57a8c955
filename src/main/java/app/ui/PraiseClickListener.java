/*
 * Click handler for a circle post's praise control. When ScreenUtils.verboseEnabled is set, it
 * calls CircleDynamicAdapter.praise with the post and with the icon and count views captured when
 * the row was bound.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PraiseClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final CircleDynamicBean dynamic;
    private final ImageView praiseIcon;
    private final TextView praiseCount;

    PraiseClickListener(final CircleDynamicAdapter owner, final CircleDynamicBean dynamic, final ImageView praiseIcon, final TextView praiseCount) {
        this.owner = owner;
        this.dynamic = dynamic;
        this.praiseIcon = praiseIcon;
        this.praiseCount = praiseCount;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // When ScreenUtils.verboseEnabled is false, login opens with request code 1000 and no
        // praise request is sent.
        if ( ScreenUtils.verboseEnabled) {
            CircleDynamicAdapter.praise(this.owner, this.dynamic, this.praiseIcon, this.praiseCount);
        } else {
            MyApplication.startLoginForResult(this.owner.context, 1000);
        }
    }
}
