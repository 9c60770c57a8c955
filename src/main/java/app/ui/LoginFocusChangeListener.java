/*
 * Focus listener for the login screen: the delete-current-user button is visible only while the
 * watched field has focus and the username text has more than one character.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.LoginCommunity;

public final class LoginFocusChangeListener implements
        View.OnFocusChangeListener {

    final LoginCommunity community;

    public LoginFocusChangeListener(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        // For example, "ab" with focus shows the button, while "a", or any text without focus,
        // hides it.
        if (hasFocus
                && (LoginCommunity.getUsernameEdit(community).getText() != null
                & LoginCommunity.getUsernameEdit(community).getText().toString()
                .length() > 1))
            LoginCommunity.getDelCurrentUserBtn(community).setVisibility(View.VISIBLE);
        else
            LoginCommunity.getDelCurrentUserBtn(community).setVisibility(View.GONE);
    }
}
