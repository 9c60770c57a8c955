/*
 * Masks values and sends analytics events through PAAgent.onEvent, with an attribute map built
 * from whichever optional fields are non-empty.
 */
package com.pingan.wifi;

import android.content.Context;
import android.text.TextUtils;

import com.talkingdata.pingan.sdk.PAAgent;

import java.util.HashMap;

public final class EventReporter {

    /**
     * Null stays null, and up to 6 characters are returned unchanged. Longer values have their
     * first two characters replaced, so "abcdefgh" becomes "**cdefgh".
     */
    public static String maskValue(String value){
        String maskedValue = null;
        if(value == null){

        }else {
            int length = value.length();
            if(length <=  6){
                maskedValue =  value;
            }else{
                maskedValue = new StringBuilder("**").append(value.substring(2, length)).toString();
            }
        }
        return maskedValue;
    }

    public static void reportEvent(Context context, String eventId, String eventLabel, String failType, String ssid, String supplierName){
        // The account, duration and BSSID slots are passed as null, so those keys never appear for
        // this call.
        reportEventDetailed(context, eventId, eventLabel, failType, ssid, supplierName, null, null, null);
    }

    public static void reportEventDetailed(Context context, String eventId, String eventLabel, String failType, String ssid,
                                   String supplierInfo, String supplierAccountInfo, String connectDuration, String bssid){
        HashMap attributes = new HashMap();
        // TextUtils.isEmpty treats null and "" alike, so a key is added only when its value has
        // text.
        if(!TextUtils.isEmpty(failType)){
            attributes.put("失败原因", failType);
        }
        if(!TextUtils.isEmpty(ssid)){
        	attributes.put("SSID", ssid);
        }
        
        if(!TextUtils.isEmpty(supplierInfo)){
            attributes.put("供应商信息", supplierInfo);
        }

        if(!TextUtils.isEmpty(supplierAccountInfo)){
            attributes.put("供应商账号信息", supplierAccountInfo);
        }

        if(!TextUtils.isEmpty(null)){
            attributes.put("选择内容", null);
        }

        if(!TextUtils.isEmpty(connectDuration)){
            attributes.put("连接时长", connectDuration);
        }

        if(!TextUtils.isEmpty(bssid)){
            attributes.put("BSSID", bssid);
        }
        PAAgent.onEvent(context, eventId, eventLabel, attributes);
    }
}
