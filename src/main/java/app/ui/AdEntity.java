/*
 * Carries one parsed ad record, which AdParser.parseAd fills field by field, and renders it as a
 * JSON-like string for logging. A field whose key is absent from the source JSON keeps its
 * default: a null string, a zero number, or "0" for error.
 */
package app.ui;

public final class AdEntity {
	public String position;
	/**
	 * 请求广告的id
	 */
	public String adId;			//广告id
	public String itemSpaceId;//广告位id
	public String form;			//广告形式
	public String impressionId;	//监测唯一标识
	public String clickMonitor;	//点击监测地址
	public String viewMonitor;	//展示监测地址
	public String pictureResource;   //广告资源
	public String shareTxtResource;
	public String adTxtResource;
	public String title;
	public String androidLink;
	public String video;
	public String resource;   //广告资源
	/**
	 * offline and online are parsed from text as longs. A value that Long.parseLong rejects leaves
	 * 0 here.
	 */
	public long offline;		//离线时间
	public long online;		//在线时间
	public int weight;			//广告权重
	public String monitorKey;
	public int onForm;
	//有special字段时为0，否则为1
	public int hasSpecial;
	/**
	 * Defaults to "0" and is overwritten only when the parsed JSON carries an error key.
	 */
	public String error ="0";
	public long tag;
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"adid\":\"");
		builder.append(adId);
		builder.append("\", ");
		builder.append("\"form\":\"");
		builder.append(form);
		builder.append("\", ");
		builder.append("\"impressionid\":\"");
		builder.append(impressionId);
		builder.append("\", ");
		builder.append("\"itemspaceid\":\"");
		builder.append(itemSpaceId);
		builder.append("\", ");
		builder.append("\"monitorkey\":\"");
		builder.append(monitorKey);
		builder.append("\", ");
		builder.append("\"offline\":\"");
		builder.append(offline);
		builder.append("\", ");
		builder.append("\"onform\":\"");
		builder.append(onForm);
		builder.append("\", ");
		builder.append("\"online\":\"");
		builder.append(online);
		builder.append("\", ");
		builder.append("\"hasSpecial\":\"");
		builder.append(hasSpecial);
		builder.append("\", ");
		builder.append("\"resource\":\"");
		builder.append(resource);
		builder.append("\", ");
		builder.append("\"pictureResource\":\"");
		builder.append(pictureResource);
		builder.append("\", ");
		builder.append("\"shareTxtResource\":\"");
		builder.append(shareTxtResource);
		builder.append("\", ");
		builder.append("\"adTxtResource\":\"");
		builder.append(adTxtResource);
		builder.append("\", ");
		builder.append("\"weight\":\"");
		builder.append(weight);
		builder.append("\", ");
		builder.append("\"tag\":\"");
		builder.append(tag);
		builder.append("\", ");
		builder.append("\"error\":\"");
		builder.append(error);
		builder.append("\", ");
		builder.append("\"viewmonitor\":\"");
		builder.append(viewMonitor);
		builder.append("\", ");
		builder.append("\"clickmonitor\":\"");
		builder.append(clickMonitor);
		builder.append("\"");
		builder.append("}");
		return builder.toString();
	}
	
}
