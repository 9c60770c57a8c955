package com.evtatix.demo.common.util;

import java.net.InetAddress;

/**
 * Reachability probe of the Wifiin network checker: 0 when the host answers within 3 s, 1 when it
 * does not, -1 when its name does not resolve.
 */
public final class PingUtil {

	private PingUtil() {
	}

	public static int ping(String host) {
		try {
			return InetAddress.getByName(host).isReachable(3000) ? 0 : 1;
		} catch (java.net.UnknownHostException e) {
			return -1;
		} catch (Exception e) {
			return 1;
		}
	}
}
