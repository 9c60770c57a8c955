/*
 * Result part of the upload reply; success decides whether rows are deleted.
 */
package com.pingan.wifi;

final class ResultInfo {

	/** 是否成功 */
	public boolean success;
}
