package app.ui;

/**
 * Bus, station, custom-bus and home/ad endpoints. Like ApiEndpoints, the fields stay null until an
 * instance is constructed, and each construction rebuilds them from the current hosts
 * (Config.busUrl for the bus server, Config.baseUrlH for the user/ad server).
 */
public final class ApiUrls {
	public static String baseUrl;

	// 首页数据
	public static String homeUrl;
	// 公交数据版本
	public static String busDataUrl;
	// 广告详情
	public static String adDetailUrl;
	// 广告访问记录
	public static String advertVisitUrl;
	// 视频页广告
	public static String AD_URL;
	// 福利列表 (a path after Config.serviceUrl)
	public static String myFuliUrl;

	// 实时公交
	public static String realTimeUrl;
	public static String lineDetailUrl;
	public static String lineInfoUrl;
	public static String stationInfoUrl;
	public static String waitPeopleUrl;
	public static String ridersUrl;
	public static String collectUrl;
	public static String collectLineUrl;
	public static String postDetailsUrl;
	public static String addReplyDiggUrl;
	// 纠错
	public static String lineErrorUrl;
	public static String stationErrorUrl;

	// 定制公交
	public static String busLinesUrl;
	public static String endedLinesUrl;
	public static String checkTicketUrl;
	public static String signupUrl;
	public static String SIGN_UP_URL;
	public static String SIGN_UP_DESC_URL;
	public static String LINE_BUS_DESC_URL;
	public static String MANAGER_DESC_URL;
	public static String MY_APPLY_MANAGER_URL;
	public static String APPLY_MANAGER_DETAIL_URL;
	public static String MY_BUY_TICKET_URL;

	public ApiUrls() {
		baseUrl = Config.busUrl;

		homeUrl = Config.baseUrlH + "home";
		busDataUrl = Config.baseUrlH + "busData";
		adDetailUrl = Config.baseUrlH + "adDetail?id=";
		advertVisitUrl = Config.baseUrlH + "advertVisit";
		AD_URL = Config.baseUrlH + "ad";
		myFuliUrl = "myFuli";

		realTimeUrl = baseUrl + "realTime";
		lineDetailUrl = baseUrl + "lineDetail";
		lineInfoUrl = baseUrl + "lineInfo";
		stationInfoUrl = baseUrl + "stationInfo";
		waitPeopleUrl = baseUrl + "waitPeople";
		ridersUrl = baseUrl + "riders";
		collectUrl = baseUrl + "collect";
		collectLineUrl = baseUrl + "collectLine";
		postDetailsUrl = baseUrl + "postDetails";
		addReplyDiggUrl = baseUrl + "addReplyDigg";
		lineErrorUrl = baseUrl + "lineError";
		stationErrorUrl = baseUrl + "stationError";

		busLinesUrl = baseUrl + "busLines";
		endedLinesUrl = baseUrl + "endedLines";
		checkTicketUrl = baseUrl + "checkTicket";
		signupUrl = baseUrl + "signup";
		SIGN_UP_URL = baseUrl + "signUp";
		SIGN_UP_DESC_URL = baseUrl + "signUpDesc";
		LINE_BUS_DESC_URL = baseUrl + "lineBusDesc";
		MANAGER_DESC_URL = baseUrl + "managerDesc";
		MY_APPLY_MANAGER_URL = baseUrl + "myApplyManager";
		APPLY_MANAGER_DETAIL_URL = baseUrl + "applyManagerDetail";
		MY_BUY_TICKET_URL = baseUrl + "myBuyTicket";
	}
}
