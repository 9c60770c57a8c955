package app.ui;

/**
 * Bus-data update, location report and custom-bus line endpoints on the bus server
 * (Config.busUrl). The fields stay null until an instance is constructed; each construction
 * rebuilds them from the current host.
 */
public final class ApiConfig {
	public static String baseUrl;

	// 位置上报
	public static String R;
	public static String locationReportUrl;
	// 线路轨迹
	public static String LINE_ROUTE_URL;
	// 公交数据更新
	public static String lineUpdateUrl;
	public static String stationUpdateUrl;
	public static String upDownUpdateUrl;
	public static String lineStationUpdateUrl;
	// 收藏列表
	public static String collectListUrl;
	// 定制公交线路
	public static String lineListUrl;
	public static String lineDetailUrl;
	public static String myApplyLinesUrl;
	public static String modifyApplyUrl;
	public static String signStatusUrl;

	public ApiConfig() {
		baseUrl = Config.busUrl;
		R = baseUrl + "R";
		locationReportUrl = baseUrl + "locationReport";
		LINE_ROUTE_URL = baseUrl + "lineRoute";
		lineUpdateUrl = baseUrl + "lineUpdate";
		stationUpdateUrl = baseUrl + "stationUpdate";
		upDownUpdateUrl = baseUrl + "upDownUpdate";
		lineStationUpdateUrl = baseUrl + "lineStationUpdate";
		collectListUrl = baseUrl + "collectList";
		lineListUrl = baseUrl + "lineList";
		lineDetailUrl = baseUrl + "customLineDetail";
		myApplyLinesUrl = baseUrl + "myApplyLines";
		modifyApplyUrl = baseUrl + "modifyApply";
		signStatusUrl = baseUrl + "signStatus";
	}
}
