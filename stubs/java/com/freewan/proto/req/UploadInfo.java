// Stand-in for com.freewan.proto.req.UploadInfo (one stored log record to upload): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class UploadInfo {
    private String uid;
    private String csid;
    private String tag;
    private String data;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
