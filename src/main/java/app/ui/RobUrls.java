package app.ui;

/**
 * Paths of the snatch (rob) API; callers put them after the host Config.apiBaseUrl.
 */
public final class RobUrls {
	public static String listUrl = "snatchList";
	public static String loggedInListUrl = "loggedInList";
	public static String awardsUrl = "awards";
	public static String detailUrl = "detail";
	public static String joinUrl = "join";
	public static String snatchUrl = "snatch";
	public static String openList = "openList";
	public static String ruleUrl = "http://snatch.cityapp.example/rule";
}
