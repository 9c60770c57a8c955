/*
 * Holds the context, the optional status callback and a result handler for one share, and
 * initializes ShareSDK when constructed.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

public final class ShareHelper{
	Context context;
	public StatusCallback statusCallback;
	Handler handler = new ShareResultHandler(this);
	
	public ShareHelper(Context context){
		this.context = context;
		ShareSDK.initSDK(this.context);
	}
}
