package com.jd.jdadsdk;

import android.app.Activity;
import android.util.Log;

import app.ui.AdListener2;
import app.ui.AdResponse;
import com.jd.jdadsdk.BaseAds.AdParamKey;
import com.jd.jdadsdk.BaseAds.AdState;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unused", "rawtypes" })
public class BaseAds {
	// The SDK's request keys and ad states, absent from the tree: a stand-in written from their
	// callers (AdParams, AdContainer, AdOverlay, BannerAd2) and this class.
	public enum AdParamKey {
		SDKVersion, Test, RequestId, Custom, AdId, AdPosId, AdWidth, AdHeight, Count,
		YOB, Gender, UserKwd, UserCat, UserId,
		PkgName, AppName, AppVersion, AppCode, AppCategory, AppKeyWord,
		IMEI, AndroidId, OS, OSVer, Make, Model, Carrier, UserAgent, IP,
		ScreenHeight, ScreenWidth, PxRatio, NetworkType, DeviceType, DNT
	}

	public enum AdState {
		Ads_Default, Ads_Start, Ads_Ads
	}

	public Activity activity;
	protected String url;
	protected int timeout;
	protected Map headers;
	protected byte[] body;
	protected AdState state;
	protected AdListener2 listener;
	private String impType = "banner";

	protected boolean enabled = true;

	public BaseAds(Activity activity, String url, Map data, String impType) {
		this.url = url;
		this.timeout = 20000;

		this.activity = activity;
		this.state = AdState.Ads_Start;
		this.impType = impType;

		if (data != null) {
			JSONObject _body = new JSONObject();

			JSONObject jtemp;
			try {
				_body.put("id", data.get(AdParamKey.RequestId));
				if (data.containsKey(AdParamKey.Test)) {
					_body.put("isTest", data.get(AdParamKey.Test));
				}
				if (data.containsKey(AdParamKey.Custom)) {
					_body.put("ext", data.get(AdParamKey.Custom));
				}
				_body.put("sdkv", data.get(AdParamKey.SDKVersion));
				_body.put("att", 27);
				jtemp = new JSONObject();
				jtemp.put("id", data.get(AdParamKey.AdId));
				jtemp.put("tagid", data.get(AdParamKey.AdPosId));

				JSONObject jbanner = new JSONObject();
				jbanner.put("w", data.get(AdParamKey.AdWidth));
				jbanner.put("h", data.get(AdParamKey.AdHeight));
				jbanner.put("count", data.get(AdParamKey.Count));
				jtemp.put(impType, jbanner);

				JSONArray jimp = new JSONArray();
				jimp.put(jtemp);
				_body.put("imp", jimp);

				jtemp = new JSONObject();
				if (data.containsKey(AdParamKey.PkgName)) {
					jtemp.put("bundle", data.get(AdParamKey.PkgName));
				}
				if (data.containsKey(AdParamKey.AppName)) {
					jtemp.put("name", data.get(AdParamKey.AppName));
				}
				if (data.containsKey(AdParamKey.AppVersion)) {
					jtemp.put("ver_name", data.get(AdParamKey.AppVersion));
				}
				if (data.containsKey(AdParamKey.AppCode)) {
					jtemp.put("ver_code", data.get(AdParamKey.AppCode));
				}
				if (data.containsKey(AdParamKey.AppCategory)) {
					jtemp.put("contextcat", data.get(AdParamKey.AppCategory));
				}
				if (data.containsKey(AdParamKey.AppKeyWord)) {
					jtemp.put("keywords", data.get(AdParamKey.AppKeyWord));
				}

				_body.put("app", jtemp);

				jtemp = new JSONObject();
				if (data.containsKey(AdParamKey.OS)) {
					jtemp.put("os", data.get(AdParamKey.OS));
				}
				if (data.containsKey(AdParamKey.IMEI)) {
					jtemp.put("did", data.get(AdParamKey.IMEI));
				}
				if (data.containsKey(AdParamKey.AndroidId)) {
					jtemp.put("dpid", data.get(AdParamKey.AndroidId));
				}

				if (data.containsKey(AdParamKey.OSVer)) {
					jtemp.put("osv", data.get(AdParamKey.OSVer));
				}
				if (data.containsKey(AdParamKey.Make)) {
					jtemp.put("make", data.get(AdParamKey.Make));
				}
				if (data.containsKey(AdParamKey.Model)) {
					jtemp.put("model", data.get(AdParamKey.Model));
				}
				if (data.containsKey(AdParamKey.Carrier)) {
					jtemp.put("carrier", data.get(AdParamKey.Carrier));
				}
				if (data.containsKey(AdParamKey.UserAgent)) {
					jtemp.put("ua", data.get(AdParamKey.UserAgent));
				}
				if (data.containsKey(AdParamKey.DeviceType)) {
					jtemp.put("devicetype", data.get(AdParamKey.DeviceType));
				}
				if (data.containsKey(AdParamKey.IP)) {
					jtemp.put("ip", data.get(AdParamKey.IP));
				}
				if (data.containsKey(AdParamKey.PxRatio)) {
					jtemp.put("pxratio", data.get(AdParamKey.PxRatio));
				}
				if (data.containsKey(AdParamKey.DNT)) {
					jtemp.put("dnt", data.get(AdParamKey.DNT));
				}
				if (data.containsKey(AdParamKey.ScreenHeight)) {
					jtemp.put("h", data.get(AdParamKey.ScreenHeight));
				}
				if (data.containsKey(AdParamKey.ScreenWidth)) {
					jtemp.put("w", data.get(AdParamKey.ScreenWidth));
				}
				if (data.containsKey(AdParamKey.NetworkType)) {
					jtemp.put("connectiontype", data.get(AdParamKey.NetworkType));
				}
				_body.put("device", jtemp);

				jtemp = new JSONObject();
				if (data.containsKey(AdParamKey.UserId)) {
					jtemp.put("id", data.get(AdParamKey.UserId));
				}
				if (data.containsKey(AdParamKey.Gender)) {
					jtemp.put("gender", data.get(AdParamKey.Gender));
				}
				if (data.containsKey(AdParamKey.YOB)) {
					jtemp.put("yob", data.get(AdParamKey.YOB));
				}

				if (data.containsKey(AdParamKey.UserKwd)) {
					jtemp.put("keywords", data.get(AdParamKey.UserKwd));
				}
				if (data.containsKey(AdParamKey.UserCat)) {
					jtemp.put("categories", data.get(AdParamKey.UserCat));
				}
				if (jtemp.length() > 0) {
					_body.put("user", jtemp);
				}

			} catch (JSONException e1) {
			}

			String params;
			if (!(_body instanceof JSONObject)) {
				params = _body.toString();
			} else {
				params = NBSJSONObjectInstrumentation.toString(_body);
			}
			Log.d("tag", "tag params : " + params);

			this.body = params.getBytes();
		}
		initHeaders();
		onPrepare();
	}

	public final void setListener(AdListener2 listener) {
		this.listener = listener;
	}

	protected void onPrepare() {
	}

	protected void onStart() {
	}

	public void onFinish() {
	}

	protected void initHeaders() {
		headers = new HashMap();
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "application/json");
		headers.put("x-openrtb-version", "2.0");
	}

	public void onResponse(AdResponse response) {
	}

	public final String getUrl() {
		Log.d("tag", "tag url : " + url);
		return url;
	}

	public final Map getHeaders() {
		return headers;
	}

	public final byte[] getBody() {
		return body;
	}
}
