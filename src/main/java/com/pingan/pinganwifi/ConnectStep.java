package com.pingan.pinganwifi;

/**
 * A view that follows the connect steps: type is the step the WiFi page now shows.
 */
public interface ConnectStep {
	void updateViewByType(int type);
}
