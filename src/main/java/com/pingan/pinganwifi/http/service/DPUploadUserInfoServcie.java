/*
 * Posts locally collected user information to the logger server and parses the reply into
 * DPUploadUserInfoResponse. The payload comes from headerOwner through the inherited request3;
 * this class only fixes URL and timeouts. A missing reply or a parse failure gives null.
 */
package com.pingan.pinganwifi.http.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.http.response.DPUploadUserInfoResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

//用于本地数据统计数据上传
public class DPUploadUserInfoServcie extends RequestSender {
    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {
        BaseSerializable result = null;
        DPUploadUserInfoResponse dpUploadUserInfoResponse;
        // The URL is built per call from the "logger" config value and a fixed path.
        String url = ConfigReader.getConfig("logger")
                + "/logger/V2/plugSaveUserInfo";
        // Both timeout values are 30 seconds.
        String content = request3(HttpMethod.POST, url, headerOwner, 30*1000, 30*1000);
        try {
            if (content != null) {
                Gson g = new Gson();
                dpUploadUserInfoResponse = NBSGsonInstrumentation.fromJson(g,content,
                        DPUploadUserInfoResponse.class);
                result = dpUploadUserInfoResponse;
            } else {
                Logger.info(this + " result is null");
            }
        } catch (Exception e) {
            Logger.error(this + " result convert to DPUploadUserInfoResponse failed ",
                    e.getCause());
        }

        return result;
    }

}
