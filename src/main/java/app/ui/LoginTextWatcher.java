/*
 * Text watcher for a login field: each text change sends code 2 to the login handler, which
 * re-checks the password field and shows or hides its delete button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.personalcenter.LoginCommunity;

public final class LoginTextWatcher implements TextWatcher {

    final LoginCommunity community;

    public LoginTextWatcher(LoginCommunity loginCommunity) {
        community = loginCommunity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int arg1, int arg2,
                                    int arg3) {

        // Only onTextChanged reacts; the before and after callbacks do nothing.
        LoginCommunity.getHandler(community).sendEmptyMessage(2);
    }
}
