// Stand-in for the CPM ad SDK's IAd (tag "I2WAPI"): what every loaded ad answers, its id and its
// click-through URL. The tree's BaseAd implements it.
package com.torrobex.sdk;

public interface IAd {
    int getAdId();

    String getEngageUrl();
}
