/*
 * Android Handler that, on message code 100, passes its owning ApiRequest's stored result to that
 * request's callback; any other message code does nothing.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler
{
    final ApiRequest owner;

    CallbackHandler(ApiRequest owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what) {
            case 100: {
                owner.callback.callback(owner.result);
                return;
            }
        }
    }
}
