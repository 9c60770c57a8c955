package com.pingan.pinganwifi.encrypt;

import com.pingan.wifi.DesEdeCipher;

/**
 * Triple-DES of the plug-in's login bodies (Base64 text), the same cipher as DesEdeCipher.
 */
public final class Des3 {

	private Des3() {
	}

	public static String encode(String plainText, String key) {
		return DesEdeCipher.encrypt(plainText, key);
	}

	public static String decode(String encryptText, String key) {
		return DesEdeCipher.decrypt(encryptText, key);
	}
}
