/*
 * Handles a tap on a private-letter row. If the row's delete panel is open, the tap only closes
 * it; otherwise it opens the one-to-one chat screen for the conversation at the captured position.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatOpenListener implements View.OnClickListener {
    private final LinearLayout deleteLayout;
    private final int position;
    final PrivateLetterAdapter adapter;

    ChatOpenListener(PrivateLetterAdapter adapter, LinearLayout deleteLayout, int position) {
        this.adapter = adapter;
        this.deleteLayout = deleteLayout;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An open delete panel takes priority, so a tap meant to dismiss it never opens the chat.
        if (this.deleteLayout.isShown()) {
            this.deleteLayout.startAnimation(this.adapter.slideOutAnim);
            this.deleteLayout.setVisibility(View.GONE);
            return;
        }
        Intent intent = new Intent();
        // Extras come from fields as the parser fills them: senderName holds list_id, content
        // holds to_uid and receiverId holds to_name.
        intent.putExtra("list_id", this.adapter.privateLetters.get(this.position).senderName);
        String userId = this.adapter.privateLetters.get(this.position).content;
        // Only ids containing a space are URL-encoded; an id with no space is passed unchanged.
        if (StringUtils.isValid(userId) && userId.contains(" ")) {
            userId = AppUtils.urlEncode(userId);
        }
        intent.putExtra("to_uid", userId);
        intent.putExtra("last_uname", this.adapter.privateLetters.get(this.position).receiverId);
        intent.setClass(this.adapter.context, P2PPrivateLetter.class);
        this.adapter.context.startActivity(intent);
        // Rebinding all rows also hides every delete panel, since getView resets each one to GONE.
        this.adapter.notifyDataSetChanged();
    }
}
