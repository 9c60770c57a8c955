/*
 * Sets up process-wide state and holds static helpers shared across screens. onCreate prepares
 * storage directories for the map SDK, records device identifiers and opens the local database. It
 * then detects an upgrade by comparing the stored and current version names, and starts or stops
 * push. The static helpers build query-string fragments from the timestamp and the logged-in
 * user's phone, open login or personal screens, show exit and login dialogs, stop services on
 * exit, recolour page-indicator dots, and read or write SharedPreferences. Static fields such as
 * userCenter and timeOffset are shared state these helpers read, so they must be set before the
 * helpers' results mean anything.
 */
package com.cn.selnevan.application;

import app.ui.AdSdk;
import app.ui.DeviceInfo;
import app.ui.AppPaths;
import app.ui.AppUpdater;
import app.ui.AppUtils;
import app.ui.CancelMessageListener;
import app.ui.CipherDbHelper;
import app.ui.ClearCacheThread;
import app.ui.ClearDataClickListener;
import app.ui.CrashHandler;
import app.ui.DataDbHelper;
import app.ui.StringUtils;
import app.ui.LogoutClickListener;
import app.ui.NativeDbHelper;
import app.ui.ScreenUtils;
import app.ui.BusinessApi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.cn.selnevan.R;
import com.cn.selnevan.Welcome;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.personalcenter.LoginCommunity;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.service.UpBusAlarmService;

import java.io.File;
import java.util.List;

public class MyApplication extends Application {
	public static DataDbHelper dbHelper;
	public static AMapLocation location;
	public static double latitude;
	public static double longitude;
	public static LatLng latLng;
	public static LatLonPoint latLonPoint;
	public List<BusPath> busPaths;
	public Handler handler;
	public long lastUpdateTime;

	public static BusAdBean busAdBean;
	public static boolean isUpgraded;
	public static boolean isFirstLaunch;
	public static double zoomFactor = 0.0;
	public static int counter = 0;
	public static SQLiteDatabase database;
	public static NativeDbHelper cacheHelper;

	public static net.sqlcipher.database.SQLiteDatabase cipherDatabase;
	public static CipherDbHelper locationHelper;

	public static String deviceId;
	public static String appVersion;
	public static String subscriberId;
	public static String androidId;
	public static String phoneNumber;
	public static String deviceModel;
	public static String manufacturer;

	public ImageView logoView;

	public static int timeOffset;
	public static BusStationBean busStation;

	public static String routeKey;
	public static UserCenter userCenter;

	static {
		// Loads the native library geoconv once, when the class is initialised and before
		// onCreate; if the library is missing, class initialisation fails.
		System.loadLibrary("geoconv");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		getApplicationContext();

		// dir stays null when external storage is not mounted, so the map SDK's sdcardDir is then
		// set to null.
		String dir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(AppPaths.fileDir);
			if (!file.exists()) {
				// mkdir creates only one directory level and its result is ignored, so the parent
				// of each path must already exist.
				file.mkdir();
			}

			File m = new File(AppPaths.mapDir);
			if (!m.exists()) {
				m.mkdir();
			}
			// A trailing slash is appended so the SDK receives a directory-style path, e.g.
			// ".../map" becomes ".../map/".
			dir = m.toString() + '/';
		}
		MapsInitializer.sdcardDir = dir;

		TelephonyManager manager = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		// One chained assignment stores the device id both here and in CrashHandler.appName.
		deviceId = CrashHandler.appName = manager.getDeviceId();
		subscriberId = manager.getSubscriberId();
		androidId = Settings.Secure.getString(getContentResolver(),
				"android_id");

		// The handler is constructed only after appName has been assigned above; the instance is
		// not kept here.
		new CrashHandler(this);
		phoneNumber = manager.getLine1Number();
		deviceModel = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		CrashHandler.channel = deviceModel;
		CrashHandler.appVersion = manufacturer;

