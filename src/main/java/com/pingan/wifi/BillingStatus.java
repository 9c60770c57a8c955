/*
 * Session stages persisted by BillingManager; none means no session has started.
 */
package com.pingan.wifi;

public enum BillingStatus {
	none, start, connecting, end
}
