/*
 * Shares one Android Context through a public static field, which stays null until it is assigned.
 */
package app.ui;

import android.content.Context;

public final class AppContextHolder {
	public static Context appContext;
}
