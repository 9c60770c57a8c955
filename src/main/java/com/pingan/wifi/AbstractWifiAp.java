/*
 * Base class for Wi-Fi access-point handlers that sends every outcome to an ApListener through a
 * Handler bound to the main looper. Subclasses call notifyReady, notifySuccess or notifyError from
 * any thread. Each call posts a message that ApMessageHandler turns into the matching listener
 * call on the main thread. isLogined is a blocking HTTP probe that reports whether a request made
 * without following redirects comes back with code 200.
 */
package com.pingan.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AbstractWifiAp implements WifiAp{

    protected Context context;
    /**
     * Starts as the shared no-op listener, and setListener never stores null, so the notify paths
     * need no null check.
     */
    protected ApListener listener = ApListener.NO_OP_LISTENER;

    private boolean logEnabled = true;

    protected android.os.Handler handler;

    public AbstractWifiAp(Context aContext){
        // Keeps the application context rather than the argument, so a long-lived handler does not
        // hold on to an Activity.
        context = aContext.getApplicationContext();
        handler = new ApMessageHandler(this, Looper.getMainLooper());
    }

    public void connect(ApInfo2 apInfo){
        // The default rejects every connect by calling the listener directly on the caller's
        // thread, not through the handler.
        listener.onError(new WifiException(new UnsupportedOperationException()));
    }

    public void disconnect2(){
        ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).disconnect();
        // Success is posted with a null exception right after the disconnect request, without
        // waiting for the network to drop.
        notifySuccess(null);
    }

	public final void notifyReady(){
		handler.sendMessage(handler.obtainMessage(ApMessageHandler.READY));
	}

	public final void notifySuccess(WifiException e){
		handler.sendMessage(handler.obtainMessage(ApMessageHandler.SUCCESS, e));
	}

	public final void notifyError(WifiException e){
		handler.sendMessage(handler.obtainMessage(ApMessageHandler.ERROR, e));
	}

	public final void setListener(ApListener listener){
		if(listener != null){
			this.listener = listener;
		}else{
			this.listener = ApListener.NO_OP_LISTENER;
		}
	}

	public final void log(String msg){
		if(logEnabled){
            LogUtil.log("WifiAp", msg);
        }
	}

	public final static void logError(Throwable t){
        LogUtil.logException("WifiAp", t.getMessage(), t);
	}

	public final boolean isLogined(){
        final String ContentCheckURL = "http://www.baidu.com";
        HttpURLConnection urlConnection = null;
        int code;
        try {
            log("isLogined url:" + ContentCheckURL);
            LogUtil.log("AbstractWifiAp", "isLogined url:" + ContentCheckURL);
            urlConnection = (HttpURLConnection)NBSInstrumentation.openConnection(new URL(
                    ContentCheckURL).openConnection());
            // Redirects are not followed, so a 3xx answer stays as the response code and makes the
            // method return false.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            code = urlConnection.getResponseCode();
            try
            {
                // For error codes getInputStream throws; that is ignored because only the code
                // matters.
                urlConnection.getInputStream().close();
            }
            catch (Exception localException)
            {
            }
            log("isLogined ResponseCode:" + code);
            LogUtil.log("AbstractWifiAp", "isLogined ResponseCode:" + code);

            // Only 200 counts; any other code, or an IOException below, yields false. It can block
            // for up to about 20 s (10 s connect plus 10 s read), so keep it off the main thread.
            return code == 200;
        }
        catch (IOException e)
        {
           logError(e);
        }
        finally
        {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        return false;
    }
}
