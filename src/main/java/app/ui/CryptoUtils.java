/*
 * String helpers for fixed-size text blocks and random keys: padding to a multiple of 16, a random
 * letter-and-digit string, and overwriting chosen positions of one string with another's
 * characters.
 */
package app.ui;

import java.security.SecureRandom;
import java.util.Random;

public final class CryptoUtils {


	public static String padToBlock16(String data) {
		if (data.length() % 16 != 0) {
			// Example: length 20 gives (1 + 1) * 16 - 20 = 12 stars, for 32 characters. A multiple
			// of 16, including the empty string, is returned unchanged.
			int padCount = (data.length() / 16 + 1) * 16 - data.length();
			StringBuffer stringbuffer = new StringBuffer();
			for (int index = 0; index < padCount; index++) {
				stringbuffer.append('*');
			}
			data = new StringBuilder().append(data).append(stringbuffer.toString()).toString();
		}
		return data;
	}

	public static String randomString(int count) {
		String str1 = "";
		Random random = new SecureRandom();
		for (int index = 0; index < count; index++) {
			// Each position has an even chance of being a letter or a digit, and a letter is then
			// equally likely upper case (base 65) or lower case (base 97).
			int j = random.nextInt(2) % 2;
			String type = j == 0 ? "char" : "num";
			if ("char".equalsIgnoreCase(type)) {
				int x = random.nextInt(2) % 2;
				int y = x == 0 ? 65 : 97;
				char ch = (char) (y + random.nextInt(26));
				StringBuilder builder = new StringBuilder();
				str1 = builder.append(str1).append(String.valueOf(ch)).toString();
				continue;
			}
			if ("num".equalsIgnoreCase(type)) {
				StringBuilder builderer = new StringBuilder();
				str1 = builderer.append(str1)
						.append(String.valueOf(random.nextInt(10))).toString();
			}
		}
		return str1;
	}

	/**
	 * Overwrites characters of str2 rather than inserting into it. The first 16 characters of str1
	 * go to odd positions 1 to 31, and later ones go to even positions from 32 on. A 20-character
	 * str1 writes up to index 38, so str2 must have at least 39 characters or the array write
	 * throws.
	 */
	public static String interleave(String str1, String str2) {
		char chars1[] = str1.toCharArray();
		char chars2[] = str2.toCharArray();
		for (int j = 0; j < chars1.length; j++) {
			if (j < 16) {
				chars2[j * 2 + 1] = chars1[j];
			} else {
				chars2[j * 2] = chars1[j];
			}
		}

		str2 = new String(chars2);
		return str2;
	}
}
