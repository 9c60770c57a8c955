/*
 * Holds request settings for an ad placement and turns them into the key-value map sent with each
 * ad request. buildParams always adds the SDK version, the request and ad ids, and the placement
 * id. It also adds app identity plus device and network details read from DeviceInfo. Optional
 * targeting fields are added only when set, and subclasses call super.buildParams() and then add
 * entries such as ad width and height.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.jdadsdk.BaseAds.AdParamKey;

import java.util.HashMap;
import java.util.Map;

public class AdParams {
	protected Activity activity;
	protected String posId;
	protected String requestId;
	protected String customData;
	protected boolean test = true;
	protected String adId;
	protected String yob;
	/**
	 * Only "M" or "F" is sent; the default "UNKNOWN" and any other value leave the gender key out.
	 */
	protected String gender = "UNKNOWN";
	protected String userId;
	protected String userKeywords;
	protected String userCategories;
	protected String appKeywords;
	protected String appCategory;

	public AdParams(Activity activity, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	protected Map buildParams() {
		Map params = new HashMap();
		params.put(AdParamKey.SDKVersion, 1);
		if (!test) {
			params.put(AdParamKey.Test, test ? "1" : "0");
		}
		// RequestId and AdId are put even when null; AdSession fills both with random UUIDs in its
		// constructor.
		params.put(AdParamKey.RequestId, requestId);
		// Custom data and birth year are skipped when null or empty; the later optional fields use
		// TextUtils.isEmpty for the same check.
		if (customData != null && !customData.equals("")) {
			params.put(AdParamKey.Custom, this.customData);
		}
		params.put(AdParamKey.AdId, adId);
		params.put(AdParamKey.AdPosId, posId);

		if (yob != null && !yob.equals("")) {
			params.put(AdParamKey.YOB, yob);
		}

		if ("M".equals(gender)) {
			params.put(AdParamKey.Gender, "M");
		} else if ("F".equals(gender)) {
			params.put(AdParamKey.Gender, "F");
		}

		if (!TextUtils.isEmpty(userKeywords)) {
			params.put(AdParamKey.UserKwd, userKeywords);
		}

		if (!TextUtils.isEmpty(userCategories)) {
			params.put(AdParamKey.UserCat, userCategories);
		}

		if (!TextUtils.isEmpty(userId)) {
			params.put(AdParamKey.UserId, userId);
		}

		// App and device values are read fresh on each call, so every request carries the current
		// ones.
		params.put(AdParamKey.PkgName, DeviceInfo.getPackageName(activity));
		params.put(AdParamKey.AppName, DeviceInfo.getAppLabel(activity));
		params.put(AdParamKey.AppVersion, DeviceInfo.getVersionName(activity));
		params.put(AdParamKey.AppCode, String.valueOf(DeviceInfo.getVersionCode(activity)));
		if (!TextUtils.isEmpty(appCategory)) {
			params.put(AdParamKey.AppCategory, appCategory);
		}
		if (!TextUtils.isEmpty(appKeywords)) {
			params.put(AdParamKey.AppKeyWord, appKeywords);
		}

		params.put(AdParamKey.IMEI, DeviceInfo.getDeviceId2(activity));
		params.put(AdParamKey.AndroidId, DeviceInfo.getAndroidId(activity));

		params.put(AdParamKey.OS, "Android");
		params.put(AdParamKey.OSVer, DeviceInfo.getOsVersion());
		params.put(AdParamKey.Make, DeviceInfo.getDeviceBrand());
		params.put(AdParamKey.Model, DeviceInfo.getDeviceModel());
		params.put(AdParamKey.Carrier, DeviceInfo.getOperatorName(activity));
		params.put(AdParamKey.UserAgent, DeviceInfo.getUserAgent(activity));
		params.put(AdParamKey.IP, DeviceInfo.getLocalIpAddress());
		// Numbers are stored as strings here, while SDKVersion above is stored as the Integer 1.
		params.put(AdParamKey.ScreenHeight, String.valueOf(DeviceInfo.getScreenHeight(activity)));
		params.put(AdParamKey.ScreenWidth, String.valueOf(DeviceInfo.getScreenWidth(activity)));
		params.put(AdParamKey.PxRatio, String.valueOf(DeviceInfo.getDensity(activity)));
		params.put(AdParamKey.NetworkType, DeviceInfo.getNetworkTypeName(activity));

		return params;
	}
}
