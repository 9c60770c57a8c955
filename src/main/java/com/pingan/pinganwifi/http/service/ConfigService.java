/*
 * Fetches the remote configuration and builds a ConfigResponse holding two ad lists, ad_home and
 * ad_connect. The reply is JSON whose body and configs fields are themselves JSON strings, so
 * parsing happens in three layers before each array element is copied into an inner-class entry. A
 * non-200 code, a missing field or a JSON error yields null rather than a partial result.
 */
package com.pingan.pinganwifi.http.service;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.pinganwifi.http.response.ConfigResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.RequestSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigService extends RequestSender {
    /**
     * The endpoint is read from ConfigReader once, when the service instance is created.
     */
    private String url = ConfigReader.getConfig("config");

    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {
        // Both timeout values are 5000; a null reply means the request produced nothing.
        String json = request3(HttpMethod.POST, url, headerOwner, 5000, 5000);
        if (json == null) {
            return null;
        }
        try {
            JSONObject rootpObject = NBSJSONObjectInstrumentation.init(json);
            Object code = rootpObject.get("code");
            // The code must be the string "200"; a numeric 200 is an Integer, does not equal the
            // String, and rejects the config.
            if (!code.equals("200")) {
                return null;
            }

            // body and configs must arrive as JSON-encoded strings, because each is cast to String
            // and parsed again.
            JSONObject bodyObject = NBSJSONObjectInstrumentation.init((String) rootpObject.get("body"));
            JSONObject configsObject = NBSJSONObjectInstrumentation.init((String) bodyObject.get("configs"));
            // getJSONArray throws JSONException if either key is absent, so both arrays are
            // required.
            JSONArray adhomeJsonArray = configsObject.getJSONArray("ad_home");
            JSONArray adconnectJsonArray = configsObject.getJSONArray("ad_connect");
            ConfigResponse configResponse = new ConfigResponse();
            // These are inner classes, so each instance is created through the enclosing
            // configResponse.
            ConfigResponse.Body body2 = configResponse.new Body();
            ConfigResponse.Configs configs =  configResponse.new Configs();
            List<ConfigResponse.Ad_home> ad_homeList = new ArrayList<>();
            List<ConfigResponse.Ad_connect> ad_connectList = new ArrayList<>();

            if (adhomeJsonArray.length() > 0) {
                for (int i = 0; i < adhomeJsonArray.length(); i++) {
                    ConfigResponse.Ad_home ad_home =  configResponse.new Ad_home();
                    JSONObject jsonObject = adhomeJsonArray.getJSONObject(i);
                    // Every element needs picurl, url and po; one missing key throws and discards
                    // the whole config. An empty array simply leaves an empty list.
                    ad_home.picurl = jsonObject.getString("picurl");
                    ad_home.url = jsonObject.getString("url");
                    ad_home.po = jsonObject.getString("po");
                    ad_homeList.add(ad_home);
                }
            }

            if (adconnectJsonArray.length() > 0) {
                for (int i = 0; i < adconnectJsonArray.length(); i++) {
                    ConfigResponse.Ad_connect ad_connect =  configResponse.new Ad_connect();
                    JSONObject jsonObject = adconnectJsonArray.getJSONObject(i);
                    ad_connect.picurl = jsonObject.getString("picurl");
                    ad_connect.url = jsonObject.getString("url");
                    ad_connect.po = jsonObject.getString("po");
                    ad_connectList.add(ad_connect);
                }
            }

            configs.ad_connect = ad_connectList;
            configs.ad_home = ad_homeList;
            body2.configs = configs;
            configResponse.body = body2;
            return configResponse;
        } catch (JSONException e) {
            return null;
        }
    }
}
