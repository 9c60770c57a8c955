package com.pingan.wifi;

/**
 * 回调接口
 * 
 */
public interface Callback
{
	/**
	 * 接口请求结束后，最终的回调方法
	 * 
	 * @param ret
	 *            返回的结果
	 */
	void callback(Object ret);
}
