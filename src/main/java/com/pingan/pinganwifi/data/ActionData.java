package com.pingan.pinganwifi.data;

import org.json.JSONObject;

/**
 * One user action of the WiFi page (the H5 page's "buried" points).
 */
public class ActionData {

	private String actionId;
	private String processId;
	private String actionInfo;
	private int level = DataRecordType.levelNormal;
	private long time = System.currentTimeMillis();

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setActionInfo(String actionInfo) {
		this.actionInfo = actionInfo;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public String toJson() {
		JSONObject o = new JSONObject();
		try {
			o.put("actionId", actionId);
			o.put("processId", processId);
			o.put("actionInfo", actionInfo);
			o.put("time", time);
		} catch (Exception ignored) {
		}
		return o.toString();
	}
}
