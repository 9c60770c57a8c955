/*
 * Opens the profile screen of the user in a chat row when tapped. It passes the chat's userId
 * under the current_userid extra, the same key the conversation list uses for its profile link.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class UserProfileClickListener implements View.OnClickListener {
    private final PrivateChatInfo chatInfo;
    final P2PPrivateLetter.MessageAdapter parent;

    public UserProfileClickListener(P2PPrivateLetter.MessageAdapter parent, PrivateChatInfo chatInfo) {
        this.parent = parent;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The message adapter's context both starts the activity and serves as the intent's
        // source.
        P2PPrivateLetter.MessageAdapter.getContext(this.parent).startActivity(
            new Intent(P2PPrivateLetter.MessageAdapter.getContext(this.parent), personal_main_activity.class).putExtra("current_userid",
                this.chatInfo.userId));
    }
}
