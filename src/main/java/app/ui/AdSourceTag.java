/*
 * Holds the ad code, creative file, height, text and several lists of tracking URLs that
 * AdParser.parseSourceTag fills in, and formats them as a JSON-like string for logging. The list
 * fields start empty rather than null, so callers can iterate over them even when the source
 * lacked the key.
 */
package app.ui;

import java.util.ArrayList;

public final class AdSourceTag {
	public String adCode;
	public ArrayList<String> admasterImpressions = new ArrayList<String>();
	public String click;
	public String file;
	public int height;
	public ArrayList<String> emptyKeyList = new ArrayList<String>();//对应的key为空字符串
	public ArrayList<String> trackingImpressions = new ArrayList<String>();
	public ArrayList<String> clickImpressions = new ArrayList<String>();
	public ArrayList<String> miaozhenImpressions = new ArrayList<String>();
	public String text;
	public String type;
	public String emptyKeyText;//对应的key为空字符串
	@Override   
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"adcode\":\"");
		builder.append(adCode);
		builder.append("\", ");
		builder.append("\"admaster_imp\":\"");
		builder.append(admasterImpressions);
		builder.append("\", ");
		builder.append("\"click\":\"");
		builder.append(click);
		builder.append("\", ");
		builder.append("\"file\":\"");
		builder.append(file);
		builder.append("\", ");
		builder.append("\"height\":\"");
		builder.append(height);
		builder.append("");
		builder.append(emptyKeyList);
		builder.append("");
		builder.append(emptyKeyText);
		builder.append("\", ");
		builder.append("\"miaozhen_imp\":\"");
		builder.append(miaozhenImpressions);
		builder.append("\", ");
		builder.append("\"text\":\"");
		builder.append(text);
		builder.append("\", ");
		builder.append("\"type\":\"");
		builder.append(type);
		builder.append("\"");
		builder.append("}");
		return builder.toString();
	}
}
