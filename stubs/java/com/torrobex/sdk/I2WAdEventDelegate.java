// Stand-in for the CPM ad SDK's I2WAdEventDelegate: the type of the offer delegate that a loaded
// activity class may hand out (DexActivityDelegate.getAdEventDelegate).
package com.torrobex.sdk;

public interface I2WAdEventDelegate {
}
