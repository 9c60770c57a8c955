/*
 * Sends a heartbeat POST to the core server and parses the reply into HeartBeatResponse. It uses
 * the inherited request without explicit timeouts and the shared Gson instance g from
 * RequestSender. It returns null when there is no reply or the JSON is malformed.
 */
package com.pingan.pinganwifi.http.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.http.response.HeartBeatResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

import java.lang.reflect.Type;

/**
 * 保持心跳的接口服务
 */
public class HeartBeatService extends RequestSender {
    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {
        BaseSerializable result = null;
        HttpMethod method = HttpMethod.POST;
        String baseUrl = ConfigReader.getConfig("baseUrl");
        String url = baseUrl + "/pawf-core/rest/login/v2/heartBeat";
        // No timeouts are passed here, so whatever request uses by default applies.
        String content = request(method, url, headerOwner);
        Logger.info("heart beat: " + content);
        if (content != null) {
            // The TypeToken yields the Type handed to Gson; the parsed object is a
            // HeartBeatResponse.
            Type token = new TypeToken<HeartBeatResponse>() {
            }.getType();

            try {
                Gson g = this.g;
                result = NBSGsonInstrumentation.fromJson(g, content, token);

            } catch (JsonSyntaxException e) {
                Logger.info("JSON解析出错");
                return null;
            }
        }
        return result;
    }
}
