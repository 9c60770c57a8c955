// Stand-in for the Sohu tracing plug-in's extra data of a tracking request (absent from app.ui):
// a suffix that RedirectFollower appends to the URL, and the text, delay and tag that ExposeTask
// hands to ExtraSender after a request succeeds.
package app.ui;

public final class TrackingExtra {
    public String urlSuffix;
    public String text;
    public int delay;
    public String tag;
}
