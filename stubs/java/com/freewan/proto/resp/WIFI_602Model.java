// Stand-in for com.freewan.proto.resp.WIFI_602Model (reply to a logout): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.resp;

public class WIFI_602Model {
    private int result;

    public int getResult() {
        return result;
    }
}
