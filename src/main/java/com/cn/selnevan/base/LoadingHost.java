package com.cn.selnevan.base;

/**
 * The loading-dialog call of the screens and fragments. setLoading does the work; the screens
 * also call it as showLoading, setLoadingState and showProgress.
 */
public interface LoadingHost {
	void setLoading(boolean loading);

	default void showLoading(boolean loading) {
		setLoading(loading);
	}

	default void setLoadingState(boolean loading) {
		setLoading(loading);
	}

	default void showProgress(boolean loading) {
		setLoading(loading);
	}
}
