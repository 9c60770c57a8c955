/*
 * Holds app-wide constants and static helpers that read device, app, network and screen details
 * through Android system services. Most getters check a private static field, fill it on the first
 * call that finds it empty, and return it, so each value is read once per process. The screen size
 * getters instead refresh public fields on every call. The package getters share loadPackageInfo,
 * which fills four fields at once, so calling any one of them also fills the others. Failures are
 * mostly swallowed and come back as empty, null, -1 or 0 results rather than exceptions.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;
import com.amap.api.maps.model.LatLng;
import com.jd.util.DeviceUtil;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

/**
 * 常量
 */
public final class DeviceInfo
{
    /**
     * These defaults hold until getScreenWidth or getScreenHeight runs. MapUtils.moveCamera reads
     * screenWidth directly, so it sees 480 until then.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 250;

    public static String lastUser;

    // 默认坐标(南京)
    public final static LatLng defaultCenter = new LatLng(32.040992,
            118.784135);

    public static String usernameKey = "username";
    public static String userpassKey = "userpass";

    /**
     * Filled once when the class loads, in ascending order from 1970 through the year current at
     * that moment. It is not extended if the process keeps running past a year boundary.
     */
    public static List<Integer> years = new ArrayList<Integer>();
    static
    {
        // 获取当前的年份 
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone and locale to decide the current year.
        int currentYear = calendar.get(Calendar.YEAR);
        for ( int i = 1970; i <= currentYear; i++)
        {
            years.add(i); // 从1970年开始加到当前年
        }
    }

	// Static device, app and network lookups. Most values are cached in static fields after the
	// first non-empty read and not refreshed.
	private static String appLabel;
	private static String packageName;
	private static String versionName;
	private static String androidId;
	private static String userAgent;
	private static String deviceId;
	private static String osVersion;
	private static String deviceModel;
	private static String deviceBrand;
	private static String operatorName;
	/**
	 * 0 is the not-loaded marker that getDensity checks.
	 */
	private static float density;
	/**
	 * -1 is the not-loaded marker that getVersionCode checks.
	 */
	private static int versionCode = -1;
	
