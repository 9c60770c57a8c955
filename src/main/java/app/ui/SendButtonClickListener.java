/*
 * Sends the typed chat message when the send button is tapped, but only while the button's label
 * is exactly 发送, the text InputFocusChangeListener sets.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class SendButtonClickListener implements View.OnClickListener {
    final P2PPrivateLetter letter;

    public SendButtonClickListener(P2PPrivateLetter letter) {
        this.letter = letter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 发消息
        String sendActionText = P2PPrivateLetter.getSendButton(this.letter).getText().toString();
        if (sendActionText.equals("发送")) {
            P2PPrivateLetter.sendMessage(this.letter);
        }
    }
}
