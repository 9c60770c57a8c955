// Stand-in for com.freewan.proto.resp.WIFI_611Model (reply to a log upload): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.resp;

public class WIFI_611Model {
    private int result;

    public int getResult() {
        return result;
    }
}
