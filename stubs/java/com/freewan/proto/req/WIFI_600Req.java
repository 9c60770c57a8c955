// Stand-in for com.freewan.proto.req.WIFI_600Req (request for a WiFi card at an access point): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class WIFI_600Req {
    private AP ap;
    private double jd;
    private double wd;
    private String uid;
    private String ip;
    private String key;

    public void setAp(AP ap) {
        this.ap = ap;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
