// Stand-in for the CPM ad SDK's Ad: the ad that an AdListener callback names (a DisplayAd).
package com.torrobex.sdk;

public interface Ad {
}
