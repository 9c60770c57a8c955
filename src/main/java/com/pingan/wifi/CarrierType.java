/*
 * Carrier identifiers: each constant pairs a code string, stored in the field name, with a display
 * nickname.
 */
package com.pingan.wifi;

public enum CarrierType
{
  NO("no", "NO"),
  OTHER("other", "other"),
  CHINA_NET("10002", "电信"),
  CMCC("10003", "移动"),
  CHINA_UNICOM("10004", "联通"),
  EXANDS("10005", "兴容"),
  FENG_CHUAN("10006", "丰川"),
  BEI_WEI("10001", "北纬"),
  PINGAN_NET("10007", "ExampleNet"),
  CMCC_CARD("10008", "移动卡"),
  NEW_BRIDGE("10009", "新桥"),
  CHINA_UNICOM_PORT("10010", "联通Port"),
  CTM_WIFI("10011", "中信"),
  CHU_LIAN("10013", "初联"),
  CSL("10014", "CSL"),
  PCCW("10014", "PCCW"),
  CMCC_WEB("10015", "CMCC-WEB"),
  FREEGOVWIFI("10016", "freegovwifi"),
  WIFIGO("10017", "澳门wifigo"),
  SHANGHU("10018", "商户wifi"),
  ALL("all", "all");

  public String serverUrl;
  public String name;
  public String nickname;

  private CarrierType(String paramString1, String paramString2)
  {
    // The public field name holds the code string; it is separate from the enum's name() method,
    // which returns the constant identifier such as CMCC.
    this.name = paramString1;
    this.nickname = paramString2;
  }
}
