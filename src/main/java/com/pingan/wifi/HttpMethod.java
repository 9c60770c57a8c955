/*
 * Enum of the two HTTP methods, each carrying its lower-case name via getContext.
 */
package com.pingan.wifi;

/**
 * Http请求的方式
 * 
 */
public enum HttpMethod
{
	/** POST */
	POST("post"),

	/** GET */
	GET("get");

	private String context;

	private HttpMethod(String context)
	{
		this.context = context;
	}

	public final String getContext()
	{
		return context;
	}
}
