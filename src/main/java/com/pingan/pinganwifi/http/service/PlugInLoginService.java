/*
 * Posts the plug-in login validation request to the basePluginUrl server and parses the reply into
 * PlugInLoginResponse without decrypting anything. It builds a new Gson per call instead of the
 * shared g. A missing reply or any exception gives null.
 */
package com.pingan.pinganwifi.http.service;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.http.response.PlugInLoginResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

//用于openAPIPlugIn
public class PlugInLoginService extends RequestSender {
    /**
     * Used for both timeout arguments: 10 seconds.
     */
    public static final int TIMEOUT = 10 * 1000;


    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {

        String url = ConfigReader.getConfig("basePluginUrl")
                + "/pawf-open/rest/open/logger/commonValidationMsg";
        try {
            String content = request3(HttpMethod.POST, url, headerOwner, TIMEOUT, TIMEOUT);
            if (content != null) {
                Gson g = new Gson();
                return NBSGsonInstrumentation.fromJson(g,content, PlugInLoginResponse.class);
            }
        } catch (Exception e){
            Logger.error("PlugInLoginService Exception ", e);
        }
        return null;
    }

}
