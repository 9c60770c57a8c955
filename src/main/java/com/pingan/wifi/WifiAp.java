/*
 * Contract for an access-point handler: connect with ApInfo2, disconnect, and register a listener.
 */
package com.pingan.wifi;

public interface WifiAp {

	void connect(ApInfo2 apInfo);

	void disconnect2();

	void setListener(ApListener listener);

}
