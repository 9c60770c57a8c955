// Stand-in for com.freewan.proto.req.WIFI_602Req (logout request): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class WIFI_602Req {
    private String uid;
    private String csid;
    private String logoutUrl;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setLogoutUrl(String logoutUrl) {
        this.logoutUrl = logoutUrl;
    }
}
