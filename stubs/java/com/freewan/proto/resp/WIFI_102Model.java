// Stand-in for com.freewan.proto.resp.WIFI_102Model (reply: the supported SSIDs): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.resp;

public class WIFI_102Model {
    private String ssids;

    public String getSsids() {
        return ssids;
    }
}
