/*
 * Item listener for the login-history popup list: choosing an entry puts that entry's text into
 * the username field and closes the popup through LoginCommunity.dismissPopup.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cn.selnevan.personalcenter.LoginCommunity;

public final class LoginHistoryItemClickListener implements
        AdapterView.OnItemClickListener {

    final LoginCommunity community;

    public LoginHistoryItemClickListener(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int pos,
                                  long arg3) {

        // The item's toString becomes the username. dismissPopup runs only after the field
        // has been filled.
        String username = LoginCommunity.getAccountListView(community)
                .getItemAtPosition(pos).toString();
        LoginCommunity.getUsernameEdit(community).setText(username);

        LoginCommunity.dismissPopup(community);
    }
}
