// Stand-in for com.freewan.proto.req.AP (an access point in a card request): a plain data holder of the freewan (BeiWei) wire protocol; ProtoClient
// writes and reads its fields as JSON.
package com.freewan.proto.req;

public class AP {
    private String ssid;
    private String mac;
    private int signal;
    private int cipherType;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setCipherType(int cipherType) {
        this.cipherType = cipherType;
    }

    /** The hotspot's key as set by setPassword; null or empty for an open hotspot. */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
