package app.ui;

import android.os.Message;
import android.widget.PopupWindow;

import com.cn.selnevan.personalcenter.LoginCommunity;

public final class LoginPopupDismissListener implements
        PopupWindow.OnDismissListener {

    final LoginCommunity community;

    public LoginPopupDismissListener(LoginCommunity community) {
        this.community = community;
    }

    @Override
    public final void onDismiss() {

        // After the popup closes, code -1 turns the arrow back down 200 ms later.
        Message message = new Message();
        message.what = -1;

        LoginCommunity.getHandler(community).sendMessageDelayed(message, 200);
    }
}