		appVersion = AppUtils.getVersionName(getApplicationContext());
		dbHelper = new DataDbHelper(getApplicationContext());
		// Opens or creates smartbusdata.db in private mode (0) and passes it straight to
		// dbHelper.onCreate, so that call runs on every launch, not only when the file is first
		// created.
		database = openOrCreateDatabase("smartbusdata.db", 0, null);

		dbHelper.onCreate(database);
		AppUpdater.Holder.getInstance();
		String fv = AppUpdater.getVersionName(getApplicationContext());

		// The stored version defaults to "0", so a first install also counts as upgraded; e.g.
		// stored "1.2" and current "1.3" give 1.2 < 1.3 and set isUpgraded. Both strings must
		// parse as doubles.
		String ov = getPreference(getApplicationContext(), "version", "0");
		if (Double.parseDouble(ov) < Double.parseDouble(fv)) {
			isUpgraded = true;
		}

		// The current version is written unconditionally, so isUpgraded is set only on the first
		// launch after the version rises.
		putPreference(getApplicationContext(), "version", fv);
		DeviceInfo.lastUser = deviceId;
		// Push is enabled only while no close_flag preference exists; any stored value stops it.
		if (getPreference(this, "close_flag", null) == null) {
			JPushInterface.init(this);
		} else {
			JPushInterface.stopPush(this);
		}

