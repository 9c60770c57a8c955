package com.evtatix.demo.net;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.KeyStore;

/**
 * The https socket factory of the Wifiin portal clients: the platform's TLS with the usual
 * certificate and host name checks.
 */
final class SslSocketFactory extends SSLSocketFactory {

	SslSocketFactory() throws Exception {
		super((KeyStore) null);
	}
}
