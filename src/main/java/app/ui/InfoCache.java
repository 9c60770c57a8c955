/*
 * Static holder for the last info payload, plus a flag that marks when that payload has been
 * replaced.
 */
package app.ui;

public final class InfoCache {
    public static String infoData;
    public static boolean infoUpdated;
}
