/*
 * Hashes the string's bytes in the platform default charset with MD5 and returns the digest as
 * lowercase hex, two characters per byte.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static String md5(String string) {
		byte[] hash;
		StringBuffer sb = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(string.getBytes());
			hash = md5.digest();
			sb = new StringBuffer("");
			for (int i = 0; i < hash.length; i++) {
				int v = hash[i];
				// Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a
				// leading 0, so 10 becomes "0a".
				if (v < 0) {
					v += 256;
				}
				if (v < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(v));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return sb.toString();

	}
}
