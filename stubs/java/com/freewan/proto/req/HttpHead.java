// Stand-in for com.freewan.proto.req.HttpHead (the JSONHEAD header of every request): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class HttpHead {
    private String appVersion;
    private String channel;
    private String ip;
    private String osVersion;
    private String imei;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
