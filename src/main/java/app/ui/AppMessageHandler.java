/*
 * Handles messages for a SettingsHost: what code 4 exits the app through MyApplication.exitApp
 * with the owner's context, and every message, handled or not, then reaches the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;

final class AppMessageHandler extends Handler {

    final SettingsHost owner;

    AppMessageHandler(SettingsHost owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                MyApplication.exitApp(owner.context);
                break;

        }

        super.handleMessage(msg);
    }
}
