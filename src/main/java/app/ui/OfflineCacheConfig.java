/*
 * Holds three offline cache settings as strings and renders them as an XML fragment with CRLF line
 * breaks.
 */
package app.ui;

public final class OfflineCacheConfig {
  public String length;
  public String queueExpirationSecs;
  public String timeout;

  @Override
  public final String toString()
  {
    // Values are inserted as given, so a null field prints as the text null.
    return "<offlineCache>\r\n<length>" + length + "</length>\r\n<queueExpirationSecs>" + queueExpirationSecs + "</queueExpirationSecs>\r\n<timeout>" + timeout + "</timeout></offlineCache>\r\n";
  }
}