		AdSdk.initialize(this, "100015", "100023", "1");
	}

	/**
	 * Epoch seconds minus timeOffset, e.g. a clock at 5000 s with timeOffset 100 gives 4900.
	 */
	public static int getElapsedSeconds() {
		return (int) (System.currentTimeMillis() / 1000) - timeOffset;
	}

	public static String getTimestampKey(int offset) {
		return "timestamp" + offset;
	}

	/**
	 * No separator is added, so elapsed 4900 yields "timestamp4900"; getTimestampQuery produces
	 * "&timestamp=4900" instead.
	 */
	public static String getTimestampParam() {
		return "timestamp" + getElapsedSeconds();
	}

	public static String getTimestampQuery() {
		return "&timestamp=" + getElapsedSeconds();
	}

	public static String buildTimestampQuery(int offset) {
		return "&timestamp=" + offset;
	}

	/**
	 * No separator is inserted before "version=", so the caller's string must already end with "?"
	 * or "&".
	 */
	public static String appendVersion(String string) {
		return string + "version=" + appVersion;
	}

	public static UserCenter getUserCenter() {
		return userCenter;
	}

	/**
	 * Uses the stored phone as the user id and URL-encodes it only when it contains a space; the
	 * result is null when there is no user or no phone.
	 */
	private static String getEncodedUserId() {
		String userId = null;
		if (userCenter != null && userCenter.phone != null) {
			userId = userCenter.phone;
			if (userId.contains(" ")) {
				userId = AppUtils.urlEncode(userCenter.phone);
			}
		}
		return userId;
	}

	/**
	 * With no user, the input is discarded and an empty string is returned; with a user but no
	 * phone, concatenation appends the text "null".
	 */
	public static String appendUserId(String string) {
		if (userCenter != null) {
			string += getEncodedUserId();
		} else {
			string = "";
		}
		return string;
	}

	/**
	 * Behaves like appendUserId but appends a fixed fallback token when nobody is logged in,
	 * instead of clearing the input.
	 */
	public static String appendUserIdOrDefault(String string) {
		if (userCenter != null) {
			string += getEncodedUserId();
		} else {
			string += "149/6UPgKaM=";
		}
		return string;
	}

	public static String getEuid() {
		return appendUserIdOrDefault("euid");
	}

	/**
	 * A phone without spaces gives "&uid=" followed by the raw phone; with no user the result is
	 * "".
	 */
	public static String getUidParam() {
		String param = "";
		if (userCenter != null) {
			param = "&uid=" + getEncodedUserId();
		}
		return param;
	}

	public static String getUserParam(String string) {
		String param = "";
		if (userCenter != null) {
			param = "&" + string + "=" + getEncodedUserId();
		}
		return param;
	}

	/**
	 * Unlike getUserParam, this always URL-encodes the phone, whether or not it contains a space.
	 */
	public static String getEncodedUserParam(String string) {
		String param = "";
		if (userCenter != null) {
			param = "&" + string + "=" + AppUtils.urlEncode(userCenter.phone);
		}
		return param;
	}

	public static String getEuidParam() {
		return getUserParamOrDefault("euid");
	}

	/**
	 * Uses the same fixed fallback token as appendUserIdOrDefault; openPersonalCenter treats that
	 * token as no real user.
	 */
	public static String getUserParamOrDefault(String string) {
		String param = "";
		if (userCenter != null) {
			param = "&" + string + "=" + getEncodedUserId();
		} else {
			param = "&" + string + "=149/6UPgKaM=";
		}
		return param;
	}

	/**
	 * string2 is the prefix and string1 the key, e.g. ("uid", "?") gives "?uid=" plus the id; the
	 * result is empty when logged out.
	 */
	public static String buildUserParam(String string1, String string2) {
		String param = "";
		if (userCenter != null) {
			param = string2 + string1 + "=" + getEncodedUserId();
		}
		return param;
	}

	/**
	 * code comes first, then key=value, e.g. ("k", "&", "v") gives "&k=v".
	 */
	public static String buildParam(String key, String code, String value) {
		return code + key + "=" + value;
	}

	/**
	 * No "=" is inserted here; string3 supplies whatever separates the key from the id.
	 */
	public static String buildUserParamWithSuffix(String string1,
			String string2, String string3) {
		String param = "";
		if (userCenter != null) {
			param = string2 + string1 + string3 + getEncodedUserId();
		}
		return param;
	}

	/**
	 * Deletes the direct children of pathname when its File.length exceeds size, or
	 * unconditionally when size is 0. Subdirectories are not descended into, so File.delete leaves
	 * any non-empty one in place.
	 */
	public static void clearDirIfLarger(String pathname, long size) {
		File file = new File(pathname);
		if (file.exists() && (file.length() > size || size == 0)) {
			File[] files = file.listFiles();
			for (File f : files) {
				f.delete();
			}
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose: exit through LogoutClickListener,
	 * or retry through CancelMessageListener, which receives the caller's handler.
	 */
	public static void showExitDialog(Activity context, Handler handler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.exit).setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(R.string.connect_error)
				.setPositiveButton(R.string.exit, new LogoutClickListener(context))
				.setNegativeButton(R.string.retry_download, new CancelMessageListener(handler))
				.show();
	}

	/**
	 * Runs in this order: clear push notifications, flag LocationService offline, send -1 to each
	 * service handler that exists, stop the started services, then show a non-cancellable progress
	 * dialog and start a ClearCacheThread with it.
	 */
	public static void exitApp(Activity context) {
		JPushInterface.clearLocalNotifications(context);
		LocationService.offlineMode = true;
		if (LocalService.handler != null) {
			LocalService.handler.sendEmptyMessage(-1);
		}

		if (UpBusAlarmService.handler != null) {
			UpBusAlarmService.handler.sendEmptyMessage(-1);
		}

		// Either static intent may be null; the helper skips null ones.
		stopServiceIfPresent(context, Welcome.launchIntent);
		stopServiceIfPresent(context, BusinessApi.installIntent);

		ProgressDialog dialog = ProgressDialog.show(context, null,
				context.getString(R.string.exit_ing));
		dialog.setCancelable(false);
		ClearCacheThread ct = new ClearCacheThread(context, dialog);
		ct.start();
	}

	private static void stopServiceIfPresent(Activity context, Intent intent) {
		if (intent != null) {
			context.stopService(intent);
		}
	}

	/**
	 * Default dots: dot_black marks the selected page and dot_white the others.
	 */
	public static void updateIndicator(int position, LinearLayout layout) {
		updateIndicatorDrawables(position, layout, R.drawable.dot_black,
				R.drawable.dot_white);
	}

	public static void updateIndicatorDrawables(int position,
			LinearLayout layout, int imageIdSelected, int imageIdNormal) {
		int count = layout.getChildCount();
		// With zero or one child nothing is recoloured. Every child must be an ImageView, or the
		// cast throws.
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				ImageView v = (ImageView) layout.getChildAt(i);
				if (i == position) {
					v.setBackgroundResource(imageIdSelected);
				} else {
					v.setBackgroundResource(imageIdNormal);
				}
			}
		}
	}

	/**
	 * When ScreenUtils.verboseEnabled is false, the login screen opens instead. Otherwise a valid
	 * id that is not the fixed fallback token opens personal_main_activity with current_userid,
	 * and any other id shows the noinfo toast.
	 */
	public static void openPersonalCenter(Context context, String userid) {
		if (ScreenUtils.verboseEnabled) {
			if (StringUtils.isValid(userid) && !"149/6UPgKaM=".equals(userid)) {
				context.startActivity(
						new Intent(context, personal_main_activity.class)
								.putExtra("current_userid", userid));
			} else {
				Toast.makeText(context, R.string.noinfo, Toast.LENGTH_SHORT).show();
			}
		} else {
			startLogin(context);
		}
	}

	/**
	 * Confirming runs ClearDataClickListener; the negative button only closes the dialog.
	 */
	public static void showLoginDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.prompt).setMessage(R.string.not_login_status)
				.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(R.string.ok, new ClearDataClickListener(context))
				.setNegativeButton(R.string.no, null).create().show();
	}

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void startLoginForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, LoginCommunity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as startLoginForResult, with the request code fixed at 5000.
	 */
	public static void startLoginRequest(Context context) {
		Intent intent = new Intent(context, LoginCommunity.class);
		((Activity) context).startActivityForResult(intent, 5000);
	}

	/**
	 * Uses plain startActivity, so no result comes back to the caller.
	 */
	public static void startLogin(Context context) {
		Intent intent = new Intent(context, LoginCommunity.class);
		context.startActivity(intent);
	}

	/**
	 * All "data" preferences live in the private "data" file; a null context returns the default
	 * without touching storage.
	 */
	public static String getPreference(Context context, String key,
			String defaultString) {
		String string = defaultString;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("data", 0);
			string = pref.getString(key, defaultString);
		}
		return string;
	}

	/**
	 * User info is kept in a separate smartbus_userinfo file; a missing key or a null context
	 * gives null.
	 */
	public static String getUserInfoPreference(Context context, String id) {
		String string = null;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					"smartbus_userinfo", 0);
			string = pref.getString(id, null);
		}
		return string;
	}

	public static void putPreference(Context context, String key, String value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("data", 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			// commit writes synchronously on the calling thread, and its success flag is ignored.
			editor.commit();
		}
	}

	public static void putUserInfoPreference(Context context, String key,
			String value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
					"smartbus_userinfo", 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public static int getIntPreference(Context context, String key) {
		// A missing key and a null context both give 0, so a stored 0 cannot be told apart from an
		// absent one.
		int string = 0;
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("data", 0);
			string = pref.getInt(key, 0);
		}
		return string;
	}

	public static void putIntPreference(Context context, String key, int value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences("data", 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}

	/**
	 * These three helpers only delegate to AppPaths, which defines their output format.
	 */
	public static String hashPair(String key, String value) {
		return AppPaths.encodeToken(key, value);
	}

	public static String hashTriple(String key1, String key2, String key3) {
		return AppPaths.buildQueryParam(key1, key2, key3);
	}

	public static String hashPairWithKey(String key1, String key2) {
		return AppPaths.buildKeyParam(key1, key2);
	}
}
