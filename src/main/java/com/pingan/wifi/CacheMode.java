package com.pingan.wifi;

/**
 * 获取接口数据时的 缓存模式
 * 
 */
public enum CacheMode
{

	/** 首先使用网络,如果请求失败,则使用本地缓存. 如果请求成功,则本地缓存修改为本次内容 */
	DEFAULT_NET(1),
	/** 首先使用本地缓存,如果本地缓存不存在,则使用网络,同时缓存请求结果 */
	DEFAULT_CACHE_NET(2),
	/** 首先使用本地缓存,如果本地缓存不存在,则肯定失败 */
	DEFAULT_CACHE(3),

	/** 首先使用网络,如果请求失败,则使用本地缓存. 如果请求成功,则本地缓存修改为本次内容 */
	BASIC_NET(1),
	/** 首先使用本地缓存,如果本地缓存不存在,则使用网络,不缓存网络请求结果 */
	BASIC_CACHE_NET(2),
	/** 只采用本地缓存,如果本地缓存不存在,则请求失败 */
	BASIC_CACHE(3);

	/**
	 * DEFAULT_* and BASIC_* pairs share the values 1 to 3. getContext() cannot tell them apart, so
	 * compare the constants themselves.
	 */
	private int context = 1;

	private CacheMode(int context)
	{
		this.context = context;
	}

	/**
	 * @return 当前的整型值.
	 */
	public final int getContext()
	{
		return context;
	}

}
