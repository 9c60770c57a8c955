/*
 * Bridges a WebView page to the native Wi-Fi, login, dialog and ad features of a
 * PACommonPluginAvtivity. The page calls the @JavascriptInterface methods with a JavaScript
 * function name and usually a JSON string. Each method parses the JSON, acts through WifiSdk,
 * WifiStatusModelImp, LoginModelImp or the activity, and answers through h5callBack, which runs
 * the named function in the WebView on the UI thread. Later results from the login model and from
 * the Wi-Fi connect recorder come back through onStateChange and onWiFiConnectChanage and are
 * routed the same way. After onDestroy drops the WebView, every reply is silently skipped.
 */
package com.pingan.pinganwifi.modelimp;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.pinganwifi.ConnectStep;
import com.pingan.pinganwifi.PACommonPluginAvtivity;
import com.pingan.pinganwifi.data.ActionData;
import com.pingan.pinganwifi.data.DataRecord;
import com.pingan.pinganwifi.data.DataRecordType;
import com.pingan.pinganwifi.data.DataRecordUtil;
import com.pingan.pinganwifi.data.DataRecordWiFiConnect;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.http.response.AntiFishResponse;
import com.pingan.pinganwifi.http.response.SetPageInfoResponse;
import com.pingan.pinganwifi.http.service.AntiFishService;
import com.pingan.pinganwifi.model.ICommon;
import com.pingan.pinganwifi.model.IJsModel;
import com.pingan.pinganwifi.model.WiFiConnectStatusCallBack;
import com.pingan.pinganwifi.ui.dialog.CustomDialog;
import com.pingan.pinganwifi.util.AppUtil;
import com.pingan.pinganwifi.util.JsonUtil;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestExecutor;
import com.pingan.wifi.StringUtils;
import com.pingan.wifi.WifiNetwork;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsModelImp implements ConnectStep, ICommon, IJsModel, WiFiConnectStatusCallBack,
        LoginModelImp.LoginCallback {

    private WifiSdk wifiSdk;
    private PACommonPluginAvtivity mContext;
    private WifiStatusModelImp wifiStatusModel;
    private LoginModelImp mLoginModel;
    private WebView mWebView;
    /**
     * Status words that JsonUtil.getJson puts into replies for the page to test.
     */
    private String STATUS_SUCCESS = "success";
    private String STATUS_ERROR = "error";
    /**
     * Holds the last value given to saveSSID until loadSSID sends it; before any save the page
     * receives the text "null".
     */
    private String param;
    private int status;
    /**
     * Number of networks found by the last refreshWifiList; hideAdvertisement acts only when it is
     * above 4, and pullTOrefreshWifiList does not update it.
     */
    private int listSize;
    /**
     * Page function names for the current dialog's buttons; a later showDialog overwrites them,
     * and the listeners read them at click time.
     */
    String okMethod;
    String cancelMethod;

    public JsModelImp(Context context, WebView webView) {
        super();
        // The context must be the plugin activity; any other Context type throws
        // ClassCastException here.
        mContext = (PACommonPluginAvtivity) context;
        mWebView = webView;
        wifiSdk = WifiSdk.DefaultInstance();
        wifiStatusModel = new WifiStatusModelImp(context);
        mLoginModel = new LoginModelImp(mContext);
        // Registers for login results, which arrive in onStateChange(String, String).
        mLoginModel.addCallback(this);
    }

    /**
     * wifi列表结果
     *
     * @return WifiListResult
     */
    private JSONArray getWifiListReslut() {
        // Builds one object per cached scan result holding the SSID, the network's type field
        // under the "BSSID" key, and a signal level.
        JSONArray resluteJsonArray = new JSONArray();
        List<WifiNetwork> wifiList = wifiSdk.getLastScanResult();
        for (WifiNetwork scanResult : wifiList) {
            JSONObject json = new JSONObject();
            try {
                json.put("SSID", scanResult.name);
                json.put("BSSID", scanResult.type);
                // calculateSignalLevel maps the raw level into 4 buckets, 0 to 3, and the bucket
                // is sent as a string such as "2".
                int level = WifiManager.calculateSignalLevel(scanResult.level, 4);
                json.put("level", level + "");
                resluteJsonArray.put(json);
            } catch (JSONException e) {
                Logger.debug("H5 getWifiListReslut error" + e);
            }
        }
        return resluteJsonArray;
    }

    @Override
    public void connectSSID(String name, String callback) {
        JSONObject recivedObject = JsonUtil.resolveJson(callback);
        try {
            String ssid = recivedObject.getString("SSID");
            String callBackName = recivedObject.getString("connectTyoeCallback");
            Logger.info(ssid + "##" + callBackName);
        } catch (Exception e) {
            Logger.debug("connectSSID", e);
        }
    }

    @Override
    public void updateViewByType(int type) {
        // Stored only for getCurrentStatus.
        status = type;
    }

    public void saveSSID(String ssid) {
        param = ssid;
    }

    public void loadSSID(String className) {
        h5callBack(className, param);
    }

    public void setTitle(String title) {
        mContext.setTitle(title);
    }

    public void finish(String cancel) {
        // The argument is ignored; the call only closes the activity.
        mContext.finish();
    }

    /**
     * 暂无用
     */
    @Override
    public void finish() {

    }

    public void showLoading() {
        mContext.showLoadingView();
    }

    public void hideLoading() {
        mContext.hideLoadingView();
    }

    public int getCurrentStatus() {
        return status;
    }

    @Override
    public void refreshWifiList(String fromClassName) {
        JSONArray wifiListArray = getWifiListReslut();
        // Recorded so hideAdvertisement can check its threshold.
        listSize = wifiListArray.length();
        // An empty string, not "[]", tells the page there is nothing to show, either because Wi-Fi
        // is off or because there are no scan results.
        if (wifiSdk.isWifiOpen() && wifiListArray.length() != 0) {
            h5callBack(fromClassName, wifiListArray.toString());
        } else {
            h5callBack(fromClassName, "");
        }
    }

    @Override
    public void toast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setBackAction() {
    }

    public void setBackAction(String string) {
        mContext.setGoBackCallBack(string);
    }

    @JavascriptInterface
    @Override
    public void pullTOrefreshWifiList(String fromClassName) {
        // Starts a scan, then reports whatever getLastScanResult already holds.
        wifiSdk.searchWifi();
        JSONArray wifiListArray = getWifiListReslut();
        if (wifiSdk.isWifiOpen() && wifiListArray.length() != 0) {
            h5callBack(fromClassName, wifiListArray.toString());
        } else {
            h5callBack(fromClassName, "");
        }
    }

    @Override
    public synchronized void h5callBack(String functionName, final String returnStr) {
        if (mWebView != null) {
            Logger.debug("chy h5callBack + Method =" + functionName + "data = " + returnStr);
            // 转义后再放进 JS 单引号字符串，避免数据（如 SSID）中的引号注入脚本
            String escapedStr = returnStr == null ? null : returnStr.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // Example: functionName cb with returnStr it's gives javascript:cb('it\'s'); a null
            // returnStr becomes the literal 'null'.
            final String script = "javascript:" + functionName + "('" + escapedStr + "')";
            // the page's calls come on the bridge's thread, the WebView takes scripts on the main thread
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy may clear the WebView between posting and
                    // running.
                    if (mWebView != null) {
                        mWebView.loadUrl(script);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView = null;
        }
    }

    @Override
    public void onWiFiConnectChanage(String callback, String connectedInfo) {
        Logger.info("TANK JsModel callback " + callback + "### status " + connectedInfo);
        // Forwards connect progress to the function name that updateConnectStatus registered.
        h5callBack(callback, connectedInfo);
    }

    protected void onFindApHasNet() {
    }

    protected void onFindApNoNet(boolean isConnected) {
    }

    private void goOpenWifi(String type, String callback) {
        boolean isTrue = false;
        JSONObject json;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // The boolean from setWifiEnabled picks success or error, and the reply also carries the
        // requested type.
        isTrue = wifiManager.setWifiEnabled(true);
        if (isTrue) {
            json = JsonUtil.getJson(STATUS_SUCCESS, type);
        } else {
            json = JsonUtil.getJson(STATUS_ERROR, type);
        }
        h5callBack(callback, json.toString());
    }

    private void goCloseWifi(String type, String callback) {
        boolean isSuccess = false;
        JSONObject json;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        isSuccess = wifiManager.setWifiEnabled(false);
        if (isSuccess) {
            json = JsonUtil.getJson(STATUS_SUCCESS, type);
        } else {
            json = JsonUtil.getJson(STATUS_ERROR, type);
        }
        h5callBack(callback, json.toString());
    }

    private void showAdvertisement(String type, String callback) {
        JSONObject json = JsonUtil.getJson(STATUS_SUCCESS, type);
        mContext.showAdViewPager();
        h5callBack(callback, json.toString());
    }

    private void hideAdvertisement(String type, String callback) {
        // Example: with 3 networks from the last refresh nothing is hidden and the page gets no
        // reply; with 5 the pager is hidden and success is reported.
        if (listSize > 4) {
            JSONObject json = JsonUtil.getJson(STATUS_SUCCESS, type);
            mContext.hideAdViewPager();
            h5callBack(callback, json.toString());
        }
    }

    @JavascriptInterface
    @Override
    public void advertisementVisibility(String fromClassName, String type) {
        try {
            JSONObject jsonObject = JsonUtil.resolveJson(type);
            // optString gives "" for a missing type, so neither branch runs and no reply is sent.
            String t = jsonObject.optString("type");
            if ("1".equals(t)) {
                showAdvertisement(t, fromClassName);
            } else if ("0".equals(t)) {
                hideAdvertisement(t, fromClassName);
            }
        } catch (Exception e) {
            Logger.debug("advertisementVisibility JSONException" + e);
        }
    }

    @JavascriptInterface
    @Override
    public void switchWifi(String fromClassName, String type) {
        try {
            JSONObject jsonObject = JsonUtil.resolveJson(type);
            // getString throws when type is missing; the catch logs it and the page gets no reply.
            String t = jsonObject.getString("type");
            if ("1".equals(t)) {
                wifiStatusModel.setOpeningWifi();
                goOpenWifi(t, fromClassName);
            } else if ("0".equals(t)) {
                goCloseWifi(t, fromClassName);
            }
        } catch (Exception e) {
            Logger.debug("switchWifi JSONException" + e);
        }

    }

    @JavascriptInterface
    @Override
    public void checkCurrentWifiState(String fromClassName) {
        JSONObject json = new JSONObject();
        try {
            String statusString = wifiStatusModel.getwifiStatus();
            String SSID = wifiStatusModel.getSSID();
            Logger.debug("chycheckCurrentWifiState SSID" + SSID
                    + "statusString" + statusString);
            // When there is no status at all, no reply is sent.
            if (statusString == null) {
                return;
            }
            // Off or idle: the reply holds only the status, with no SSID.
            if ("WIFI_NO_OPEN".equals(statusString)
                    || "WIFI_IDLE".equals(statusString)) {
                json.put("wifiStatus", statusString);
            } else if ("0x".equalsIgnoreCase(SSID)
                    || "<unknown ssid>".equalsIgnoreCase(SSID)) {
                json.put("wifiStatus", "WIFI_IDLE");
                h5callBack(fromClassName, json.toString());
                return;
            } else {
                json.put("SSID", SSID);
                json.put("wifiStatus", statusString);
            }
        } catch (JSONException e) {
            Logger.debug("checkCurrentWifiState json error ");
        }
        h5callBack(fromClassName, json.toString());
    }

    @JavascriptInterface
    public void ignoreSSID(String fromClassName, String ssid) {
        JSONObject json = JsonUtil.resolveJson(ssid);
        try {
            String wifiName = json.getString("SSID");
            wifiSdk.forgetWifi(wifiName);
        } catch (JSONException e) {
            Logger.debug("ignoreSSID error");
            e.printStackTrace();
        }
        // Runs even when parsing failed and no network was forgotten.
        wifiStatusModel.ignoreSSID();
    }

    @JavascriptInterface
    @Override
    public void safetyDetection(final String callback, String ssid) {
        // The blocking request runs on its own thread so the bridge call returns at once;
        // h5callBack posts the reply to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AntiFishResponse response = (AntiFishResponse) RequestExecutor.execute(new HeaderOwner(), new AntiFishService());
                // A null response is serialized by Gson as the text "null".
                h5callBack(callback, new Gson().toJson(response));
            }
        }, "SafetyDetection").start();
    }

    @JavascriptInterface
    @Override
    public void updateConnectStatus(String fromClassName, String ssid) {
        Logger.info("TANK updateConnectStatus ###" + ssid + "##" + fromClassName);
        // The reply name and this listener are registered before the connect starts, so progress
        // reaches onWiFiConnectChanage.
        DataRecordWiFiConnect.getInstance().setH5CallBack(fromClassName);
        DataRecordWiFiConnect.getInstance().addWiFiConnectCallBack(this);
        WifiSdk.DefaultInstance().connect(ssid, true);
    }

    @JavascriptInterface
    @Override
    public void checkLogin(String callback, String data) {
        JSONObject json = null;
        UserData userData = LocalData.Factory.create().getUserData(mContext);
        // Any stored user data counts as logged in; its contents are not checked.
        if (null != userData) {
            json = JsonUtil.getJson(STATUS_SUCCESS);
            Logger.debug("chy checkLogin userData openid=" + userData.openid + "cardinfo" + userData.cardInfos);
        } else {
            json = JsonUtil.getJson(STATUS_ERROR);
            Logger.debug("chy checkLogin userData = null");
        }
        h5callBack(callback, json.toString());
    }

    @JavascriptInterface
    @Override
    public void getMsg(String callback, String phoneNumber) {
        try {
            JSONObject json = JsonUtil.resolveJson(phoneNumber);
            // A missing phoneNumber throws and is only logged, and no reply is sent from here.
            String resources = json.getString("phoneNumber");
            Logger.info("getMsg phoneNumber : " + resources);
            mLoginModel.getMsgCode(resources, callback);
        } catch (Exception e) {
            Logger.debug("getMsg Exception" + e);
        }
    }

    @JavascriptInterface
    @Override
    public void login(String callback, String loginInfo) {
        try {
            JSONObject json = JsonUtil.resolveJson(loginInfo);
            // Both keys are required; if either is missing, the exception is logged and no login
            // is attempted.
            String phoneNumber = json.getString("phoneNumber");
            String verificationCode = json.getString("verificationCode");
            mLoginModel.LoginWithVerfyCode(phoneNumber, verificationCode, callback);
        } catch (Exception e) {
            Logger.debug("login Exception" + e);
        }
    }

    @JavascriptInterface
    @Override
    public void setPageInfo(String pageinfo) {
        Logger.debug("setPageInfo" + pageinfo);
        Gson gson = new Gson();
        try {
            // If parsing fails, the error is logged and nothing is saved on the activity.
            SetPageInfoResponse as = gson.fromJson(pageinfo,
                    SetPageInfoResponse.class);
            mContext.savePageInfo(as);
        } catch (Exception e) {
            Logger.debug("JSONO解析 setPageInfo error" + e);
        }
    }

    public void setPageInfoToView(String json) {
        mContext.setPageInfo(json);
    }

    @JavascriptInterface
    @Override
    public void buried(String str) {
        try {
            JSONObject reciveJsonObject = JsonUtil.resolveJson(str);
            // optString returns "" for missing keys, so the action ids are never null.
            String actionId = reciveJsonObject
                    .optString("actionId");
            String processId = reciveJsonObject
                    .optString("processId");

            JSONObject json = new JSONObject();
            String wifiOperator = null;
            try {
                // actionInfo is itself a JSON string; when present it is parsed, and its SSID is
                // used to look up the operator.
                String info = reciveJsonObject.optString("actionInfo");
                if (info != null && info != "") {
                    json = NBSJSONObjectInstrumentation.init(info);
                    wifiOperator = AppUtil
                            .getWifiOperator(json.optString("SSID"));
                }
            } catch (Exception e) {
                // A malformed actionInfo leaves json empty and wifiOperator null, and recording
                // still goes ahead.
                Logger.debug("buried Json error");
            }

            // The phone number and the operator are added only when they are non-empty. Example:
            // actionInfo {"SSID":"x"} with a stored phone number is recorded with SSID,
            // phoneNumber and, when known, isp.
            if (!StringUtils.isEmpty(DataRecordUtil.getInstance()
                    .getPhoneNumber())) {
                json.put("phoneNumber",
                        DataRecordUtil.getInstance().getPhoneNumber());
            }

            if (!StringUtils.isEmpty(wifiOperator)) {
                json.put("isp", wifiOperator);
            }
            ActionData data = new ActionData();
            data.setActionId(actionId);
            data.setProcessId(processId);

            if (!json.toString().equals("{}")) {
                data.setActionInfo(json.toString());
            }

            data.setActionInfo(json.toString());
            // The action is recorded through DataRecord at the top level.
            data.setLevel(DataRecordType.levelTop);
            DataRecord.getInstance().recordAction(data);
        } catch (Exception e) {
            Logger.debug("buried Exception" + e);
        }
    }

    @JavascriptInterface
    @Override
    public void showDialog(final String data) {
        // The dialog must be built on the UI thread, while bridge calls arrive on another thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialogOnUi(data);
            }
        });
    }

    private void showDialogOnUi(String data) {
        JSONObject recivedObject = JsonUtil.resolveJson(data);
        String title = null, content = null, okName = null, cancelName = null;
        try {
            // opt returns null for absent keys, so a missing field stays null instead of throwing.
            title = recivedObject.opt("title") != null ? recivedObject.getString("title") : null;
            content = recivedObject.opt("content") != null ? recivedObject.getString("content") : null;
            okName = recivedObject.opt("okName") != null ? recivedObject.getString("okName") : null;
            cancelName = recivedObject.opt("cancelName") != null ? recivedObject.getString("cancelName") : null;
            String okCallback = recivedObject.opt("okCallback") != null ? recivedObject.getString("okCallback") : null;
            String cancelCallback = recivedObject.opt("cancelCallback") != null ? recivedObject.getString("cancelCallback") : null;
            // These are saved only after every read succeeds; on an exception the previous
            // dialog's names remain.
            okMethod = okCallback;
            cancelMethod = cancelCallback;
        } catch (Exception e) {
            Logger.debug("showDialog Exception", e);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(content);
        // The dialog closes only through its buttons.
        builder.setTouchOutsideClose(false);
        builder.setNegativeButton(cancelName,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons send an empty string to their saved function name.
                        h5callBack(cancelMethod, "");
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(okName,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        h5callBack(okMethod, "");
                    }
                });
        builder.create().show();
    }

    @Override
    public void onStateChange(String fromClassName, String str) {
        // Forwards login model results unchanged to the named page function.
        h5callBack(fromClassName, str);
    }
}
