/*
 * Handler tied to an AboutUs screen. It keeps a reference to the activity but passes every message
 * straight to the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.personalcenter.settings.AboutUs;

public final class AboutUsHandler extends Handler {
    final AboutUs activity;

    public AboutUsHandler(AboutUs activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
