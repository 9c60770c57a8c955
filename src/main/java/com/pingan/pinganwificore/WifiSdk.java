/*
 * Runs a Wi-Fi hotspot connection flow as a single shared instance. It loads supplier and SSID
 * configuration, scans for networks, chooses a target SSID and carrier type, finds an account card
 * for that carrier, joins the access point, logs in through a carrier-specific connector and
 * finally checks that the network works. Progress is held in one SdkStateHolder (a state plus a
 * sub-step) that changes only through updateSdkState, and every outcome is reported through the
 * stateListener dispatcher. Each timeout is a Runnable posted on a main-looper Handler, and
 * starting one always removes the pending one of the same kind first. The many static methods that
 * take the instance let callback and timeout classes, which are built with this object, read and
 * change its private fields. init must run before search or connect, because it sets context,
 * wifiEngine and connectorManager.
 */
package com.pingan.pinganwificore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwificore.connector.ConnectorManager;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.request.CheckNetRequest;
import com.pingan.pinganwificore.service.request.GetCardInfoRequest;
import com.pingan.pinganwificore.service.request.GetShanghuInfoRequest;
import com.pingan.pinganwificore.service.request.GetPortalInfoRequest;
import com.pingan.pinganwificore.service.request.GetSsidConfigRequest;
import com.pingan.pinganwificore.service.request.MultiRequest;
import com.pingan.pinganwificore.service.request.SupplierConfigRequest;
import com.pingan.pinganwificore.service.request.VerifySafetyRequest;
import com.pingan.pinganwificore.service.response.GetCardInfoResponse;
import com.pingan.pinganwificore.service.response.GetCardResponse;
import com.pingan.pinganwificore.service.response.GetShanghuResponse;
import com.pingan.pinganwificore.service.response.GetSsidClassList;
import com.pingan.pinganwificore.service.response.GetSsidConfigResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;
import com.pingan.pinganwificore.service.response.VerifySafetyResponse;
import com.pingan.pinganwificore.service.service.CheckNetUrlService;
import com.pingan.pinganwificore.service.service.VerifySafetyService;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.pinganwificore.wifi.WifiEngine;
import com.pingan.wifi.ApInfo;
import com.pingan.wifi.BillingManager;
import com.pingan.wifi.CacheUtil;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.CardInfoCallback;
import com.pingan.wifi.ConfigManager;
import com.pingan.wifi.ConnectChangeHandler;
import com.pingan.wifi.ConnectInfo;
import com.pingan.wifi.ConnectStep2;
import com.pingan.wifi.ConnectTimeOutRunnable;
import com.pingan.wifi.DesEdeCipher;
import com.pingan.wifi.EventReporter;
import com.pingan.wifi.FileLogger;
import com.pingan.wifi.FindWifiRetryRunnable;
import com.pingan.wifi.JournalManager;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.LoginTimeOutRunnable;
import com.pingan.wifi.MerchantInfoCallback;
import com.pingan.wifi.NetCheckCallback;
import com.pingan.wifi.NetCheckTimeOutRunnable;
import com.pingan.wifi.OpenWifiTimeOutRunnable;
import com.pingan.wifi.PortalController;
import com.pingan.wifi.ResultCallback;
import com.pingan.wifi.SdkServiceAdapter;
import com.pingan.wifi.SdkState;
import com.pingan.wifi.SdkStateHolder;
import com.pingan.wifi.SsidCache;
import com.pingan.wifi.SsidConfig;
import com.pingan.wifi.StringUtils;
import com.pingan.wifi.SupplierConfigCallback;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiConnector;
import com.pingan.wifi.WifiEventListener;
import com.pingan.wifi.WifiNetwork;
import com.pingan.wifi.WifiPriorityComparator;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiSdkCallback;
import com.pingan.wifi.WifiSdkEventHandler;
import com.pingan.wifi.WifiState;
import com.pingan.wifi.WifiStateDispatcher;
import com.pingan.wifi.WifiStateListener;
import com.pingan.wifi.WifiStateMessage;
import com.evtatix.demo.sdk.WifiinSDK;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The only instance comes from DefaultInstance, because the constructor is private, so all callers
 * share one connection state, one card list and one set of timeouts.
 */
@SuppressLint("SimpleDateFormat")
public class WifiSdk {

    /**
     * Set by markApTimedOut when the AP-connect timeout fires, and cleared each time
     * startConnectApTimeout arms a new one.
     */
    private boolean apConnectTimedOut = false;
    /**
     * Target SSID for the current attempt. When it is empty, calcWillConnectType picks one from
     * the scan results, and getWillConnectSsid falls back to the SSID currently joined.
     */
    private String willConnectSsid = "";
    /**
     * Carrier chosen for the target. connect resets it to NO, calcWillConnectType sets it, and it
     * selects the connector and the card list used for login.
     */
    private CarrierType willConnectWifiType = CarrierType.NO;
    /**
     * In connect this holds true on the paths that go on to start a connection and false on the
     * path that only re-announces login; connect returns false right after when it is false.
     * cancle also sets it to true.
     */
    private boolean cancelled;
    private String pendingSsid;
    /**
     * Holds the current state and sub-step. Other methods branch on the pair, so it should only be
     * changed through updateSdkState.
     */
    private SdkStateHolder sdkState;
    private Context context;
    private WifiEngine wifiEngine;

    /**
     * The connector last used by wifiLogin2. disconnect uses it, but only if it supports the
     * carrier type currently reported by the engine.
     */
    private WifiConnector activeConnector;
    private List<WifiStateListener> listeners;
    private String billingUnit;
    private String billingKey;
    public String nation;
    public String province;
    public String district;
    public String city;
    public String street;
    public String streetNumber;
    public String latitude;
    public String longitude;
    /**
     * Configured in syncVerifySafety with the billing fields, the target SSID and the carrier
     * type.
     */
    public BillingManager mBillingManager;

    public JournalManager mJournalManager;
    private String journalWork;
    private String journalExtra;
    private String accountName;
    private String userPassword;
    /**
     * Set by startPaSearch and cleared only by stopScanning, so it stays true even if the scan
     * fails to start.
     */
    private boolean scanning = false;
	/**
	 * Maps an SSID to the type field of the WifiNetwork seen with it, filled by saveBssid. A later
	 * scan overwrites earlier values for the same SSID.
	 */
	private HashMap<String, String> bssidMap;
	/**
	 * checkLoginNet2 resets it to type OTHER with an empty card list before every login network
	 * check.
	 */
	private WifiCardList lastUseCardInfo;
    private String sdkVersion = "803.3.5";
    private ConnectorManager connectorManager;

    private List<ApInfo> userInfoList;
    private List<ApInfo> shanghuList;
    /**
     * Cached account cards, one WifiCardList per carrier type. It is loaded in init, replaced by
     * setNewCardInfo and persisted by saveCardToCache. It can be null if the cache read returns
     * null.
     */
    private List<WifiCardList> cardList;
    private boolean netCheckTimedOut;
    private boolean wifiOpening;
    /**
     * Written and read only through setLastCheckTime and getLastCheckTime.
     */
    private long lastCheckTime;
    /**
     * Guards init so that it runs once, until destory clears it.
     */
    private boolean initialized = false;

    public static final String PortalInfoKey = "PortalInfoKey";
    public static final String PortalInfoTimeKey = "PortalInfoTimeKey";
    /**
     * Network ids that disableAllWifi turned off. restoreAllWifi re-enables them once and then
     * clears the list, so a second restore does nothing.
     */
    private List<Integer> disabledNetworkIds;
	private long apConnectStartTime;
	private long searchStartTime;
	private long loginStartTime;
	private long cardStartTime;
	private long autoConnectTime;
	private String billingId = "";
    /**
     * Each timeout kind keeps its current Runnable so that arming it again can remove the pending
     * one first; at most one per kind is queued on mainHandler.
     */
    private Runnable searchTimeoutTask;
    private Runnable loginTimeoutTask;
    private Runnable netCheckTimeoutTask;
    private Runnable apConnectTimeoutTask;
    private Runnable openWifiTimeoutTask;
    private GetSsidClassList ssidClassList;

    /**
     * Three minutes in milliseconds: 3 × 60 × 1000 = 180000.
     */
    private final int connectTimeout = 3 * 60 * 1000;

    /**
     * True only when both supplier and SSID config have loaded. connect refuses to run until it is
     * true.
     */
    private boolean configLoaded = false;
    /**
     * Prevents fetchCardFromServer from taking the connect-first whitelist branch more than once
     * per card fetch. resetCardFetching clears it.
     */
    private boolean cardFetching = false;
    private String jsessionId = "";
    private String appKey = "";
    private boolean loginTimedOut;
    private boolean supplierLoaded = false;
    private boolean ssidLoaded = false;
    /**
     * Triple-DES key used by setNewCardInfo to decrypt the card payload, so setSecurityKey must be
     * called before it.
     */
    private String securityKey = "";
	/**
	 * Emptied at the start of every connect call.
	 */
	private Set<String> connectedSsids;
    /**
     * Bound to the main looper, so every timeout Runnable runs on the UI thread whichever thread
     * armed it.
     */
    private Handler mainHandler;
    /**
     * Set when a whitelisted SSID is joined before any card is fetched. wifiLogin2 consumes it by
     * fetching the card instead of logging in.
     */
    private boolean loginPending = false;

	public static final int VERIFY_SAFETY_SUCCESS = 0;
	public static final int VERIFY_SAFETY_NO_NETWORK = 1;
	public static final int VERIFY_SAFETY_FAILED = 2;
	public static final int VERIFY_SAFETY_ERROR = 3;

