/*
 * Serializable holder for device identity values, filled and read through plain getters and
 * setters. The fields are package-private, so code in the same package can also read them
 * directly. There are two JSON renderings, both using the field names as keys and passing the JSON
 * text through the instrumentation helper's toString. toByteArray yields bytes and toString yields
 * text.
 */
package com.pingan.wifi;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceDto implements Serializable {
	
	/**
	 * Fixed so that instances serialized by one build of this class still deserialize after
	 * compatible edits to it.
	 */
	private static final long serialVersionUID = -1170223894188957211L;
	String         imei;           //手机imei号
	String         imsi;
	String         position;
	String         versionId;      //版本号
	String         deviceType;     //设备类型
	String         deviceVersion;  //设备型号
	String         phoneBrand;     //手机品牌
	String         channelId;      //渠道号
	String         mac;            //MAC地址
	String         ip;             //IP地址
	
	public final String getChannelId() {
		return channelId;
	}
	
	public final String getDeviceType() {
		return deviceType;
	}
	
	public final String getDeviceVersion() {
		return deviceVersion;
	}
	
	public final String getImei() {
		return imei;
	}
	
	public final String getImsi() {
		return imsi;
	}
	
	public final String getIp() {
		return ip;
	}
	
	public final String getMac() {
		return mac;
	}
	
	public final String getPhoneBrand() {
		return phoneBrand;
	}
	
	public final String getPosition() {
		return position;
	}
	
	public final String getVersionId() {
		return versionId;
	}
	
	public final void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public final void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	public final void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}
	
	public final void setImei(String imei) {
		this.imei = imei;
	}
	
	public final void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	public final void setIp(String ip) {
		this.ip = ip;
	}
	
	public final void setMac(String mac) {
		this.mac = mac;
	}
	
	public final void setPhoneBrand(String phoneBrand) {
		this.phoneBrand = phoneBrand;
	}
	
	public final void setPosition(String position) {
		this.position = position;
	}
	
	public final void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	
	/**
	 * Serializes the dto argument, not this instance. A JSONException is logged, and the keys
	 * added before it are still returned. Fields left null are omitted, because JSONObject.put
	 * with a null value removes the key. getBytes uses the platform default charset.
	 */
	public final byte[] toByteArray(DeviceDto dto) {
		DeviceDto device = new DeviceDto();
		JSONObject mJSONObject = new JSONObject();
		try {
			mJSONObject.put("imei", dto.imei);
			mJSONObject.put("imsi", dto.imsi);
			mJSONObject.put("position", dto.position);
			mJSONObject.put("versionId", dto.versionId);
			mJSONObject.put("deviceType", dto.deviceType);
			mJSONObject.put("deviceVersion", dto.deviceVersion);
			mJSONObject.put("phoneBrand", dto.phoneBrand);
			mJSONObject.put("channelId", dto.channelId);
			mJSONObject.put("mac", dto.mac);
			mJSONObject.put("ip", dto.ip);
		} catch (JSONException e) {
			Logger.error("DeviceDto toByteArray error", e);
		}
		return (!(mJSONObject instanceof JSONObject) ?
				mJSONObject.toString() :
					NBSJSONObjectInstrumentation.toString((JSONObject)mJSONObject)).getBytes();
	}
	
	@Override
	public final String toString() {
		// Unlike toByteArray, the keys come from a HashMap, so their order in the output is not
		// fixed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("imei", imei);
		map.put("imsi", imsi);
		map.put("position", position);
		map.put("versionId", versionId);
		map.put("deviceType", deviceType);
		map.put("deviceVersion", deviceVersion);
		map.put("phoneBrand", phoneBrand);
		map.put("channelId", channelId);
		map.put("mac", mac);
		map.put("ip", ip);
		JSONObject object = new JSONObject(map);
		return !(object instanceof JSONObject) ?
				object.toString() :
					NBSJSONObjectInstrumentation.toString((JSONObject)object);
	}
}
