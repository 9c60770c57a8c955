package com.cn.selnevan.base;

/**
 * The page keys of the list screens: the names of PullToRefresh's modes. A screen passes its
 * refresh view's current mode (Mode.toString()), or one of these keys; a request whose key equals
 * the load-more key ("PULL_FROM_END") loads the next page and appends it, any other key starts
 * again at page 1. The screens read the keys under the names below, each screen with the meaning
 * its own code gives it: most names are the load-more key, refreshType and defaultSortKey are the
 * first-page key ("PULL_FROM_START").
 * A screen that uses a name the other way declares its own field of that name. MainBaseActivity,
 * BaseFragmentActivity and BaseFragment implement this interface.
 */
public interface PageKeys {
	String LOAD_MORE = "PULL_FROM_END";
	String PULL_FROM_END = LOAD_MORE;
	String LOAD_MORE_MODE = LOAD_MORE;
	String MODE_LOAD_MORE = LOAD_MORE;
	String TYPE_LOAD_MORE = LOAD_MORE;
	String PULL_UP_TYPE = LOAD_MORE;
	String DEFAULT_TAG = LOAD_MORE;
	String loadMoreKey = LOAD_MORE;
	String loadMoreTag = LOAD_MORE;
	String loadMoreType = LOAD_MORE;
	String loadMoreFlag = LOAD_MORE;
	String loadMoreMode = LOAD_MORE;
	String pullUpTag = LOAD_MORE;
	String refreshType = "PULL_FROM_START";
	String defaultSortKey = refreshType;
	String currentKey = LOAD_MORE;
	String lastKey = LOAD_MORE;
	String lastRequested = LOAD_MORE;
}
