package com.pingan.pinganwifi.encrypt;

import com.pingan.wifi.Base64Codec;

import java.io.UnsupportedEncodingException;

/**
 * Base64 of the analytics records (stored and uploaded in this form).
 */
public final class Base64_for_DataRecord {

	private Base64_for_DataRecord() {
	}

	public static String encode(byte[] data) {
		return Base64Codec.encode(data);
	}

	public static String encode(String text) {
		try {
			return Base64Codec.encode(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return Base64Codec.encode(text.getBytes());
		}
	}

	public static String decode(String text) {
		try {
			return new String(Base64Codec.decode(text), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
