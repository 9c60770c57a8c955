/*
 * Holds process-wide ad SDK settings as mutable public static fields that other classes read
 * directly. In this code FileDownloader2 reads timeoutMs and userAgent.
 */
package app.ui;

public final class AdConfig2 {
	public static int timeoutMs = 3000;
	public static long lastUpdateTime = 0;
	public static String sdkVersion = "5.4.3";
	public static boolean enableCache = true;
	public static boolean enableLog = true;
	public static boolean enableDebug = false;
	public static boolean enableReport = true;
	public static boolean enableTest = false;
	public static int retryCount = 0;
	public static String channel = "news";
	public static String extraParams = "";
	public static String defaultCode = "0";
	public static String placeholder ="";
	public static String mode = "turn";
	public static int maxCacheSize = 10000;
	/**
	 * Computed once when the class initializes, so assigning a new sdkVersion later does not
	 * change the User-Agent header that is sent.
	 */
	public final static String userAgent = "" + sdkVersion;
}
