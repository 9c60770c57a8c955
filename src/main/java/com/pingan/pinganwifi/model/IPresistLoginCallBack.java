package com.pingan.pinganwifi.model;

/**
 * Told how a persist login ended: 1 success, 0 failure.
 */
public interface IPresistLoginCallBack {
	void onStateChange(int flage);
}
