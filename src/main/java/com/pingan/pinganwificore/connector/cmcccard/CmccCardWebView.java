/*
 * A WebView that drives a carrier web login or logout page through injected JavaScript, guarded by
 * a 30 second timeout on a CmccCardHandler. startLogin or startLogout sets the mode flag,
 * schedules the timeout and installs settings and clients. fillLoginForm and triggerLogout then
 * act according to that mode. Static helpers expose the handler and callback and cancel the
 * timeout before destroying the view.
 */
package com.pingan.pinganwificore.connector.cmcccard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pingan.wifi.CmccCardChromeClient;
import com.pingan.wifi.CmccCardHandler;
import com.pingan.wifi.CmccCardWebViewClient;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiSdkCallback;

public class CmccCardWebView extends WebView {
	/**
	 * Set true by startLogin and false by startLogout; this picks how fillLoginForm and
	 * triggerLogout behave.
	 */
	private boolean loggedIn;
	private WifiSdkCallback callback;
    private String mobile;
    private String password;
    /**
     * Message 0 is the delayed timeout, and messages 1 and 3 are posted with no delay; removing
     * message 0 leaves the others queued.
     */
    @SuppressLint("HandlerLeak")
	private Handler timeoutHandler;
	
	public CmccCardWebView(Context ctx, WifiSdkCallback callback) {
		super(ctx);
		this.loggedIn = false;
		this.timeoutHandler = new CmccCardHandler(this);
		this.callback = callback;
	}

	public static Handler getTimeoutHandler(CmccCardWebView webView) {
		return webView.timeoutHandler;
	}

	public static WifiSdkCallback getCallback(CmccCardWebView webView) {
		return webView.callback;
	}

	public static void cancelTimeoutFor(CmccCardWebView webView) {
		webView.cancelTimeout();
	}

	public static void destroyAfterTimeout(CmccCardWebView webView) {
		webView.cancelTimeout();
		webView.destroy();
	}

    /**
     * Does the same as destroyAfterTimeout: cancel message 0, then destroy the view.
     */
    public static void cancelAndDestroy(CmccCardWebView webView) {
        webView.cancelTimeout();
        webView.destroy();
    }
	
    private void cancelTimeout() {
        this.timeoutHandler.removeMessages(0);
    }

    private void scheduleTimeout() {
        // 30000 ms is a 30 second timeout; cancelTimeout removes it.
        this.timeoutHandler.sendEmptyMessageDelayed(0, 30000L);
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private static void applyWebSettings(WebSettings webSettings) {
	      webSettings.setJavaScriptEnabled(true);
	      webSettings.setUseWideViewPort(false);
	      webSettings.setLoadWithOverviewMode(true);
	      webSettings.setBuiltInZoomControls(true);
	      webSettings.setDisplayZoomControls(false);
	      webSettings.setAppCacheEnabled(true);
	      webSettings.setDatabaseEnabled(true);
	      webSettings.setDomStorageEnabled(true);
	      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	      // A fixed mobile browser user agent replaces the device default.
	      webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9300 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added later are not doubled; for
        // example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public final void startLogin() {
    	LogUtil.debug((Object) "CmccCardWebView startLogin");
        this.loggedIn = true;
        this.scheduleTimeout();
        applyWebSettings(getSettings());
        setWebViewClient(new CmccCardWebViewClient(this, (byte) 0));
        setWebChromeClient(new CmccCardChromeClient(this, (byte) 0));
        // Only the first page load happens here; the form is filled later by fillLoginForm.
        this.loadUrl("http://m.baidu.com");
    }

    public final void startLogout() {
    	LogUtil.debug((Object) "CmccCardWebView startLogout()");
        this.loggedIn = false;
        this.scheduleTimeout();
        applyWebSettings(getSettings());
        this.setWebViewClient(new CmccCardWebViewClient(this, (byte) 0));
        // Unlike startLogin, no URL is loaded here.
        this.setWebChromeClient(new CmccCardChromeClient(this, (byte) 0));
    }
    
    public final void fillLoginForm() {
		 if (this.loggedIn) {
			 // A null mobile or password ends up in the script as the text null, because escapeJs
			 // returns null and string concatenation renders it that way.
			 this.loadUrl("javascript: {document.getElementById('username1').value = '"+escapeJs(this.mobile)+"';document.getElementById('_password').value = '"+escapeJs(this.password)+"';document.getElementById('isSaveCookie').value = '0';var frms = document.getElementsByName('loginform');frms[0].submit(); };");
	        }
    }
    
    public final void triggerLogout() {
		if (this.loggedIn) {
            // In login mode no script is run; message 1 is posted to the handler at once.
            this.timeoutHandler.sendEmptyMessageDelayed(1, 0L);
        } else {
            this.loadUrl("javascript: {ButtonSubmit(document.logoutForm);};");
        }
    }
    
    public final void requestAgain() {
		this.timeoutHandler.sendEmptyMessageDelayed(3, 0L);
    }

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
}