	public String success = "YES";
	public String fail="NO";
	public String successCode="10000";
	public String failCode="60000";
    public String successMsg="成功";
    public String failMsg="失败";
	private String userId;
    private boolean searching;
    /**
     * Passed to the network broadcast receiver in startNetworkListener, so connectivity, Wi-Fi
     * state and scan-result broadcasts reach it.
     */
    private WifiEventListener engineCallback;
	/**
	 * Given to ConnectorManager in init and asked to cancel in cancle.
	 */
	private WifiSdkCallback connectCallback;
	/**
	 * Every status report of the flow goes through this dispatcher rather than straight to the
	 * listeners list.
	 */
	private WifiStateListener stateListener;

    /**
     * The static methods below take the instance explicitly and only read or write one private
     * field, unless noted otherwise.
     */
    public static List getListeners(WifiSdk sdk) {
        return sdk.listeners;
    }

    public static WifiSdkCallback getConnectCallback(WifiSdk sdk) {
        return sdk.connectCallback;
    }

    public static CarrierType getCurrentWifiType(WifiSdk sdk) {
        return sdk.wifiEngine.getCurrentType();
    }

    public static String getBillingUnit(WifiSdk sdk) {
	    return sdk.billingUnit;
    }

	public static String getBillingKey(WifiSdk sdk) {
		return sdk.billingKey;
	}

	public static String getBillingId(WifiSdk sdk) {
		return sdk.billingId;
	}

	public static String getJsessionId(WifiSdk sdk) {
		return sdk.jsessionId;
	}

	public static boolean isSupplierLoaded(WifiSdk sdk) {
		return sdk.supplierLoaded;
	}

	public static void markSupplierLoaded(WifiSdk sdk) {
		sdk.supplierLoaded = true;
	}

	public static void markSsidLoaded(WifiSdk sdk) {
		sdk.ssidLoaded = true;
	}

	public static boolean isConfigLoaded(WifiSdk sdk) {
		return sdk.configLoaded;
	}

	public static void markConfigLoaded(WifiSdk sdk) {
		sdk.configLoaded = true;
	}

	/**
	 * Starts a scan directly through startPaSearch, skipping the Idle check and config loading
	 * that searchWifi does.
	 */
	public static boolean doSearchPaWifi(WifiSdk sdk) {
		return sdk.startPaSearch();
	}

	public static String getSecurityKey(WifiSdk sdk) {
		return sdk.securityKey;
	}

	public static List getCardList(WifiSdk sdk) {
		return sdk.cardList;
	}

	public static void resetCardFetching(WifiSdk sdk) {
		sdk.cardFetching = false;
	}

	public static ConnectorManager getConnectorManager(WifiSdk sdk) {
		return sdk.connectorManager;
	}

	public static boolean isCardFetching(WifiSdk sdk) {
		return sdk.cardFetching;
	}

	/**
	 * Re-runs connectWithCardAndType for the current target SSID and carrier type.
	 */
	public static void refreshCards(WifiSdk sdk) {
	    sdk.connectWithCardAndType();
    }

	public static List getShanghuList(WifiSdk sdk) {
		return sdk.shanghuList;
	}

	public static void markNetCheckTimedOut(WifiSdk sdk) {
		sdk.netCheckTimedOut = true;
	}

	public static boolean isScanning(WifiSdk sdk) {
		return sdk.scanning;
	}

	public static void markApTimedOut(WifiSdk sdk) {
		sdk.apConnectTimedOut = true;
	}

	/**
	 * Returns a positive value when wifi1's prior SSID is wifi2, a negative value when wifi2's
	 * prior SSID is wifi1, and otherwise the signal level difference. For example, levels -50 and
	 * -70 with no prior link give 20. If each network names the other as prior, the wifi1 check
	 * wins and the result is 1.
	 */
	public static int compareScanResults(WifiNetwork wifi1, WifiNetwork wifi2) {
        int result;
        String lhsPriorSsid = SupplierConfig.getPriorSsid(wifi1.name);
        LogUtil.d("WifiSdk", "lhsPriorSsid:" + lhsPriorSsid);
        if (!StringUtils.isEmpty(lhsPriorSsid) && lhsPriorSsid.equals(wifi2.name)) {
            result = 1;
        } else {
            // 看看rhs是否有优先ssid
            String rhsPriorSsid = SupplierConfig.getPriorSsid(wifi2.name);
            LogUtil.d("WifiSdk", "rhsPriorSsid:" + rhsPriorSsid);
            if (!StringUtils.isEmpty(rhsPriorSsid) && rhsPriorSsid.equals(wifi1.name)) {
                result = -1;
            } else {
                result = (wifi1.level - wifi2.level);
            }
        }
        return result;
    }

    /**
     * Prefers cardNum and falls back to openid. A null card or two empty fields give an empty
     * string.
     */
    private static String getCardNumber(WifiCard card) {
        if (card == null) {
            return "";
        } else if (!TextUtils.isEmpty(card.cardNum)) {
            return card.cardNum;
        } else if (!TextUtils.isEmpty(card.openid)) {
            return card.openid;
        }
        return "";
    }

    /**
     * Masks the card number or openid from getCardNumber; a null info gives an empty string
     * without masking.
     */
    public static String getMaskedCardNo(ConnectInfo info) {
        return info != null ? EventReporter.maskValue(getCardNumber(info.card)) : "";
    }

    public static boolean isNetworkConnected(WifiSdk sdk) {
        return sdk.hasConnectedNetwork();
    }

