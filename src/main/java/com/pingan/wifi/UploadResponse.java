/*
 * Upload reply parsed from JSON; a null result counts as failure.
 */
package com.pingan.wifi;

public class UploadResponse {

	/** 处理结果 */
	public ResultInfo result;
}
