/*
 * Singleton ConnectChecker that performs one-time SDK setup on the first checkConnectivity call.
 */
package com.pingan.wifi;

import android.content.Context;

import com.pingan.pinganwificore.WifiSdk;

public final class PaWifiApi implements ConnectChecker{

    private static PaWifiApi instance = null;

    private Context context;

    private WifiSdk wifiSdk;

    private boolean initialized = false;

    private PaWifiApi(){
    	wifiSdk = WifiSdk.DefaultInstance();
    }

    public static ConnectChecker getInstance(){
        synchronized ("PAWiFiAPI") {
            if (instance == null) {
                instance = new PaWifiApi();
            }
        }
        return instance;
    }

    @Override
    public final boolean checkConnectivity(Context aContext, String partnerKey){
    	// Setup runs once. It reads the config, sets ServerUrls.baseUrl before resetUrls runs, and
    	// enables debug logging unless CONFIG_TAG is "prd". It then initializes WifiSdk with the
    	// partner key. Later calls skip all this and ignore their partnerKey.
    	if(!initialized){
    		context = aContext.getApplicationContext();

            ConfigReader.init2(aContext);
            ServerUrls.baseUrl = ConfigReader.getConfig("baseUrl");
            ServerUrls.resetUrls();

            boolean logEnable = !"prd".equals(ConfigReader.getConfig("CONFIG_TAG"));
            Logger.setDebugEnabled(logEnable);

            wifiSdk.init(partnerKey, aContext, ConfigReader.getConfig("CONFIG_TAG"), Logger.isDebugEnabled());

            initialized = true;
    	}

    	// Always true, whether or not setup ran on this call.
    	return true;
    }

}
