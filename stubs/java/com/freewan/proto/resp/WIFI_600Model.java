// Stand-in for com.freewan.proto.resp.WIFI_600Model (reply to a card request): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.resp;

public class WIFI_600Model {
    private int result;
    private String csid;
    private int initLinkTimeOut;
    private APRes apRes;

    public int getResult() {
        return result;
    }

    public String getCsid() {
        return csid;
    }

    public int getInitLinkTimeOut() {
        return initLinkTimeOut;
    }

    public APRes getApRes() {
        return apRes;
    }
}