    /**
     * Replaces each character of the ASCII and full-width punctuation class with a space, then
     * trims the ends. For example, "a!b。" becomes "a b " and is trimmed to "a b". Null or empty
     * input gives "". The pattern is compiled again on every call.
     */
    public static String stripSpecialChars(String src) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|':;'," + "" +
                ".<>/?~！@#￥%……&*——‘；：”“’。，、？]");
        java.util.regex.Matcher matcher = pattern.matcher(src);
        String dest = matcher.replaceAll(" ");
        return dest.trim();
    }


    /**
     * Begins the post-login connectivity check. It marks the sub-step WaitNetCheck, resets
     * lastUseCardInfo, arms a fixed 4000 ms net-check timeout, and runs the check with
     * reportOnError true.
     */
    private void checkLoginNet2() {
        updateSdkState(SdkState.Connecting,ConnectStep2.ConnectionWaitNetCheck  );
        lastUseCardInfo.wifiType = CarrierType.OTHER.name;
        lastUseCardInfo.cardList.clear();

	    netCheckTimedOut = false;
	    LogUtil.i((Object) "mStartNetCheckTimeOutRunnable");
	    // Removes any earlier net-check timeout so that only the newest one can fire and set
	    // netCheckTimedOut.
	    if (netCheckTimeoutTask != null) {
	        mainHandler.removeCallbacks(netCheckTimeoutTask);
        }
	    netCheckTimeoutTask = new NetCheckTimeOutRunnable(this);
        mainHandler.postDelayed(netCheckTimeoutTask, 4000);
        LogUtil.d("WifiSdk", "checkLoginNet() startNetCheckTimeOut");
        checkWifiAndNet(WifiState.LoginNetCheckSuccess, WifiState.LoginNetCheckFail, true);
    }

    public static void setSearchStartTime(WifiSdk sdk, long now) {
	    sdk.searchStartTime = now;
    }

    public static void setSsidClassList(WifiSdk sdk, GetSsidClassList data) {
	    sdk.ssidClassList = data;
    }

    public static void setSdkStateOnly(WifiSdk sdk, SdkState idle) {
        sdk.switchSdkState(idle);
    }

    public static void setSdkStateAndReason(WifiSdk sdk, SdkState connecting, ConnectStep2 connectionNetCheck) {
        sdk.updateSdkState(connecting, connectionNetCheck);
    }

    public static void checkNetAndReport(WifiSdk sdk, WifiState loginNetCheckSuccess, WifiState loginNetCheckFail, boolean b) {
        sdk.checkWifiAndNet(loginNetCheckSuccess, loginNetCheckFail, b);
    }

    public static void setWillConnectType(WifiSdk sdk, CarrierType wifiType) {
        sdk.willConnectWifiType = wifiType;
    }

    public static void setShanghuList(WifiSdk sdk, List shanghuList) {
        sdk.shanghuList = shanghuList;
    }

    public static void setPendingSsid(WifiSdk sdk, String pendingSsid) {
        sdk.pendingSsid = pendingSsid;
    }

    /**
     * No duplicate check is made, so adding the same listener twice keeps two entries.
     */
    public void addListener(WifiStateListener listener) {
        listeners.add(listener);
    }


    /**
     * Finds the service class by name. Every "request" in the class name becomes "service" and
     * every "Request" becomes "Service", so
     * com.pingan.pinganwificore.service.request.GetCardInfoRequest maps to
     * com.pingan.pinganwificore.service.service.GetCardInfoService. The class is then created with
     * its no-argument constructor.
     */
    public void async(ResultCallback callback, ServiceRequest request) {
		hasConnectedNetwork();
		String className = request.getClass().getName();
		className = className.replaceAll("request", "service");
		className = className.replaceAll("Request", "Service");
		Service serviceInstance = null;
		// Reflection errors are only printed; serviceInstance then stays null and is passed on
		// unchanged.
		try {
			serviceInstance = (Service) Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		LogUtil.i((Object) className);
		async(callback, request, serviceInstance);
	}


    /**
     * Wraps the request, service and callback in a PortalController and starts it. When the
     * controller is an AsyncTask it starts through the NBS instrumentation wrapper, otherwise
     * through its own execute.
     */
    public void async(ResultCallback callback, ServiceRequest request, Service service) {
    	PortalController controller = new PortalController(request,service,callback);
    	Object[] params = new Object[0];
    	if (!(controller instanceof AsyncTask)) {
    		controller.execute(params);
    	} else {
    		NBSAsyncTaskInstrumentation.execute((AsyncTask) controller, params);
    	}
    }

    public void cacheCard(GetCardInfoResponse response) {
        CacheUtil.save("cache_card", response);
    }

    /**
     * Always returns false.
     */
    public boolean canConnectAnother() {
        return false;
    }

    /**
     * Asks connectCallback to cancel, then returns to Idle when it reports something or a state is
     * set.
     */
    public void cancle() {
        cancelled = true;
        List<String> currInfo = connectCallback.cancleConnect();
        if (currInfo != null || sdkState.state != null) {
            updateSdkState(SdkState.Idle, ConnectStep2.None);
        }
    }

    /**
     * When the active network is not Wi-Fi, nothing is sent. During Connecting/ConnectionNetCheck
     * it reports ConnectFail without changing state, and during CheckNet it resets to Idle and
     * reports the fail state. Any other state is left silent. On Wi-Fi it sends a CheckNetRequest
     * through CheckNetUrlService, and NetCheckCallback gets the success and fail states and the
     * reporting flag.
     */
    private void checkWifiAndNet(WifiState success, WifiState fail, boolean reportOnError) {
	    if (!is_Wifi(this.context)) {
            if (SdkState.Connecting == sdkState.state && sdkState.subState == ConnectStep2.ConnectionNetCheck) {
            	stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.WifiLoginLost, new WifiStateMessage("当前并未连接上WiFi", willConnectSsid));
            } else if (SdkState.CheckNet == sdkState.state) {
                updateSdkState(SdkState.Idle, ConnectStep2.None);
                stateListener.onWifiStateChange(fail, WifiReason.WifiLoginLost, new WifiStateMessage("当前并未连接上WiFi", willConnectSsid));
            }
	    } else {
	        CheckNetRequest request = new CheckNetRequest();
	        LogUtil.d("WifiSdk", "开始测试网络["+willConnectSsid+","+willConnectWifiType+"]连通性");
            async(new NetCheckCallback(this, success, fail, reportOnError), request, new CheckNetUrlService());
	    }
    }

    /**
     * Runs only from Idle. A true result means a check was started, not that the network works;
     * the outcome arrives later as Connected or ConnectFail.
     */
    public boolean checkNet() {
        boolean result = false;

        if (sdkState.state == SdkState.Idle) {
            updateSdkState(SdkState.CheckNet,ConnectStep2.None);
            checkWifiAndNet(WifiState.Connected, WifiState.ConnectFail, false);
            result = true;
        }

        return result;
    }

    public void closeWifi() {
        this.wifiEngine.closeWifi();
    }

    /**
     * An empty SSID lets calcWillConnectType choose the target from the scan results.
     */
    public boolean connect(){
        return connect("",false);
    }

    /**
     * Returns false if config is not loaded or if a login is already in progress and isMustConnect
     * is false. Otherwise it returns true once the attempt is set up, even when no cards exist and
     * failure has already been reported.
     */
    public boolean connect(String willConnectSsid,boolean isMustConnect) {
        LogUtil.d("WifiSdk", "sdk.connect(" + willConnectSsid + ") with isConfig = "  + configLoaded + " with sdkState = " + sdkState);
        if(!configLoaded) { // 配置文件没有加载完成
            return false;
        }
        LogUtil.i((Object) ("========connect=======ssid=" + willConnectSsid));

        LogUtil.d("WifiSdk", "isNeedCancleConnect() currSdkState="+sdkState);

        // A login sub-step is already running, so it only re-announces login and leaves the flow
        // alone.
        if (!isMustConnect && sdkState.state == SdkState.Connecting && sdkState.subState == ConnectStep2.ConnectionWifiLogin) {
            stateListener.onWifiStateChange(WifiState.Connecting, WifiReason.ConnectionWifiLogin, new WifiStateMessage("开始登录鉴权"));
            cancelled = false;
        } else if (sdkState.state != SdkState.Connecting &&
                sdkState.state != SdkState.CheckNet &&
                sdkState.subState != ConnectStep2.ConnectionWaitNetCheck &&
                sdkState.subState != ConnectStep2.ConnectionNetCheck &&
                sdkState.state != SdkState.Connected) {
		updateSdkState(SdkState.Connecting, ConnectStep2.None);
            stateListener.onWifiStateChange(WifiState.Connecting, WifiReason.None, new WifiStateMessage(""));
            cancelled = true;
        } else {
            updateSdkState(SdkState.CancleConnect,ConnectStep2.None);
            cancelled = true;
        }
        if(!cancelled){
            return false;
        }

        this.willConnectSsid = willConnectSsid;

        WifiBroadcastReceiver.cancelBillingAlarm(this.context);

        LogUtil.d("WifiSdk", "willConnectSsid :" + this.willConnectSsid);
        this.willConnectWifiType = CarrierType.NO;
		this.connectedSsids.clear();

        // With cached cards it first starts Wifiin binding for each carrier whose first card has
        // an openid not yet bound, then opens Wi-Fi or starts the flow.
        if (this.cardList != null && this.cardList.size() > 0) {
			for (WifiCardList list : this.cardList) {
				if (!list.cardList.isEmpty()) {
					WifiCard card = list.cardList.get(0);
					if (card.openid != null && !WifiinSDK.getInstance(this.context).isBind(card.openid)) {
						EventReporter.reportEvent(this.context, "流程追踪", "13绑定WiFiin会员开始", null, null, this.willConnectWifiType.nickname);
						connectorManager.isBind(card.openid);
					}
				}
			}

            LogUtil.d("WifiSdk", "private sdk.connectWithCard()");

            // When Wi-Fi is closed it is only switched on here; startConnectFlow is not called on
            // this path.
            if (!this.isWifiOpen()) {
                this.wifiEngine.openWifi();
            } else {
                startConnectFlow();
            }
        } else {
            // With no cached cards it reports NotSetCardInfo and records the SSID-to-BSSID pairs
            // from the last scan.
            stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NotSetCardInfo, 
					new WifiStateMessage("App未设置卡信息", willConnectSsid));
            saveBssid(getLastScanResult());
        }

        return true;
    }

    public boolean connectAnother() {
        return false;
    }

    /**
     * Clears initialized so init can run again, and stops the receiver, which also forces Idle and
     * reports ConnectFail.
     */
    public void destory() {
        initialized = false;
        stopNetworkListener();
    }

    public void disableAllWifi() {
        this.disabledNetworkIds = this.wifiEngine.disableAllConfig();
    }

    /**
     * Returns early only when Connected and the active connector supports the current carrier.
     * Every other case, including not being connected, ends in DisconnectFail with
     * NoValidConnector.
     */
    public void disconnect() {
        LogUtil.d("WifiSdk", "sdk.disconnect()");
        LogUtil.d("WifiSdk", "当前状态：" + sdkState);
        if (sdkState.state == SdkState.Connected) {
            stateListener.onWifiStateChange(WifiState.StartDisConnect, WifiReason.None, new WifiStateMessage(""));
            if (activeConnector != null && activeConnector.isSupportVendor(wifiEngine.getCurrentType())) {
                activeConnector.disconnect();
                return;
            }
        } else {
            LogUtil.d("WifiSdk", "当前没有登录");
        }
        stateListener.onWifiStateChange(WifiState.DisconnectFail, WifiReason.NoValidConnector, new WifiStateMessage("不支持的运营商"));
    }

    public boolean forgetWifi(String ssid) {
        return this.wifiEngine.forgetWifi(ssid);
    }

    public long getApNotifyTime() {
        return SupplierConfig.getApNotifyTime(this.wifiEngine.getCurrentType());
    }

    public int getCurrentWifiLevel() {
        return this.wifiEngine.getSignalStrength();
    }

    public List<WifiNetwork> getLastScanResult() {
        return this.wifiEngine.getLastSearchResult();
    }

	public static void setWillConnectSsid(WifiSdk sdk, String willConnectSsid) {
		sdk.willConnectSsid = willConnectSsid;
	}

	public static void setLoginStartTime(WifiSdk sdk, long now) {
		sdk.loginStartTime = now;
	}

    private void switchSdkState(SdkState target) {
        updateSdkState(target, ConnectStep2.None);
    }

    /**
     * The only place that writes sdkState. It logs the old and new pair so transitions can be
     * traced.
     */
    private void updateSdkState(SdkState target, ConnectStep2 param) {
        LogUtil.d("WifiSdk", "sdkState from " + sdkState);
        sdkState.state = target;
        sdkState.subState = param;
        LogUtil.d("WifiSdk", "sdkState to " + sdkState);
    }

    /**
     * Reads supplier config from the cache, falling back to the bundled default, and reads SSID
     * config from the cache, falling back to merging the bundled default. configLoaded needs both.
     * Even after a local success it sends a background MultiRequest for supplier, SSID and portal
     * info through SupplierConfigCallback. The return value reflects only the local load; an
     * already loaded config returns true without a refresh.
     */
    private boolean loadLocalConfig() {
	    boolean result = true;
	    if (!configLoaded) {
            ssidClassList = SupplierConfig.getSsidClassListConfig(this.context);

            SupplierConfigResponse localSupplier = (SupplierConfigResponse) CacheUtil.read("SupplierConfig");
            // The SSID cache is read under the current API key, so init must have set it.
            SsidCache localSsid = (SsidCache) CacheUtil.read("SsidConfigKey", ConfigManager.getInstance().getApiKey());
            if (localSupplier != null) {
                SupplierConfig.initFromLocal(localSupplier);
                LogUtil.d("WifiSdk", "从缓存初始化运营商信息成功" + localSupplier);
                supplierLoaded = true;
            } else {
                SupplierConfigResponse defaultSupplierConfig = SupplierConfig.getDefaultConfig(this.context);
                if (defaultSupplierConfig != null) {
                    SupplierConfig.initFromLocal(defaultSupplierConfig);
                    LogUtil.d("WifiSdk", "加载默认运营商信息成功");
                    supplierLoaded = true;
                }
            }
            if (localSsid != null) {
                SupplierConfig.initSsidConfig(localSsid);
                ssidLoaded = true;
            } else {
                GetSsidConfigResponse defaultSsidConfig = SupplierConfig.getDefaultSsidConfig(this.context);
                if (mergeSsidConfig(defaultSsidConfig)) {
                    LogUtil.d("WifiSdk", "加载默认Ssid信息成功");
                    ssidLoaded = true;
                }
            }
            configLoaded = supplierLoaded && ssidLoaded;

            MultiRequest multiRequest = new MultiRequest();
            GetSsidConfigRequest request = new GetSsidConfigRequest(0L, appKey);

            multiRequest.requestList.add(new SupplierConfigRequest());
            multiRequest.requestList.add(request);
            multiRequest.requestList.add(new GetPortalInfoRequest());

            async(new SupplierConfigCallback(this), multiRequest);

            result = configLoaded;
        }

        return result;
    }

    /**
     * Merges server SSID config into the cached copy in two passes. The first pass removes every
     * supplier listed for an SSID, whatever its status, and drops SSIDs left empty. The second
     * pass overwrites identifier, priorSsid and the whitelist flag and adds back only suppliers
     * with status 1. For example, cache A={x,y} with response A: x status 1, y status 0 first
     * becomes empty and is removed, then is rebuilt as A={x}. An empty response list returns false
     * and leaves the cache untouched.
     */
    private static boolean mergeSsidConfig(GetSsidConfigResponse config) {
	    if (config.body.ssidList.size() > 0) {
	    	SsidCache cache = (SsidCache) CacheUtil.read("SsidConfigKey",ConfigManager.getInstance().getApiKey());
	    	if (cache == null) {
	    	    cache = new SsidCache();
            }
	    	
	    	for (GetSsidConfigResponse.SsidList configList : config.body.ssidList) {
	    		SsidConfig configInCache = cache.ssidList.get(configList.ssid);
	    		if (configInCache != null) {
	    			for (int i = 0; i < configList.supplierList.size(); i++) {
	    				configInCache.supplierList.remove(configList.supplierList.get(i).supplier);
	    			}
	    			// 删除之后长度为0就没有必要留了
	    			if (configInCache.supplierList.isEmpty()) {
	    				cache.ssidList.remove(configList.ssid);
	    			}
	    		}
	    	}
	    	
	    	for (GetSsidConfigResponse.SsidList configList : config.body.ssidList) {
	    		SsidConfig configInCache = cache.ssidList.get(configList.ssid);
	    		if (configInCache == null) {
	    			configInCache = new SsidConfig();
	    			configInCache.ssid = configList.ssid;
	    			cache.ssidList.put(configInCache.ssid, configInCache);
	    		}

	    		configInCache.identifier = configList.identifier;
	    		configInCache.priorSsid = configList.priorSsid;
	    		configInCache.isSupportWhiteList = configList.isSupportWhiteList;

	    		for (int i = 0; i < configList.supplierList.size(); i++) {
	    			if (1 == configList.supplierList.get(i).status) {
    		 			configInCache.supplierList.add(configList.supplierList.get(i).supplier);
	    			}
	    		}
	    	}

	    	// Stores the server update time, persists the merged cache under the API key, and
	    	// applies it to SupplierConfig.
	    	cache.updateTimestamp = config.body.lastUpdatedTime;
	    	CacheUtil.save("SsidConfigKey", cache,ConfigManager.getInstance().getApiKey());
	    	SupplierConfig.initSsidConfig(cache);
	    	return true;
	    }

        return false;
    }

    /**
     * Restarts through connect when a cancel was requested. Otherwise it marks WaitFindWifi,
     * starts a scan and at once works out the target from the engine's last results, which may
     * predate this scan.
     */
    private void startConnectFlow() {
        if (sdkState.state == SdkState.CancleConnect) {
            updateSdkState(SdkState.Idle, ConnectStep2.None);
            connect(willConnectSsid, false);
            return;
        }

        updateSdkState(SdkState.Connecting, ConnectStep2.ConnectionWaitFindWifi );
        this.wifiEngine.startScan();
        this.calcWillConnectType();
    }

    /**
     * True if any network reported by ConnectivityManager is connected, whatever its type.
     */
    private boolean hasConnectedNetwork() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (cm != null) {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].isConnected() == true) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * True only when the active network is Wi-Fi. A null context or no active network gives false.
     */
    public static boolean is_Wifi(Context paramContext) {
        boolean i;
        if (paramContext == null) {
            i = false;
            return i;
        } else {

            ConnectivityManager cm = (ConnectivityManager) paramContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else {
                    return false;
                }

            } else {
                return false;
            }
        }
    }

    /**
     * Runs once until destory. The order matters: the API key and CacheUtil.context are set before
     * loadCardsFromCache reads the key-scoped cache, and connectorManager is built with
     * connectCallback before it becomes SupplierConfig's callback.
     */
    public synchronized void init(String appKey, Context context, String apiKey, boolean debug) {
        if (!initialized) {
            initialized = true;
            LogUtil.debug = debug;
            LogUtil.d("WifiSdk", "sdk.init()");
            if (LogUtil.isDebug()) {
                try {
                    LogUtil.setFileLogger(FileLogger.getInstance());
                } catch (Exception e) {
                    LogUtil.e("init file logger error", e);
                }
            } else {
                LogUtil.setFileLogger(null);
            }
            ConfigManager.getInstance().setApiKey(apiKey);
            this.appKey = appKey;
            this.wifiEngine = WifiEngine.getInstance();
            this.wifiEngine.init(context);
            this.context = context;
            mBillingManager = BillingManager.getInstance();
            mJournalManager = JournalManager.getInstance();
            SupplierConfig.loadWifiConfigForTest(context);
            CacheUtil.context = context;
            connectorManager = new ConnectorManager(context, connectCallback);
            connectorManager.loadConnector();
            SupplierConfig.callBack = connectorManager;
            connectorManager.init();
            cardList = loadCardsFromCache();
        }
    }


    /**
     * True when the engine accepts the current SSID and the engine's current carrier type is not
     * OTHER, NO or ALL.
     */
    public boolean isPinganWifi() {
        boolean result = false;
        String currSsid = this.wifiEngine.getCurrentSsid();

        if (wifiEngine.isEncryptResult(this.context, currSsid)) {
            result = true;
            CarrierType type = this.wifiEngine.getCurrentType();
            if (type == CarrierType.OTHER || type == CarrierType.NO || type == CarrierType.ALL) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Same test for a given SSID, but the carrier type comes from SupplierConfig. Local config is
     * loaded first if SupplierConfig has not been initialised.
     */
    public boolean isPinganWifi(String ssid) {
        boolean result = false;

        if (StringUtils.isEmpty(ssid)) {
        	return result;
        }
        
        if (!SupplierConfig.hasInitialized()) {
            this.loadLocalConfig();
        }

        if (wifiEngine.isEncryptResult(this.context, ssid)) {
            result = true;
            CarrierType type = SupplierConfig.getWifiTypeBySsid(ssid);
            if (type == CarrierType.OTHER || type == CarrierType.NO || type == CarrierType.ALL) {
                result = false;
            }
        }

        return result;
    }

    public boolean isSsidInWhiteList(String ssid) {
        return SupplierConfig.getSsidIsSupportWhile(ssid);
    }

    public boolean isWifiOpen() {
        return this.wifiEngine.isWifiOpen();
    }

    public void login(String password) {
    }

    /**
     * Arms the open-Wi-Fi timeout with getMaxRetry() multiplied by 1000, so 10 gives 10000 ms,
     * then asks the engine to switch Wi-Fi on.
     */
    public boolean openWifi() {
        this.wifiOpening = true;
        if (this.openWifiTimeoutTask != null) {
            this.mainHandler.removeCallbacks(this.openWifiTimeoutTask);
        }
        this.openWifiTimeoutTask = new OpenWifiTimeOutRunnable(this);
        mainHandler.postDelayed(openWifiTimeoutTask, ConfigManager.getInstance().getMaxRetry() * 1000);
        return this.wifiEngine.openWifi();
    }

    public void reUpdateCardInfo() {
    }

    public void removeListener(WifiStateListener listener) {
        listeners.remove(listener);
    }

    public void restoreAllWifi() {
        if (this.disabledNetworkIds != null) {
            this.wifiEngine.enableConfig(this.disabledNetworkIds);
            this.disabledNetworkIds = null;
        }
    }

    /**
     * Records SSID-to-type pairs from the scan and skips entries where either value is null.
     */
    public void saveBssid(List<WifiNetwork> scanResults) {
		for (int i = 0; i < scanResults.size() ; i++) {
			String saveSsid = scanResults.get(i).name;
			String saveBssid = scanResults.get(i).type;
			if (saveSsid != null && saveBssid != null) {
				bssidMap.put(saveSsid, saveBssid);
				LogUtil.d("WifiSdk", "saveSsid :=" + saveSsid + "  saveBSsid :=" + saveBssid);
			}
		}
	}

	public void saveCardToCache(){
	    CacheUtil.save("cardInfoKey", cardList,ConfigManager.getInstance().getApiKey());
    }

	public void saveUserInfoToCache(List<ApInfo> value){
	    CacheUtil.save("UserConfigKey", value,ConfigManager.getInstance().getApiKey());
    }
    
    /**
     * Runs only from Idle and switches to SearchWifi while the search runs. If config cannot load
     * or the scan fails to start, it returns to Idle and reports NotAvailable.
     */
    public boolean searchWifi() {
        boolean result = false;
        LogUtil.d("WifiSdk", "sdk.searchWifi()");

        if (sdkState.state != SdkState.Idle) {
            LogUtil.d("WifiSdk", "sdk is not idle: " + sdkState);
        } else {
            switchSdkState(SdkState.SearchWifi);
            if (configLoaded || loadLocalConfig()) {
                result = startPaSearch();
            }
            if (!result) {
                updateSdkState(SdkState.Idle, ConnectStep2.None);
                stateListener.onWifiStateChange(WifiState.NotAvailable, WifiReason.None, new WifiStateMessage("启动热点搜索失败"));
            }
        }

        return result;
    }

    /**
     * Arms FindWifiRetryRunnable after getRetryCount() × 1000 ms, replacing any pending one, and
     * starts the engine scan. A failed start clears searching but not scanning, and the timeout
     * stays armed.
     */
    private boolean startPaSearch() {
        LogUtil.i("开始搜索热点");
        this.searching = true;
        this.scanning = true;

        if (this.searchTimeoutTask != null) {
            this.mainHandler.removeCallbacks(this.searchTimeoutTask);
        }

        this.searchTimeoutTask = new FindWifiRetryRunnable(this);
        this.mainHandler.postDelayed(this.searchTimeoutTask, ConfigManager.getInstance().getRetryCount() * 1000);

        boolean result = this.wifiEngine.startScan();
        if (!result) {
            this.searching = false;
        }

        LogUtil.d("WifiSdk", "searchPaWifi: " + result);
        return result;
    }

    /**
     * Stored here and handed to the connector in wifiLogin2 before it connects.
     */
    public void setBdLocationData(String nation, String province, String district, String city, String street, String streetNumber, String latitude, String longitude) {
        this.nation = nation;
        this.province = province;
        this.district = district;
        this.city = city;
        this.street = street;
        this.streetNumber = streetNumber;
        this.latitude = latitude;
        this.longitude = longitude;

		LogUtil.d("------------ province:" + province + " & district:" + district + " & city:" + city + "-----------");
    }

    /**
     * These values feed mBillingManager.configure in syncVerifySafety.
     */
    public void setBillingData(String billingId, String billingKey, String billingUnit) {
        this.billingId = billingId;
        this.billingKey = billingKey;
        this.billingUnit = billingUnit;
    }

    /**
     * Shares billingId and billingKey with setBillingData, so whichever runs last sets them.
     */
    public void setJournalData(String billingId, String billingKey,String journalWork, String journalExtra) {
        this.billingId = billingId;
        this.billingKey = billingKey;
        this.journalWork = journalWork;
        this.journalExtra = journalExtra;
    }

    public void setJsessionId(String sessionId) {
        LogUtil.d("WifiSdk", "sdk.setJessionId()");
        this.jsessionId = sessionId;
    }

    /**
     * Decrypts the payload with securityKey and parses it into per-carrier card lists. The cached
     * list is replaced only when the result is non-empty. Wifiin binding starts for at most one
     * unbound openid, the first found. Any Throwable is caught and the method returns false. The
     * card list is saved to the cache on both paths, so a failure saves the list held before.
     */
    public boolean setNewCardInfo(String bodyCard) {
        LogUtil.d("WifiSdk", "sdk.setNewCardInfo()");

        if (bodyCard != null && bodyCard.length() > 0) {
            try {
                String srcCard = DesEdeCipher.decrypt(bodyCard, this.securityKey);
                List<WifiCardList> newCardList = parseCardResponse(srcCard);
                if (newCardList != null && newCardList.size() > 0) {
                    cardList = newCardList;

                    boolean mustlogin = true;
                    for (WifiCardList list : newCardList) {
                        String zhName = SupplierConfig.getWifiTypeByName(list.wifiType).nickname;
                        if (!list.cardList.isEmpty()) {
                        	LogUtil.i((Object) (zhName + "有卡"));
                            EventReporter.reportEvent(this.context, "流程追踪", "13获取上网账号成功", "", "", zhName + "有卡");
                            WifiCard card = list.cardList.get(0);
							LogUtil.d("openid=" + card.openid);
							if (card.openid != null && !WifiinSDK
									.getInstance(this.context)
									.isBind(card.openid) && mustlogin) {
								EventReporter.reportEvent(this.context, "流程追踪", "13绑定WiFiin会员开始", null, null, this.willConnectWifiType.nickname);
								connectorManager.isBind(card.openid);
								mustlogin = false;
							}
                        } else {
                        	LogUtil.i((Object) (zhName + "无卡"));
                        	EventReporter.reportEvent(this.context, "流程追踪", "13获取上网账号成功", "", "", zhName + "无卡");
                        }
                    }

                    saveCardToCache();
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        EventReporter.reportEvent(this.context, "流程追踪", "13获取上网账号失败", "解析卡失败", null, null);
        saveCardToCache();
        return false;
    }

    public void setSecurityKey(String securityKey) {
        LogUtil.d("WifiSdk", "sdk.setSecurityKey()");
        this.securityKey = securityKey;
    }

    public boolean simpleSearchWifi() {
        return this.wifiEngine.startScan();
    }

    /**
     * Registers one receiver for connectivity, Wi-Fi state, network state and scan-result
     * broadcasts. Later calls do nothing while it is registered.
     */
    public synchronized void startNetworkListener() {
        LogUtil.d("WifiSdk", "sdk.startNetworkListener()");

        if (networkReceiver == null) {
            networkReceiver = new NetWorkChangeBroadcastReceiver();
            networkReceiver.setListener(engineCallback);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.wifi.SCAN_RESULTS");

            this.context.registerReceiver(this.networkReceiver, filter);
        }
    }

    /**
     * Unregisters only if registered, but always forces Idle and reports ConnectFail, even when
     * nothing was registered.
     */
    public synchronized void stopNetworkListener() {
        LogUtil.d("WifiSdk", "sdk.stopNetworkListener()");

        if (networkReceiver != null) {
            this.context.unregisterReceiver(this.networkReceiver);
            networkReceiver = null;
        }

        updateSdkState(SdkState.Idle, ConnectStep2.None);
        stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.None, new WifiStateMessage("stopNetworkListener JSON解析出错"));
    }

	/**
	 * Sends the safety check on the caller's thread and uses the result straight away, so the DNS
	 * lookup and the request both block. No response gives code "404". A "200"/"Y" answer whose
	 * echoed exparm differs from the one sent is replaced by code "380". The billing manager is
	 * configured whatever the result.
	 */
	public VerifySafetyResponse syncVerifySafety() {
		LogUtil.d("WifiSdk", "sdk.syncVerifySafety()");

		int cIP = this.wifiEngine.getCurrentIP();
		VerifySafetyRequest request = new VerifySafetyRequest();
		request.ssid = this.wifiEngine.getCurrentSsid();
		request.localIP = this.wifiEngine.int2ip(cIP);
		request.parsedIP = resolveHostAddress(SupplierConfig.getDns());
		request.operator = this.wifiEngine.getCurrentType().name;
		// nextInt(900000) gives 0 to 899999, and adding 100000 gives a six-digit value from 100000
		// to 999999.
		request.exparm = (new SecureRandom().nextInt(900000) +100000) +"";
		LogUtil.d("WifiSdk", "VerifySafetyRequest: "
							+ request.ssid + ">"
							+ request.localIP + ">"
							+ request.parsedIP + ">"
							+ request.operator + ">"
							+ request.exparm);

		VerifySafetyResponse response = (VerifySafetyResponse) new VerifySafetyService().sendRequest(request);

		if (response == null) {
			response = new VerifySafetyResponse();
			response.code = "404";
			response.exparm = request.exparm;
		} else if ("200".equals(response.code)
				&& "Y".equals(response.msg)) {
			if (!request.exparm.equals(response.exparm)) {
				response = new VerifySafetyResponse();
				response.code = "380";
				response.exparm = request.exparm;
			}
		}

		this.mBillingManager.configure(this.billingUnit, this.billingKey, this.willConnectSsid,
				this.willConnectWifiType, this.billingId, this.jsessionId);

		return response;
	}

	public static Context getContext(WifiSdk sdk) {
	    return sdk.context;
    }

	/**
	 * A null or empty SSID returns the preset default. Otherwise it returns the map value, which
	 * is null if saveBssid never recorded that SSID.
	 */
	public String getBssid(String saveSsid){

		String savedbssid = "00:00:00:00:00:00";
		if(saveSsid != null && !"".equals(saveSsid)){
			savedbssid = bssidMap.get(saveSsid);

			LogUtil.d("WifiSdk", "getBssid =" + savedbssid);
		}
		return savedbssid;
	}

	/**
	 * Copies each card field by field into new WifiCard objects, so the returned lists do not
	 * share card objects with the Gson result.
	 */
	private static List<WifiCardList> parseCardResponse(String cardResponse) {

		Gson gson = new Gson();
		GetCardResponse[] responses = fromJson(gson, cardResponse, GetCardResponse[].class);
		List<WifiCardList> list = new ArrayList<WifiCardList>();
		for (GetCardResponse response : responses) {
			WifiCardList m = new WifiCardList();
			m.wifiType = response.wifiType;
			m.cardList = new ArrayList<WifiCard>();
			for (WifiCard wifiCard : response.cardList) {
				WifiCard c = new WifiCard();
				c.areaCode = wifiCard.areaCode;
				c.openKey = wifiCard.openKey;
				c.openid = wifiCard.openid;
				c.cardNum = wifiCard.cardNum;
				c.cardPwd = wifiCard.cardPwd;
				c.timeLen = wifiCard.timeLen;
				c.expire = wifiCard.expire;
				c.uid = wifiCard.uid;
				m.cardList.add(c);
			}
			list.add(m);
		}
		return list;
	}

	public static CarrierType getWillConnectWifiType(WifiSdk sdk) {
		return sdk.willConnectWifiType;
	}

	public static String getWillConnectSsid2(WifiSdk sdk) {
		return sdk.willConnectSsid;
	}

	/**
	 * The null check comes after "".equals, but a null SSID still fails it and falls back to the
	 * current SSID.
	 */
	public String getWillConnectSsid() {
		return ((!"".equals(willConnectSsid)) && (willConnectSsid != null)) ?
				willConnectSsid : wifiEngine.getCurrentSsid();
	}

	/**
	 * Picks the target and carrier from the last scan, then dispatches. Result 0 means a target is
	 * set, 1 means no cached cards, and 3 means a requested SSID is not first after sorting. The
	 * SHANGHU and CHU_LIAN checks run before the result is looked at, so they can take over even
	 * when the result is 1.
	 */
	private void calcWillConnectType() {
		List<WifiNetwork> searchResults = this.wifiEngine.getLastSearchResult();
		int result;

		if (searchResults.size() > 0) {
			LogUtil.d("WifiSdk", "calcWillConnectWifiType");
			if (cardList == null || cardList.size() == 0) {
				LogUtil.d("WifiSdk", "calcWillConnectWifiType() 没有缓存的卡");
				result = 1;
			} else {
				String currSsid = this.wifiEngine.getCurrentSsid();
				// Sorts a copy so the engine's stored result list keeps its order.
				List<WifiNetwork> calcList = new ArrayList<WifiNetwork>();
				calcList.addAll(searchResults);
				LogUtil.d("WifiSdk", "willConnectSsid :" + willConnectSsid);
				LogUtil.d("WifiSdk", "calcList :" + calcList);
				this.saveBssid(calcList);
				Collections.sort(calcList, new WifiPriorityComparator(this,currSsid));
				if (!StringUtils.isEmpty(willConnectSsid)) {
					// A requested SSID is accepted only when it sorts to the top of the list;
					// otherwise the attempt ends with SsidNotExists.
					if (!willConnectSsid.equals(calcList.get(0).name)) {
						result = 3;
					} else {
						willConnectWifiType = SupplierConfig.getWifiTypeBySsid(willConnectSsid);
						result = 0;
					}
				} else {

					// 将优先ssid移到列表首位
					String priorSsid = SupplierConfig.getPriorSsid(calcList.get(0).name);
					// If the top network names a prior SSID that appears later in the list, that
					// entry moves to the front. For example, [A,B,C] with prior(A)=C becomes
					// [C,A,B].
					if (!StringUtils.isEmpty(priorSsid)) {
						int index = 0;
						for (int i = 1; i < calcList.size(); i++) {
							if (priorSsid.equals(calcList.get(i).name)) {
								index = i;
								break;
							}
						}
						if (index > 0) {
							calcList.add(0, calcList.remove(index));
						}
					}
					willConnectSsid = calcList.get(0).name;
					LogUtil.d("WifiSdk", "willConnectSsid :" + willConnectSsid);
					getBssid(willConnectSsid);
					willConnectWifiType = SupplierConfig.getWifiTypeBySsid(willConnectSsid);
					result = 0;
				}
			}

			// The connector is looked up before the SHANGHU override below, so it matches the
			// carrier type chosen from config.
			WifiConnector connector = this.connectorManager.getConnector(this.willConnectWifiType);

			LogUtil.d("WifiSdk", "connectWithLastSearchResultwillConnectWifiType : " + willConnectWifiType);
			stateListener.onWifiStateChange(WifiState.StartGetCardInfo, WifiReason.None, new WifiStateMessage("正在获取上网凭证", willConnectSsid));
			// An SSID holding "pa" in any letter case followed by six digits, such as
			// "Shop_PA123456", is forced to SHANGHU, and the saved network for the current SSID is
			// removed.
			if (willConnectSsid.matches(".*[pP][aA]\\d{6}.*")) {
				willConnectWifiType = CarrierType.SHANGHU;
				wifiEngine.removeConfigNetworkBySsid(wifiEngine.getCurrentSsid());
			}

			if (CarrierType.SHANGHU == willConnectWifiType) {
				// PA热点，商户连接,从服务器获取用户如果本地有就读取本地,
				// 按照 PA0000000传入｀键值查找相应的商户的SSID和密码,
				// 如果相对应的ssid不相等，从服务器获取新的ssid和密码
				updateSdkState(SdkState.Connecting, ConnectStep2.ConnectionUserSsid);
				startConnectApTimeout();

				userInfoList = loadUserInfoFromCache();
				// A cached entry matching the target supplies the password and login starts at
				// once. If only non-matching SSIDs are cached, the cache is dropped and merchant
				// info is fetched again. If every entry has an empty SSID, nothing further
				// happens.
				if (userInfoList != null && userInfoList.size() > 0) {
					boolean mismatch = false;
					for (ApInfo userInfo : userInfoList) {
						if (!userInfo.ssid.isEmpty()) {

							if (userInfo.ssid != null && userInfo.ssid.equals(willConnectSsid)) {
								LogUtil.i((Object) "userInfo.password=******");
								userPassword = userInfo.key;
								wifiLogin2();
								return;

							} else {
								mismatch = true;
							}
						}
					}
					// Resets to Idle before the server fetch, so the merchant callback continues
					// from Idle.
					if (mismatch) {
						updateSdkState(SdkState.Idle, ConnectStep2.None);
						LogUtil.i((Object) "用户名不匹配,从新获取用户名和密码");
						CacheUtil.remove("UserConfigKey");
						fetchShanghuInfo();
					}
					return;
				}

				fetchShanghuInfo();


			} else if (connector != null && CarrierType.CHU_LIAN == willConnectWifiType) {
				updateSdkState(SdkState.Connecting, ConnectStep2.WifiinConnector);
				stateListener.onWifiStateChange(WifiState.StartConnect, WifiReason.RequestBdLocationData, new WifiStateMessage("请求定位数据信息", willConnectSsid));
				LogUtil.d("WifiSdk", "connector!=null willConnectWifiType : " + willConnectWifiType);
				connectWithCardAndType();

			} else if (result == 0) {
				connectByCard();

			} else if (result == 1) { //无卡
				updateSdkState(SdkState.Idle, ConnectStep2.None);
				stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidCard, new WifiStateMessage("无可用的卡", null));
			} else if (result == 2) { //卡过期
				updateSdkState(SdkState.Idle, ConnectStep2.None);
				stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.CardExpire, new WifiStateMessage("卡过期", this.willConnectSsid));
			} else if (result == 3) {
				updateSdkState(SdkState.Idle, ConnectStep2.None);
				stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.SsidNotExists, new WifiStateMessage("卡过期", this.willConnectSsid));
			} else {
				updateSdkState(SdkState.Idle, ConnectStep2.None);
				stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.None, new WifiStateMessage("计算SSID和运营商返回非预定义结果"));
			}
		} else {
			updateSdkState(SdkState.Idle, ConnectStep2.None);
			stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NoSupportedAp, new WifiStateMessage("无可用的Wifi", null));
		}
	}




    public static String getSdkVersion(WifiSdk sdk) {
        return sdk.sdkVersion;
    }

    public static void markLoginTimedOut(WifiSdk sdk) {
        sdk.loginTimedOut = true;
    }


    /**
     * Needs a connector for the carrier. Unless the connector must get its card from the server,
     * the first cached list of that carrier that the connector accepts is used. A usable card
     * leads to connectWithCardAndType; otherwise a card is fetched from the server.
     */
    private void connectByCard() {
        LogUtil.d("WifiSdk", "private sdk.getCardInfo()");

        WifiConnector connector = connectorManager.getConnector(willConnectWifiType);
        if (connector == null) {
        	updateSdkState(SdkState.Idle, ConnectStep2.None);
            stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidConnector, new WifiStateMessage("没有有效的运营商连接器: " + willConnectWifiType));
            return;
        }

        WifiCardList targetCard = null;
        if (!connector.isMustGetCardFromServer()) {
            if (cardList != null && cardList.size() > 0) {
                for (WifiCardList m : cardList) {
                    if (m.getWifiType() == willConnectWifiType) {
                        if (connector.hasValidCard(m)) {
                            targetCard = m;
                            break;
                        }
                    }
                }
        	}
		}

        if (targetCard != null) {
            WifiCard card = targetCard.cardList.get(0);
            stateListener.onWifiStateChange(WifiState.StartConnect, WifiReason.None, new WifiStateMessage("开始连接WiFi", this.willConnectSsid));
            connectWithCardAndType();
        } else {
        	if (CarrierType.CHINA_NET == this.willConnectWifiType) {
        		EventReporter.reportEvent(this.context, "流程追踪", "13获取上网账号开始", null, null, this.willConnectWifiType.nickname);
        	}
        	
            fetchCardFromServer();
        }
    }

    /**
     * For a whitelisted SSID, the AP is joined first with loginPending and cardFetching set.
     * wifiLogin2 then sees loginPending and calls back here with cardFetching still true, so the
     * second pass sends the GetCardInfoRequest. Non-whitelisted SSIDs send it at once.
     */
    private void fetchCardFromServer() {
        LogUtil.d("WifiSdk", "getCardFromServer");
        if(isSsidInWhiteList(this.willConnectSsid) && !cardFetching){
            LogUtil.d("WifiSdk", "getCardFromServer先连接Wifi后再才卡");
            loginPending = true;
            cardFetching = true;
            connectWithCardAndType();
            return;
        }
        GetCardInfoRequest getCardInfoRequest = new GetCardInfoRequest(this.jsessionId,this.willConnectWifiType.name);
        LogUtil.d("WifiSdk", "getCardFromServer =this.jsessionid="+this.jsessionId);
        async(new CardInfoCallback(this), getCardInfoRequest);
    }

    /**
     * Requests the merchant AP credentials for the target SSID with the session id, and
     * MerchantInfoCallback handles the reply.
     */
    private void fetchShanghuInfo() {
        LogUtil.i((Object) "getCommerceUserInfoServer()");
        GetShanghuInfoRequest request = new GetShanghuInfoRequest(this.jsessionId, this.willConnectSsid);

        LogUtil.i((Object) ("getCommerceUserInfoServer()=this.jsessionid=" + this.jsessionId));
        async(new MerchantInfoCallback(this), request);
    }

    /**
     * A read error gives an empty list, but a null read result is returned as null.
     */
    private List<WifiCardList> loadCardsFromCache() {
		List<WifiCardList> result;
		try {
			result = (List<WifiCardList>) CacheUtil.read("cardInfoKey",ConfigManager.getInstance().getApiKey());
		} catch (Exception e) {
			result = new ArrayList<WifiCardList>();
		}
		return result;
    }

	/**
	 * Marks every cached card inactive before a carrier login picks its card.
	 */
	private void clearCardActiveFlags() {
		if (cardList != null && cardList.size() > 0) {
			for (WifiCardList timeCard : cardList) {
				for (WifiCard c : timeCard.cardList) {
					c.active = false;
				}
			}
		}
	}
	/**
	 * Same rule as loadCardsFromCache: an exception gives an empty list, and a null read stays
	 * null.
	 */
	private List<ApInfo> loadUserInfoFromCache() {
		List<ApInfo> result;
		try {
			result = (List<ApInfo>) CacheUtil.read("UserConfigKey",ConfigManager.getInstance().getApiKey());
		} catch (Exception e) {
			result = new ArrayList<ApInfo>();
		}
		return result;
	}

	/**
	 * Keeps only key, mac and ssid from each entry, then caches the list under the API key before
	 * returning it.
	 */
	private List<ApInfo> parseShanghuList(String bodyData) {
		Gson gson = null;
		try {
			gson = new Gson();
		} catch (Exception e) {
		}

		List<ApInfo> list = new ArrayList<ApInfo>();

		GetShanghuResponse[] responses = fromJson(gson, bodyData, GetShanghuResponse[].class);
		for (GetShanghuResponse response : responses) {
			ApInfo w = new ApInfo();
			w.key = response.key;
			w.mac = response.mac;
			w.ssid = response.ssid;
			list.add(w);
		}
		saveUserInfoToCache(list);
		return list;
	}

    public static void clearSearchFlag(WifiSdk sdk) {
        sdk.searching = false;
    }

    /**
     * Performs the carrier login for the chosen target. A pending whitelist login fetches the card
     * instead. Otherwise it arms the login timeout at getLoginTimeout() × 1000 ms and calls the
     * connector according to carrier type.
     */
    private void wifiLogin2() {
        LogUtil.d("WifiSdk", "wifiLogin()");
        if (loginPending) {
            LogUtil.d("WifiSdk", "wifiLogin =" + loginPending);
            loginPending = false;
            cardFetching = true;
            fetchCardFromServer();
            return;
        }

        activeConnector = null;
        WifiConnector connector = connectorManager.getConnector(willConnectWifiType);

        LogUtil.d("WifiSdk", "willConnectWifiType=" + willConnectWifiType);
        // Only carriers other than CHU_LIAN, SHANGHU and BEI_WEI move to the WifiLogin sub-step
        // and announce StartLogin here.
        if ((willConnectWifiType != CarrierType.CHU_LIAN
                && willConnectWifiType != CarrierType.SHANGHU
                && willConnectWifiType != CarrierType.BEI_WEI)) {
			updateSdkState(SdkState.Connecting, ConnectStep2.ConnectionWifiLogin);
            stateListener.onWifiStateChange(WifiState.StartLogin, WifiReason.None, new WifiStateMessage("开始登录运营商", this.willConnectSsid));
        }

        if (connector != null) {
            // 保存最后正在连接的connector
            activeConnector = connector;
			connector.setBdLocationData(nation, province, district, city, street, streetNumber, latitude, longitude);
            WifiCardList targetCard = null;
			// Picks the first cached list of this carrier that the connector accepts. The loop
			// reads cardList directly, so the list must be non-null here.
			for (WifiCardList list : cardList) {
				if (list.getWifiType() == willConnectWifiType) {
					if (connector.hasValidCard(list)) {
						targetCard = list;
						break;
					}
				}
			}

            this.loginTimedOut = false;
            LogUtil.i((Object) "startConnectLoginTimeOut");
            if (this.loginTimeoutTask != null) {
                LogUtil.i((Object) "startConnectLoginTimeOutRunnable != null");
                this.mainHandler.removeCallbacks(this.loginTimeoutTask);
            }
            this.loginTimeoutTask = new LoginTimeOutRunnable(this);
            mainHandler.postDelayed(this.loginTimeoutTask, ConfigManager.getInstance().getLoginTimeout() * 1000);

            LogUtil.d("WifiSdk", "运营商网络已连通，未认证");

            // The merchant login uses the SSID and the cached password, and also re-arms the
            // AP-connect timeout.
            if (willConnectWifiType == CarrierType.SHANGHU) {
                //商户连接
				updateSdkState(SdkState.Connecting,ConnectStep2.ShanghuConnector);
				startConnectApTimeout();
                connector.connect(willConnectSsid, userPassword);
                return;
            } else if (willConnectWifiType == CarrierType.CHU_LIAN) {
                //wifiin
				updateSdkState(SdkState.Connecting, ConnectStep2.WifiinConnector);
                connector.connect(targetCard, willConnectSsid);
                return;
			} else if (willConnectWifiType == CarrierType.BEI_WEI) {
				updateSdkState(SdkState.Connecting,ConnectStep2.BeiWeiConnector);
				connector.connect(targetCard, willConnectSsid);
				return;
			} else {
                if (targetCard != null) {
					clearCardActiveFlags();
                    WifiCard card = targetCard.cardList.get(0);

                    String maskedCard = "";
					if (card != null) {
						CarrierType type = targetCard.getWifiType();
                        maskedCard = EventReporter.maskValue(getCardNumber(card));
					}

                    EventReporter.reportEventDetailed(this.context, "流程追踪", "15登陆运营商WLAN开始", null, this.willConnectSsid, targetCard.getWifiType().nickname,
                            maskedCard, null, this.getBssid(this.willConnectSsid));
					// Card login start time is kept in whole seconds.
					cardStartTime = (System.currentTimeMillis() / 1000);
					LogUtil.d("WifiSdk", "wifiLogin willConnectSsid =:" + willConnectSsid);
                    connector.connect(targetCard, willConnectSsid);
                    return;
                }
                // With no card, this report is followed by the Idle reset and a second ConnectFail
                // below.
                stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidCard, new WifiStateMessage("没有可用的卡"));
            }
        }
        updateSdkState(SdkState.Idle, ConnectStep2.None);
        stateListener.onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidCard, new WifiStateMessage("没有可支持的运营商网络"));
    }
    
    public static boolean isSearching(WifiSdk sdk) {
        return sdk.searching;
    }

    /**
     * Chooses between logging in directly and joining the AP first. Carriers that need no AP
     * connection log in at once, or first disconnect a joined AP and wait in WaitDisconnectWifi. A
     * pending cancel restarts through connect. If the target SSID is already joined it goes
     * straight to the net check. Otherwise it arms the AP timeout and asks the engine to join,
     * with ConnectChangeHandler receiving the result.
     */
    private void connectWithCardAndType() {
        LogUtil.d("WifiSdk", "connectWithCardAndWifiType=:" + this.sdkState.state);

        if (!connectorManager.isNeedConnectToAp(willConnectWifiType)) {
            if (this.wifiEngine.isApConnected()) {
                LogUtil.d("WifiSdk", "wifiEngine.isApConnected()="+this.wifiEngine.isApConnected());
                updateSdkState(SdkState.Connecting, ConnectStep2.ConnectionWaitDisconnectWifi);
                this.wifiEngine.disconnectWifi();
            } else {
                this.wifiLogin2();
            }
            return;
        }
        
        if (sdkState.state == SdkState.CancleConnect) {
        	updateSdkState(SdkState.Idle, ConnectStep2.None);
            connect(willConnectSsid, false);
            return;
        }
        
        String currSsid = this.wifiEngine.getCurrentSsid();
        CarrierType currWifiType = this.wifiEngine.getCurrentType();

        if (!StringUtils.isEmpty(currSsid)) {
            currSsid = currSsid.trim();
        }

        LogUtil.d("WifiSdk","currSsid："+currSsid);
        LogUtil.d("WifiSdk","currWifiType："+currWifiType);
        LogUtil.d("WifiSdk","willConnectWifiType："+willConnectWifiType);

        // "<unknown ssid>" and "0x" are excluded so a placeholder SSID is never taken as a match.
        if (currSsid != null
                && !currSsid.contains("<unknown ssid>")
                && !"0x".equalsIgnoreCase(currSsid)
                && this.willConnectSsid.equals(currSsid)) {
            if (this.willConnectSsid.equals(currSsid)) {
                stateListener.onWifiStateChange(WifiState.StartConnectToAp, WifiReason.None, new WifiStateMessage("willConnectSsid.equals(currSsid)AP已连接", this.willConnectSsid));
                this.checkLoginNet2();
                LogUtil.d("WifiSdk", "connectWithCardAndWifiType=" + "willConnectSsid.equals(currSsid)");
                return;
            }
        } else {
            // A different current carrier triggers disconnect(). Outside Connected that only
            // reports DisconnectFail, and the AP join below goes ahead either way.
            if (!currWifiType.equals(this.willConnectWifiType)) {
                LogUtil.d("WifiSdk", "connectWithCardAndWifiType=" + "!currWifiType.equals(willConnectWifiType)");
                this.disconnect();

            }
        }

		updateSdkState(SdkState.Connecting, ConnectStep2.ConnectionWaitConnectWifi);
        stateListener.onWifiStateChange(WifiState.StartConnectToAp, WifiReason.None, new WifiStateMessage("connectWithCardAndWifiType开始连接AP", this.willConnectSsid));
		// AP connect start time is kept in whole seconds.
		apConnectStartTime = (System.currentTimeMillis() / 1000);
        startConnectApTimeout();
        this.wifiEngine.connectPaWifi(this.willConnectSsid, new ConnectChangeHandler(this));
    }



    /**
     * Clears the AP timeout flag, replaces any pending ConnectTimeOutRunnable, and posts a new one
     * after getScanInterval() × 1000 ms.
     */
    private void startConnectApTimeout() {
        LogUtil.d("WifiSdk", "startConnectApTimeOut");
        this.apConnectTimedOut = false;

        if (this.apConnectTimeoutTask != null) {
            this.mainHandler.removeCallbacks(this.apConnectTimeoutTask);
        }

        this.apConnectTimeoutTask = new ConnectTimeOutRunnable(this);
        mainHandler.postDelayed(this.apConnectTimeoutTask, ConfigManager.getInstance().getScanInterval() * 1000);
    }

    /**
     * Blocking DNS lookup; an unknown host gives an empty string.
     */
    private String resolveHostAddress(String url) {
        String hostAddress = "";
        try {
            hostAddress = InetAddress.getByName(url).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return hostAddress;
    }

    public static void invokeCheckLogin(WifiSdk sdk) {
        sdk.checkLoginNet2();
    }

    public static void invokeWifiLogin(WifiSdk sdk) {
        sdk.wifiLogin2();
    }

    public static void clearWifiOpening(WifiSdk sdk) {
        sdk.wifiOpening = false;
    }

    public static void invokeConnectFlow(WifiSdk sdk) {
        sdk.startConnectFlow();
    }

    public static boolean isNetCheckTimedOut(WifiSdk sdk) {
        return sdk.netCheckTimedOut;
    }

    public static WifiCardList getLastUseCardInfo2(WifiSdk sdk) {
        return sdk.lastUseCardInfo;
    }

    public WifiCardList getLastUseCardInfo() {
        return this.lastUseCardInfo;
    }

    public static WifiConnector getActiveConnector(WifiSdk sdk) {
        return sdk.activeConnector;
    }

    public static long getLastCheckTime(WifiSdk sdk) {
        return sdk.lastCheckTime;
    }

    public static long getCardStartTime(WifiSdk sdk) {
        return sdk.cardStartTime;
    }

    public static long getLoginStartTime(WifiSdk sdk) {
        return sdk.loginStartTime;
    }

    public static long getSearchStartTime(WifiSdk sdk) {
        return sdk.searchStartTime;
    }

    public static GetSsidClassList getSsidClassList(WifiSdk sdk) {
        return sdk.ssidClassList;
    }

    public static void invokeClearCardFlags(WifiSdk sdk) {
        sdk.clearCardActiveFlags();
    }

	public static boolean isLoginTimedOut(WifiSdk sdk) {
		return sdk.loginTimedOut;
	}

	public static boolean isWifiOpening(WifiSdk sdk) {
		return sdk.wifiOpening;
	}

	public static long getApConnectStartTime(WifiSdk sdk) {
		return sdk.apConnectStartTime;
	}

	public static void stopScanning(WifiSdk sdk) {
		sdk.scanning = false;
	}

	public static boolean isApConnectTimedOut(WifiSdk sdk) {
		return sdk.apConnectTimedOut;
	}

	public static void setAutoConnectTime(WifiSdk sdk, long time) {
		sdk.autoConnectTime = time;
	}

	public static long getAutoConnectTime(WifiSdk sdk) {
		return sdk.autoConnectTime;
	}

    public static String getPendingSsid(WifiSdk sdk) {
        return sdk.pendingSsid;
    }

	public static void setLastCheckTime(WifiSdk sdk, long l) {
		sdk.lastCheckTime = l;
	}

    public static void setAccountName(WifiSdk sdk, String name) {
	    sdk.accountName = name;
    }

	public static void setUserPassword(WifiSdk sdk, String password) {
		sdk.userPassword = password;
	}

    public static void setUserId(WifiSdk sdk, String userId) {
	    sdk.userId = userId;
    }

    public static String getUserId(WifiSdk sdk) {
        return sdk.userId;
    }

    public static String getJournalWork(WifiSdk sdk) {
        return sdk.journalWork;
    }

    public static String getJournalExtra(WifiSdk sdk) {
        return sdk.journalExtra;
    }

    public static WifiStateListener getStateListener(WifiSdk sdk) {
        return sdk.stateListener;
    }

	public static void setCardStartTime(WifiSdk sdk, long time) {
		sdk.cardStartTime = time;
	}

    public static SdkStateHolder getSdkState(WifiSdk sdk) {
	    return sdk.sdkState;
    }

    public static void handleScanResults(WifiSdk sdk) {
	    sdk.calcWillConnectType();
    }

	/**
	 * Parses merchant data through the instance method, which also saves the result to the cache.
	 */
	public static List parseShanghuListFor(WifiSdk sdk, String bodyData) {
		return sdk.parseShanghuList(bodyData);
	}

    /**
     * Runs the two-pass SSID merge, which also persists and applies the merged cache.
     */
    public static boolean applySsidConfig(GetSsidConfigResponse response) {
        return mergeSsidConfig(response);
    }

    public static String getAccountName(WifiSdk sdk) {
    	return sdk.accountName;
	}

    public static WifiEngine getWifiEngine(WifiSdk sdk) {
	    return sdk.wifiEngine;
    }

    public static List parseCardList(String response) {
        return parseCardResponse(response);
    }

	/**
	 * Creates the instance lazily under the class lock; later calls return the same object.
	 */
	public static WifiSdk DefaultInstance() {
		if (defaultInstance == null) {
			synchronized (WifiSdk.class) {
				if (defaultInstance == null) {
					defaultInstance = new WifiSdk();
				}
			}
		}
		return defaultInstance;
	}

    /**
     * Private so that instances come only from DefaultInstance. The dispatcher, event handler and
     * service adapter are built with this instance, and the Handler is tied to the main looper, so
     * it can be built from any thread.
     */
    private WifiSdk() {
        this.sdkState = new SdkStateHolder(this, (byte) 0);
        this.listeners = new ArrayList<WifiStateListener>();
		this.bssidMap = new HashMap<String, String>();
		this.connectedSsids = new HashSet<String>();
		this.lastUseCardInfo = new WifiCardList();
		this.apConnectStartTime=0;
		this.searchStartTime=0;
		this.loginStartTime=0;
		this.cardStartTime=0;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.searching = false;
        this.engineCallback = new WifiSdkEventHandler(this);
        this.connectCallback = new SdkServiceAdapter(this);
        this.stateListener = new WifiStateDispatcher(this);
    }

    private static WifiSdk defaultInstance = null;

    /**
     * instanceof is false only when gson is null. Every real Gson goes through the NBS
     * instrumentation fromJson.
     */
    private static <T> T fromJson(Gson gson, String json, Class<T> cls) {
        if (gson instanceof Gson) {
            return NBSGsonInstrumentation.fromJson( gson, json, cls);
        } else {
            return gson.fromJson(json, cls);
        }
    }

    /**
     * Non-null exactly while the receiver is registered; the start and stop methods use it to
     * avoid registering twice.
     */
    private NetWorkChangeBroadcastReceiver networkReceiver;

}
