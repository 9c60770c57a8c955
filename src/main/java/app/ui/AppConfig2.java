/*
 * Holds process-wide defaults as public static fields that any class can read or overwrite at run
 * time; nothing here coordinates access, so writes from different threads are not ordered against
 * each other.
 */
package app.ui;

public final class AppConfig2 {

	public static int retryDelay = 30;
	public static int retryCount = 10;
	/**
	 * Written as a product so the value reads as seconds times 1000, giving 30000 milliseconds.
	 */
	public static int timeoutMillis = 30 * 1000;
	public static int bufferSize = 8192;
	public static int delayMillis = 500;
	public static int maxItems = 50;
	public static String token = "";
	public static String sessionId = "";
	public static String jsonMimeType = "application/json";
	public static String jsonTextType = "text/json";
	public static int pageIndex = 0;
	public static int pageSize = 20;
}
