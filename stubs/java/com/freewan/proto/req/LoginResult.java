// Stand-in for com.freewan.proto.req.LoginResult (a login log, encoded by ProtoEncoder): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

import java.util.List;

public class LoginResult {
    private long ts;
    private List<LoginStatus> statusList;

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setStatusList(List<LoginStatus> statusList) {
        this.statusList = statusList;
    }
}
