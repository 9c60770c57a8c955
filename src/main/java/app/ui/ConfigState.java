/*
 * Holds the user-agent suffix that AdWebView2 reads when it is built.
 */
package app.ui;

public final class ConfigState {
    public static String userAgentSuffix = "";
}
