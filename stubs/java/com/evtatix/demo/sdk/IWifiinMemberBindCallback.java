// Stand-in for the Wifiin SDK's IWifiinMemberBindCallback: how WifiinSDK.memberBind reports
// whether the Wifiin service bound the user as a member.
package com.evtatix.demo.sdk;

public interface IWifiinMemberBindCallback {
    void onFail(int code, String error);

    void onSuccess();
}
