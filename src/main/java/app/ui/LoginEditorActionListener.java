/*
 * Editor action listener for the login form: the keyboard's Done action starts a login through
 * LoginCommunity.doLogin.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cn.selnevan.personalcenter.LoginCommunity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginCommunity community;

    public LoginEditorActionListener(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE)
            LoginCommunity.doLogin(community);

        // Returning false leaves the action unconsumed, so the default keyboard handling still
        // runs after a Done login.
        return false;
    }
}
