package com.cn.selnevan.personalcenter.settings.wheel;

/**
 * Told the new current item of a WheelView whenever it changes (drag, setCurrentItem, refresh).
 */
public interface WheelChangedListener {
	void onChanged(int newValue);
}
