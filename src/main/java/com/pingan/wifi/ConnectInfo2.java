/*
 * Mutable holder for one public text string, with no behaviour.
 */
package com.pingan.wifi;

public class ConnectInfo2 {
	public String text;
}
