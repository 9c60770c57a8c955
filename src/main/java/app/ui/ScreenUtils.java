package app.ui;

/**
 * Shared globals: the screen's width and height in pixels (set by Welcome) and whether a user is
 * logged in (set by the login callbacks).
 */
public final class ScreenUtils {

	public static int maxWidth;

	public static int minWidth;

	public static boolean verboseEnabled;
}
