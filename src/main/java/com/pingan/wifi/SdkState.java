package com.pingan.wifi;

/**
 * The SDK's main state.
 */
public enum SdkState {
	Idle, SearchWifi, Connecting, CheckNet, Connected, CancleConnect
}
