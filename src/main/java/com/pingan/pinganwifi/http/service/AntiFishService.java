/*
 * Runs a blocking safety check through WifiSdk and maps its code and msg to a number in
 * AntiFishResponse.data, copying exparm into exparam on the way. The response object is always
 * returned, never null, so callers tell the outcomes apart by data alone.
 */
package com.pingan.pinganwifi.http.service;

import com.pingan.pinganwifi.http.response.AntiFishResponse;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.response.VerifySafetyResponse;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

public class AntiFishService extends RequestSender {
    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {
        AntiFishResponse response = new AntiFishResponse();
        try {
            Logger.debug("chyVerifySafetyResponse start ");
            VerifySafetyResponse verifySafetyResponse = WifiSdk.DefaultInstance().syncVerifySafety();
            response.exparam = verifySafetyResponse.exparm;
            Logger.debug("chyVerifySafetyResponse =  " + verifySafetyResponse.exparm + "code"+verifySafetyResponse.code);
            // Mapping: code "200" with msg "Y" gives 0, "200" with "N" gives 2, "600" gives 3, and
            // anything else, including a null code, gives 1.
            if ("200".equals(verifySafetyResponse.code) && "Y".equals(verifySafetyResponse.msg)) {
                response.data = 0;
            } else if ("200".equals(verifySafetyResponse.code) && "N".equals(verifySafetyResponse.msg)) {
                response.data = 2;
            } else if ("600".equals(verifySafetyResponse.code)) {
                response.data = 3;
            } else {
                response.data = 1;
            }
        } catch (Exception e) {
            Logger.debug("chyVerifySafetyResponse start " + e);
            response.data = 3;
        }

        return response;
    }
}
