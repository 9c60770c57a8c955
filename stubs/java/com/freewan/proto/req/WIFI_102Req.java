// Stand-in for com.freewan.proto.req.WIFI_102Req (request for the supported SSIDs): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class WIFI_102Req {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
