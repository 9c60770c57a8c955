package com.cn.selnevan.personalcenter.settings.wheel;

/**
 * Told when the user starts dragging a WheelView and when the wheel has settled again.
 */
public interface WheelScrollListener {
	void onScrollingStarted();

	void onScrollingFinished();
}
