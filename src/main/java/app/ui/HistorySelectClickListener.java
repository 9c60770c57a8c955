/*
 * Click listener on a login-history row: it copies the row's username into the login field, closes
 * the history popup if it is open, and loads the row's image into the user avatar.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.LoginCommunity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class HistorySelectClickListener implements View.OnClickListener {

    final LoginCommunity.LoginUserAdapter holder;
    private final StringTriple item;

    public HistorySelectClickListener(LoginCommunity.LoginUserAdapter holder, StringTriple item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        LoginCommunity.getUsernameEdit(LoginCommunity.LoginUserAdapter.getActivity(holder)).setText(
                item.text1);

        // The popup may not exist yet, so it is checked for null before its showing state is read.
        if (LoginCommunity.getPopupWindow(LoginCommunity.LoginUserAdapter.getActivity(holder)) != null && LoginCommunity.getPopupWindow(LoginCommunity.LoginUserAdapter.getActivity(holder)).isShowing())
            LoginCommunity.getPopupWindow(LoginCommunity.LoginUserAdapter.getActivity(holder)).dismiss();

        // Rows without an image value keep whatever avatar is already shown.
        if(item.text2 != null){
            holder.imageLoader.displayImage(item.text2, LoginCommunity.getUserImage(LoginCommunity.LoginUserAdapter.getActivity(holder)), holder.imageOptions);
        }
    }
}
