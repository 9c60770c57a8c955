/*
 * Updates the chat input's placeholder as the input gains or loses focus, and resets the send
 * button's label and icon each time.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.privateletter.P2PPrivateLetter;

public final class InputFocusChangeListener implements View.OnFocusChangeListener {
    final P2PPrivateLetter letter;

    public InputFocusChangeListener(P2PPrivateLetter letter) {
        this.letter = letter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Both branches set the same label and icon; only the hint differs. The label must stay
        // exactly 发送, because SendButtonClickListener sends only when the button shows that text.
        if (hasFocus) {
            P2PPrivateLetter.getSendButton(this.letter).setText("发送");
            P2PPrivateLetter.getSendIcon(this.letter).setImageResource(R.drawable.send2);
            P2PPrivateLetter.getInputView(this.letter).setHint("");
        } else {
            P2PPrivateLetter.getSendButton(this.letter).setText("发送");
            P2PPrivateLetter.getSendIcon(this.letter).setImageResource(R.drawable.send2);
            P2PPrivateLetter.getInputView(this.letter).setHint("说点什么吧");
        }
    }
}
