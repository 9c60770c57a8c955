// Stand-in for com.freewan.proto.req.LoginStatus (one step of a login log): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class LoginStatus {
    private String info;
    private String detail;

    public void setInfo(String info) {
        this.info = info;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
