/*
 * Calls CallDialog.postCode with the field's current text when the keyboard's done action is
 * pressed.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CallDialog dialog;

    private final EditText text;

    SearchEditorActionListener(CallDialog paramCallDialog, EditText paramEditText) {
        this.dialog = paramCallDialog;
        this.text = paramEditText;
    }

    public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the event unconsumed, so the
        // default editor handling still runs.
        if (paramInt == 6)
            CallDialog.postCode(this.dialog, this.text.getText().toString());
        return false;
    }
}
