package com.bw.wftapi.callback;

import com.freewan.proto.resp.WIFI_600Model;

/**
 * BeiWei card request result (WIFI600): res 0 with the card, -1 SSID not supported, -2 no
 * answer, else the server's code.
 */
public interface CardCallback {
	void onRequestCardResult(Integer res, WIFI_600Model model);
}
