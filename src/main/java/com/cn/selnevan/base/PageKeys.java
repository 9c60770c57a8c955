package com.cn.selnevan.base;

/**
 * The load-more key of the list screens: the name of PullToRefresh's pull-up mode
 * (Mode.PULL_FROM_END.toString()). A screen passes its refresh view's current mode, or
 * "PULL_FROM_START" for a first load or a pull-down; a request whose mode equals this key loads
 * the next page and appends it, any other starts again at page 1. The screens read the key under
 * the names below; all of them are this one value. MainBaseActivity, BaseFragmentActivity and
 * BaseFragment implement this interface, so every screen and fragment has the names.
 */
public interface PageKeys {
	String LOAD_MORE = "PULL_FROM_END";
	String PULL_FROM_END = LOAD_MORE;
	String LOAD_MORE_MODE = LOAD_MORE;
	String MODE_LOAD_MORE = LOAD_MORE;
	String TYPE_LOAD_MORE = LOAD_MORE;
	String PULL_UP_TYPE = LOAD_MORE;
	String REFRESH_MODE = LOAD_MORE;
	String REFRESH_STATUS = LOAD_MORE;
	String TYPE_REFRESH = LOAD_MORE;
	String DEFAULT_TAG = LOAD_MORE;
	String loadMoreKey = LOAD_MORE;
	String loadMoreTag = LOAD_MORE;
	String loadMoreType = LOAD_MORE;
	String loadMoreFlag = LOAD_MORE;
	String loadMoreMode = LOAD_MORE;
	String pullUpTag = LOAD_MORE;
	String refreshTag = LOAD_MORE;
	String refreshType = LOAD_MORE;
	String defaultSortKey = LOAD_MORE;
	String currentKey = LOAD_MORE;
	String lastKey = LOAD_MORE;
	String lastRequested = LOAD_MORE;
}
