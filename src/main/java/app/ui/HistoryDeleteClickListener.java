/*
 * Click listener on a login-history row's delete control: it hands the row's username to the login
 * screen's handler, which does the database work.
 */
package app.ui;

import android.os.Message;
import android.view.View;

import com.cn.selnevan.personalcenter.LoginCommunity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class HistoryDeleteClickListener implements View.OnClickListener {

    final LoginCommunity.LoginUserAdapter holder;

    private final StringTriple item;

    public HistoryDeleteClickListener(LoginCommunity.LoginUserAdapter holder,
                                      StringTriple item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The message has what 1 and carries text1 as its username; LoginMessageHandler treats
        // what 1 as a delete of that USERNAME from login history. The send is delayed by 100 ms.
        Message message = new Message();
        message.what = 1;
        message.obj = item.text1;

        LoginCommunity.getHandler(LoginCommunity.LoginUserAdapter.getActivity(holder)).sendMessageDelayed(message, 100);
    }
}
