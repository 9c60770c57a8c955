// Stand-in for com.freewan.proto.req.WIFI_611Req (log upload request): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

import java.util.List;

public class WIFI_611Req {
    private String uid;
    private List<UploadInfo> uploadInfoList;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadInfoList(List<UploadInfo> uploadInfoList) {
        this.uploadInfoList = uploadInfoList;
    }
}
