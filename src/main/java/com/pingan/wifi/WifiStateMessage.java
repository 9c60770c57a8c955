/*
 * Payload attached to each state change: message and ssid are public, while url and cardNum are
 * only visible through toString. Each field defaults to an empty string, so constructors leave
 * unset parts empty; new WifiStateMessage("ok", "net") prints [msg=ok, url=, ssid=net, cardNum=].
 */
package com.pingan.wifi;

public final class WifiStateMessage
{
  public String message = "";
  private String url = "";
  public String ssid = "";
  private String cardNum = "";

  public WifiStateMessage()
  {
  }

  public WifiStateMessage(String paramString)
  {
    this.message = paramString;
  }

  public WifiStateMessage(String paramString1, String paramString2)
  {
    this.message = paramString1;
    this.ssid = paramString2;
  }

  public WifiStateMessage(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.message = paramString1;
    this.url = paramString2;
    this.ssid = paramString3;
    this.cardNum = paramString4;
  }

  @Override
  public final String toString()
  {
    return "[msg=" + this.message + ", url=" + this.url + ", ssid=" + this.ssid + ", cardNum=" + this.cardNum + "]";
  }
}
