/*
 * Runs on the main looper and maps READY, ERROR and SUCCESS messages from AbstractWifiAp onto
 * listener calls; msg.obj may be null, as disconnect2 posts.
 */
package com.pingan.wifi;

import android.os.Looper;
import android.os.Message;

final class ApMessageHandler extends android.os.Handler {

	final AbstractWifiAp owner;
	ApMessageHandler(AbstractWifiAp wifiAp, Looper looper){
		super(looper);
		owner = wifiAp;
	}

	final static int READY = 0;
	final static int ERROR = 1;
	final static int SUCCESS = 2;

	@Override
	public final void handleMessage(Message msg){
		// Reads owner.listener when the message is handled, so a listener set after posting still
		// receives it.
		switch(msg.what){
		case READY:
		    owner.listener.onReady();
			break;
		case ERROR:
			owner.listener.onError((WifiException)msg.obj);
			break;
        case SUCCESS:
            owner.listener.onSuccess((WifiException)msg.obj);
            break;
		}
	}

}
