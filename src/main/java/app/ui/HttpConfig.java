/*
 * Holds the User-Agent string that RedirectFollower sends with each request.
 */
package app.ui;

public final class HttpConfig
{
    public static String userAgent = "";
}
