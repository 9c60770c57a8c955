package com.bw.wftapi.operator.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * <p>针对https连接做的支持</p>
 */
public class TlsSocketFactory implements LayeredSocketFactory,SocketFactory{
	private static final String[] protocols = new String[] { "TLSv1" };
	private SSLContext sslContext = null;

	private static SSLContext createSslContext() throws IOException {
		SSLContext sslctx;
		try {
			sslctx = SSLContext.getInstance("TLS");
			sslctx.init(null, new TrustManager[] { new PortalTrustManager(null) }, null);
			SSLContext.setDefault(sslctx);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
		return sslctx;
	}

	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createSslContext();
		}
		return sslContext;
	}

	public Socket connectSocket(Socket socket, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		SSLSocket sslsock = (SSLSocket) ((socket != null) ? socket
				: createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			if (localPort < 0) {
				localPort = 0;
			}
			sslsock.bind(new InetSocketAddress(localAddress, localPort));
		}

		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		sslsock.setEnabledProtocols(protocols);
		return sslsock;
	}

	public Socket createSocket() throws IOException {

		SSLSocket sslsock = (SSLSocket) getSslContext().getSocketFactory()
				.createSocket();
		sslsock.setEnabledProtocols(protocols);
		return sslsock;
	}

	public boolean isSecure(Socket socket) throws IllegalArgumentException {

		return true;
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {

		SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory()
				.createSocket(socket, host, port, autoClose);
		sslSocket.setEnabledProtocols(protocols);
		return sslSocket;
	}

	@Override
	public final boolean equals(Object obj) {
		return (obj != null && obj.getClass().equals(TlsSocketFactory.class));
	}

	@Override
	public final int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}

}