	/**
	 * 检测当前网络是否可用
	 * 
	 * @param context
	 * @return true or false
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Stays false unless the active network reports itself available.
		boolean status = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// A missing ConnectivityManager counts as no network.
			if (cm == null) {
				status = false;
			} else {
				// With no connection getActiveNetworkInfo gives null; that, like any other
				// exception, ends in the catch and the answer stays false.
				status = cm.getActiveNetworkInfo().isAvailable();
			}
		} catch (Exception ex) {
		}

		return status;
	}
	
	// judge the network connectivity
    private static DeviceUtil.NetworkType queryNetworkType(Context context) 
    {
    	DeviceUtil.NetworkType nType;
        // A null context yields null, which getNetworkTypeName reports as "unknow".
        if (context == null)
            return null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // A SecurityException, such as from a missing permission, is reported as not connected.
        try {
	        // Wi-Fi and mobile are each queried by their legacy type constant. A type the device
	        // lacks gives null and is skipped.
	        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
	
	        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile data reports wifi.
	        if (networkInfo!= null && networkInfo.isConnected())
	        	return DeviceUtil.NetworkType.Net_Wifi;
	        
	        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
	        // Mobile counts only when connected. Otherwise, with Wi-Fi also down, the result is
	        // Net_NotConnected.
	        if (networkInfo != null && networkInfo.isConnected())
	        {
	            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	            // The subtype comes from TelephonyManager, not from the NetworkInfo just checked.
	            switch (tm.getNetworkType())
	            {
		            // Cellular subtypes grouped by generation; any type not listed here becomes
		            // unknown.
		            case TelephonyManager.NETWORK_TYPE_1xRTT:
		            case TelephonyManager.NETWORK_TYPE_CDMA:
		            case TelephonyManager.NETWORK_TYPE_EDGE:
		            case TelephonyManager.NETWORK_TYPE_IDEN:
		            case TelephonyManager.NETWORK_TYPE_GPRS:
		            	nType = DeviceUtil.NetworkType.Net_2G;
		            	break;
		            case TelephonyManager.NETWORK_TYPE_EVDO_0:
		            case TelephonyManager.NETWORK_TYPE_EVDO_A:
		            case TelephonyManager.NETWORK_TYPE_HSDPA:
		            case TelephonyManager.NETWORK_TYPE_HSPA:
		            case TelephonyManager.NETWORK_TYPE_HSUPA:
		            case TelephonyManager.NETWORK_TYPE_UMTS:
		            case TelephonyManager.NETWORK_TYPE_EHRPD: 
		            case TelephonyManager.NETWORK_TYPE_EVDO_B: 
		            case TelephonyManager.NETWORK_TYPE_HSPAP:
		            	nType = DeviceUtil.NetworkType.Net_3G;
		            	break;
		            case TelephonyManager.NETWORK_TYPE_LTE:
		            	nType = DeviceUtil.NetworkType.Net_4G;
		            	break;
		 		// Unknown
		            case TelephonyManager.NETWORK_TYPE_UNKNOWN: 
		            default:
		            	nType = DeviceUtil.NetworkType.Net_Unknown;
		            	break;
	            }
	        }
	        else
	        	nType = DeviceUtil.NetworkType.Net_NotConnected;
        }
        catch(SecurityException e) 
        {
        	nType = DeviceUtil.NetworkType.Net_NotConnected;
        }
        
        return nType;
    }
    
    /// get the network info
 	public static String getNetworkTypeName(Context context) 
 	{
 		// Only 2G, 3G, 4G and wifi get names; unknown, not connected and null all give "unknow".
 		String ntName = "unknow";
 		// For example, an HSPA connection becomes Net_3G in queryNetworkType and comes back here
 		// as "3G".
 		DeviceUtil.NetworkType ntType = queryNetworkType(context);
 		if (ntType == DeviceUtil.NetworkType.Net_2G)
 			ntName = "2G";
 		else if (ntType == DeviceUtil.NetworkType.Net_3G)
 			ntName = "3G";
 		else if (ntType == DeviceUtil.NetworkType.Net_4G)
 			ntName = "4G";
 		else if (ntType == DeviceUtil.NetworkType.Net_Wifi)
 			ntName = "wifi";
 		
 		return ntName;
 	}
	
	/**
	 * 加载应用包信息
	 * 
	 * @param context
	 */
	private static void loadPackageInfo(Context context) {
		// Fills package name, version code, version name and label in one pass; on any exception
		// the fields keep whatever they held.
		if (context == null)
			return;

		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null) return;
			// Flags 0 requests the basic PackageInfo without extra sections.
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);

			if (packageInfo != null) {
				// A non-null PackageInfo sets all three fields together. Once versionCode leaves
				// -1, getVersionCode stops triggering reloads.
				packageName = packageInfo.packageName;
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			}

			// A second lookup with GET_META_DATA supplies the label fields. If it throws, the
			// version fields set above are already stored.
			ApplicationInfo applicationInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

			if (applicationInfo != null) {
				// The localized label resource wins; otherwise nonLocalizedLabel, which may be
				// null.
				if (applicationInfo.labelRes != 0) {
					// getString resolves the label in the current locale.
					appLabel = context.getResources().getString(
							applicationInfo.labelRes);
				} else {
					appLabel = (applicationInfo == null) ? null
							: (applicationInfo.nonLocalizedLabel == null) ? null
									: applicationInfo.nonLocalizedLabel.toString();
				}
			}
		} catch (Exception ex) {

		}
	}
	
	/**
	 * 获取包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		// While the field is empty every call runs the whole package lookup again; null comes back
		// if the lookup fails.
		if (TextUtils.isEmpty(packageName)) {
			loadPackageInfo(context);
		}

		return packageName;
	}
	
	/**
	 * 获取应用名
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppLabel(Context context) {
		// Reloads while the label is empty. When the app has neither a label resource nor a plain
		// label, appLabel stays null and every call repeats the full package lookup.
		if (TextUtils.isEmpty(appLabel)) {
			loadPackageInfo(context);
		}

		return appLabel;
	}
	
	/**
	 * 获取版本名
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Same lazy pattern; loading here also fills packageName, versionCode and appLabel.
		if (TextUtils.isEmpty(versionName)) {
			loadPackageInfo(context);
		}

		return versionName;
	}

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// -1 means not loaded; it stays -1 when the lookup fails, so the next call tries again.
		if (versionCode == -1) {
			loadPackageInfo(context);
		}

		return versionCode;
	}
	
	/**
	 * 获取ua
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserAgent(Context context)
	{
		if (TextUtils.isEmpty(userAgent)) {
			// A throwaway WebView is built once, only to read its default user agent.
			WebView webview = new WebView(context);
			// Android requires a WebView to be created on the UI thread, so the first call belongs
			// there. Later calls just return the stored string.
			userAgent = webview.getSettings().getUserAgentString();
		}
		
		return userAgent;
	}

	/**
	 * 获取设备ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId2(Context context) {
		// "" when an exception is thrown, but null when the system reports no ID; an empty result
		// is looked up again next time.
		String result = "";

		try {
			if (TextUtils.isEmpty(deviceId)) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId();
			}

			result = deviceId;
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * 获取androidId
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		// Same caching as getDeviceId2: "" on exception, otherwise the stored value, which may be
		// null.
		String result = "";

		try {
			if (TextUtils.isEmpty(androidId)) {
				androidId = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			result = androidId;
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * 获取系统版本
	 * 
	 * @return
	 */
	public static String getOsVersion() {
		if (TextUtils.isEmpty(osVersion)) {
			// An empty release is not cached, so it is read again on the next call.
			if (Build.VERSION.RELEASE.length() > 0) {
				osVersion = Build.VERSION.RELEASE;
			} else {
				return "";
			}
		}

		return osVersion;
	}

	/**
	 * 获取设备品牌
	 * 
	 * @return
	 */
	public static String getDeviceBrand() {
		if (TextUtils.isEmpty(deviceBrand)) {
			// Build fields do not change while the process runs, so storing them only skips
			// repeated reads.
			deviceBrand = Build.BRAND;
		}

		return deviceBrand;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		if (TextUtils.isEmpty(deviceModel)) {
			// Same single read as getDeviceBrand.
			deviceModel = Build.MODEL;
		}

		return deviceModel;
	}

	/**
	 * 获取本地IP
	 * 
	 * @return
	 */
	public static String getLocalIpAddress() {
		String result = "";

		try {

			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> ipAddr = intf.getInetAddresses();
				while (ipAddr.hasMoreElements()) {
					InetAddress inetAddress = ipAddr.nextElement();

					// Returns the first non-loopback address in enumeration order, IPv4 or IPv6;
					// "" when there is none or on error.
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * 获取运营商名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getOperatorName(Context context) {
		String result = "";

		try {
			// An empty operator name is not kept, so each call asks TelephonyManager again until a
			// non-empty one arrives.
			if (TextUtils.isEmpty(operatorName)) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				operatorName = telephonyManager.getNetworkOperatorName();
			}

			result = operatorName;
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
		try {
			// 0 means not yet read; on failure 0 is returned.
			if (density == 0) {
				// Density is the display scale factor, for example 2.0 when 1 dp is 2 px.
				// DisplayUtil reads it on its own rather than through this cache.
				density = context.getResources().getDisplayMetrics().density;
			}
		} catch (Exception ex) {

		}

		return density;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
		// Screen size is read again on every call, so the field only keeps the last value seen.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// When getDefaultDisplay gives null, the last known height, or the default 250, is
		// returned.
		Display display = wm.getDefaultDisplay();

		if (display != null) {
			screenHeight = display.getHeight();
		}

		return screenHeight;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		if (display != null) {
			// Updates the public field that MapUtils.moveCamera compares with 720, so calling this
			// first lets the zoom choice use the real width. getWidth is the deprecated Display
			// size in pixels.
			screenWidth = display.getWidth();
		}

		return screenWidth;
	}
}
