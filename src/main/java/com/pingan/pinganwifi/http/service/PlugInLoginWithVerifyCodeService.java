/*
 * Submits a verification-code login to the plug-in server and post-processes the reply in tmp. On
 * code "200" it decrypts the body with the request's key into UserData, attaches it, and stores
 * the user number through LocalData using the Context given at construction. The parsed response
 * is returned even when post-processing throws, so callers must check success. headerOwner must be
 * a BaseRequest.
 */
package com.pingan.pinganwifi.http.service;

import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.encrypt.Des3;
import com.pingan.pinganwifi.http.request.BaseRequest;
import com.pingan.pinganwifi.http.response.PlugInLoginWithVerifyCodeResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.ConfigReader;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.HttpMethod;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

public class PlugInLoginWithVerifyCodeService extends RequestSender {
    /**
     * Held only for LocalData.saveUserNum.
     */
    private Context mContext;
    public static final int TIMEOUT = 1000 * 30;

    public PlugInLoginWithVerifyCodeService(Context paramContext) {
        this.mContext = paramContext;
    }

    /**
     * Sets success to true and a fixed msg as soon as code is "200", then clears success again if
     * no login token came back.
     */
    private void tmp(PlugInLoginWithVerifyCodeResponse obj, String key) {
        if (obj != null) {
            Logger.debug("get validataion ms response, obj.success : "
                    +obj.success);
        }else{
            Logger.debug("obj is null");
        }
        // Any other code leaves success, msg and data exactly as parsed.
        if (obj!=null && "200".equals(obj.code)) {
            obj.success =true;
            obj.msg = "操作成功";
            // success is already true before decoding, so an exception from here on leaves it
            // true.
            String response = Des3.decode(obj.body, key);
            Logger.debug("ValidationMsService body decoded");
            Gson gson = this.g;
            UserData userData = NBSGsonInstrumentation.fromJson(gson,response,UserData.class);
            // Success needs userData, its loginToken and the inner loginToken all non-null.
            if((null == userData) ||
                    ((null == userData.loginToken) || (null == userData.loginToken.loginToken))){
                obj.success =false;
            }

            // data is attached even when success has just been cleared; a null userData stops
            // here, before anything is saved.
            obj.data = userData;
            if (null == userData) {
                return;
            }
            // Reached only with non-null userData; userNum is passed on as parsed.
            LocalData localData = LocalData.Factory.create();
            localData.saveUserNum(mContext,obj.data.userNum);
            if (obj.data.cardInfos != null && Logger.isDebugEnabled()) {
                Logger.debug("ValidationMsService cardInfos received");
            }
        }
    }

    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {
        PlugInLoginWithVerifyCodeResponse obj = null;
        try {
            HttpMethod method = HttpMethod.POST;
            String baseUrl = ConfigReader.getConfig("basePluginUrl");
            String url = baseUrl + "/pawf-open/rest/open/commonValidationMsg";
            String jsonData = request(method, url, headerOwner);
            if (jsonData != null) {
                Gson g = this.g;
                obj = NBSGsonInstrumentation.fromJson(g,jsonData, PlugInLoginWithVerifyCodeResponse.class);
                // An exception thrown inside tmp is caught below, and obj is still returned in
                // whatever state tmp left it.
                tmp(obj, ((BaseRequest) headerOwner).p.key);
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        return obj;
    }
}
