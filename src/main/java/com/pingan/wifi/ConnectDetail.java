package com.pingan.wifi;

/**
 * The card a connect attempt used, with the carrier's own detail of the attempt.
 */
public class ConnectDetail extends WifiCard {

	private static final long serialVersionUID = 1L;

	public String detail;
}
