package com.pingan.wifi;

/**
 * 字符集配置
 * 
 */
public enum CharsetType
{
	/**
	 * 默认，UTF-8
	 */
	UTF_8("UTF-8"),

	/**
	 * GBK 编码
	 */
	GBK("GBK"),

	/**
	 * GB2312 编码
	 */
	GB2312("GB2312");

	/**
	 * Charset name as Java's charset lookup accepts it, for example "GBK".
	 */
	public String context;

	CharsetType(String context)
	{
		this.context = context;
	}

}
