/*
 * Click handler bound to a circle post's author that opens that author's profile screen, or the
 * login flow when ScreenUtils.verboseEnabled is false. It takes the context from the owning
 * CircleDynamicAdapter and the user id from the post captured at construction, so it always acts
 * on the post of the row it was bound to.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AuthorClickListener2 implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final CircleDynamicBean dynamic;

    AuthorClickListener2(final CircleDynamicAdapter owner, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    /**
     * Opens the author's profile when ScreenUtils.verboseEnabled is set. Otherwise it starts login
     * without a result request, unlike the praise click.
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if ( ScreenUtils.verboseEnabled) {
            // The author id is passed under the extra key current_userid.
            this.owner.context.startActivity(new Intent(this.owner.context, personal_main_activity.class).putExtra("current_userid", this.dynamic.userId));
        } else {
            MyApplication.startLogin(this.owner.context);
        }
    }
}
