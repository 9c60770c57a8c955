/*
 * A WebView that drives a portal login as a state machine. startLogin records the card, sets
 * WaitJumpToLogin, arms a 30-second timeout and loads a page. Helper classes receive this view
 * (web client, chrome client, the "webViewHandler" script bridge and the timeout handler), read
 * state and portalUrl through the static accessors, and call the next step. Each step looks up the
 * PortalConfig for portalUrl, sets the state it now waits for, then runs that config's script.
 * Results reach the PortalStateListener as WifiState values.
 */
package com.pingan.pinganwificore.connector.port;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pingan.pinganwificore.wifi.WifiEngine;
import com.pingan.wifi.EventReporter;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.PortalConfig;
import com.pingan.wifi.PortalState;
import com.pingan.wifi.PortalStateListener;
import com.pingan.wifi.PortalUrlMatcher;
import com.pingan.wifi.PortViewHolder;
import com.pingan.wifi.PortWebChromeClient;
import com.pingan.wifi.PortWebViewHandler;
import com.pingan.wifi.PortalWebViewClient;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiState;
import com.pingan.wifi.WifiStateMessage;

import java.util.regex.Matcher;

@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
public class PortWebView extends WebView {
  // Records which portal step is awaited; helpers read it through getState when page events
  // arrive.
  private PortalState state = PortalState.None;
  private PortalStateListener connectListener;
  // Empty until setPortalUrl is called; every script lookup uses it as the key into
  // portalInfoCache.
  private String portalUrl = "";
  private String lastUrl = "";
  private Handler timeoutHandler;
  private WifiCard card;
  private PortalUrlMatcher portalInfoCache;
  private Context context;



  public PortWebView(Context context, PortalUrlMatcher cache,
      PortalStateListener listener) {
    super(context);
    
    // The handler is given this view; startTimeout posts message 0 to it.
    this.timeoutHandler = new PortWebViewHandler(this);
    this.context = context;
    portalInfoCache = cache;
    connectListener = listener;
    
    WebSettings webSetting = getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setSavePassword(false);
    webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    webSetting
    .setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9300 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");

    setWebViewClient(new PortalWebViewClient(this));

    setWebChromeClient(new PortWebChromeClient(this, (byte) 0));

    // Page scripts call back into Java through the object named "webViewHandler".
    addJavascriptInterface(new PortViewHolder(this), "webViewHandler");
  }

  public static PortalState getState(PortWebView view) {
    return view.state;
  }

  public static void setLastUrl(PortWebView view, String lastUrl) {
    view.lastUrl = lastUrl;
  }

  public static PortalUrlMatcher getPortalInfoCache(PortWebView view) {
    return view.portalInfoCache;
  }

  public static void setPortalUrl(PortWebView view, String portalUrl) {
    view.portalUrl = portalUrl;
  }

  public static String getPortalUrl(PortWebView view) {
    return view.portalUrl;
  }

  public static PortalStateListener getConnectListener(PortWebView view) {
    return view.connectListener;
  }

  public static Context getHostContext(PortWebView view) {
    return view.context;
  }

  public static String readLastUrl(PortWebView view) {
    return view.lastUrl;
  }

  public static Handler getTimeoutHandler(PortWebView view) {
    return view.timeoutHandler;
  }

  public String getLastUrl(){
      return lastUrl;
  }

  private void runJs(String js) {
    LogUtil.debug("runJs: \n" + js);
    // Wraps the code in a javascript: URL with braces so it runs inside the current page.
    loadUrl("javascript: {" + js + "};");
  }

  private static String escapeJs(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '_' || c == '-' || c == '.') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  // 30秒后触发超时消息
  private void startTimeout() {
    // Each call queues its own message, and the handler receives what=0 after 30000 ms.
    timeoutHandler.sendEmptyMessageDelayed(0, 30000L);
  }

  public final void startLogin(WifiCard card) {
    this.card = card;
    LogUtil.info((Object) "PortLogin");
    state = PortalState.WaitJumpToLogin;
    startTimeout();
    // Loading a fixed URL starts the step that waits in WaitJumpToLogin.
    loadUrl("http://m.baidu.com");
  }

  public final void doLogin() {
    LogUtil.debug("doLogin");
    PortalConfig config = portalInfoCache.findPortal(portalUrl);
    // A missing config yields an empty script, which still runs, and the state still advances.
    String js = config == null ? "" : config.loginJs;
    js = js.replaceAll("\\{cardNum\\}", Matcher.quoteReplacement(escapeJs(card.cardNum)));
    js = js.replaceAll("\\{cardPwd\\}", Matcher.quoteReplacement(escapeJs(card.cardPwd)));
    js = js.replaceAll("\\{areaCode\\}", Matcher.quoteReplacement(escapeJs(card.areaCode)));
    // State is set before the script runs, so the next page event is read as the login result.
    state = PortalState.WaitLogin;
    runJs(js);
  }

  public final void startSupportLoginCheck() {
    PortalConfig config = portalInfoCache.findPortal(portalUrl);
    String js = config == null ? "" : config.isSupportLoginJs;
    state = PortalState.WaitSupportLoginCheck;
    runJs(js);
  }

  public final void doLoginCheck() {
    LogUtil.debug("doLoginCheck");
    PortalConfig config = portalInfoCache.findPortal(portalUrl);
    String js = config == null ? "" : config.isLoginSuccJs;
    state = PortalState.WaitLoginSuccCheck;
    runJs(js);
  }

  public final void onLoginSuccess() {
    state = PortalState.None;
    // The current SSID and carrier type from WifiEngine label both the log line and the reported
    // event.
    LogUtil.info("Port页登录成功: " + WifiEngine.getInstance().getCurrentSsid().toString() + "_url: " + lastUrl);
    EventReporter.reportEvent(context, "流程追踪", "13_1portal劫持成功", null, WifiEngine.getInstance().getCurrentSsid().toString(), WifiEngine.getInstance().getCurrentType().nickname.toString());
    new WifiStateMessage("port 登录成功");
    // State is already reset to None when the listener hears Connected.
    connectListener.onStateChange(WifiState.Connected);
  }

  public final void startLogoutCheck() {
    PortalConfig config = portalInfoCache.findPortal(portalUrl);
    String js = config == null ? "" : config.isLogoutSuccJs;
    state = PortalState.WaitLogoutSuccCheck;
    runJs(js);
  }

  // Called by PortConnector.disconnect; like login, it arms the 30-second timeout before running
  // the config's logoutJs.
  public final void startLogout3() {
    LogUtil.info((Object) "CmccCardWebView startLogout()");
    startTimeout();
    PortalConfig config = portalInfoCache.findPortal(portalUrl);
    String js = config == null ? "" : config.logoutJs;
    state = PortalState.WaitLogout;
    runJs(js);
  }

  public final void onLogoutSuccess() {
    state = PortalState.None;
    new WifiStateMessage("port 登出成功");
    connectListener.onStateChange(WifiState.Disconnected);
  }

  // Failure reports leave state unchanged; only the listener is told ConnectFail.
  public final void reportConnectFailed(String reason) {
    new WifiStateMessage(reason);
    connectListener.onStateChange(WifiState.ConnectFail);
  }

  public final void reportDisconnectFailed(String reason) {
    new WifiStateMessage(reason);
    connectListener.onStateChange(WifiState.DisconnectFail);
  }


}
