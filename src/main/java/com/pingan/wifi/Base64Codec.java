/*
 * Standard-alphabet Base64 encoder and decoder. encode turns each 3 bytes into 4 characters, pads
 * the tail with '=', and adds a blank after every 60 output characters. decodeTo skips any
 * character at or below ' ', so those blanks and line breaks are accepted on the way back.
 */
package com.pingan.wifi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {
	/**
	 * alphabet for base64.
	 */

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * internal: returns the 6-bit integer from a char.
	 */

	private static int decodeChar(char c) {
		if (c >= 'A' && c <= 'Z')
			return (c - 'A');
		if (c >= 'a' && c <= 'z')
			return (c - 'a' + 26);
		if (c >= '0' && c <= '9')
			return (c - '0' + 26 + 26);
		switch (c) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			// Padding contributes zero bits; decodeTo stops before writing the bytes it would
			// produce.
			return 0; // padding
		default:
			throw new RuntimeException("unexpected code: " + c);
		}

	}

	/**
	 * <p>
	 * Encodes a byte array into Base64 format. A blank is inserted after
	 * every 60 output characters.
	 * </p>
	 * 
	 * @param b
	 *            the bytes to be encoded.
	 * @return A String with the Base64 encoded data.
	 */

	public final static String encode(byte[] b) {
		int len = b.length;
		// Only an initial capacity guess; the StringBuffer grows as needed.
		int len43 = len * 3 / 2;
		StringBuffer outBuff = new StringBuffer(len43); // Output buffer.
		int i = 0;
		int e = 0;
		int max = len - 3;

		// first encode the data (3*8bit = 4*6bit)...

		while (i <= max) {
			int bitStream = 0;
			bitStream += (b[i++] & 255);
			bitStream <<= 8;
			bitStream += (b[i++] & 255);
			bitStream <<= 8;
			bitStream += (b[i++] & 255);
			outBuff.append(ALPHABET[(bitStream >> 18) & 0x3F]);
			outBuff.append(ALPHABET[(bitStream >> 12) & 0x3F]);
			outBuff.append(ALPHABET[(bitStream >> 6) & 0x3F]);
			outBuff.append(ALPHABET[bitStream & 0x3F]);

			e += 4;
			// insert a blank after every 60 output characters:
			if (e >= 60) {
				outBuff.append(" ");
				e = 0;
			}
		}
		// After the loop 0, 1 or 2 bytes remain. For two bytes such as 0x4D 0x61, bitStream is
		// 0x4D6100, giving indices 19, 22 and 4, which is "TWE", then "=". An empty input leaves i
		// at 0 and returns "".
		if (i == len + 0 - 2) {
			// one character missing:
			int bitStream = 0;
			bitStream += (b[i++] & 255);
			bitStream <<= 8;
			bitStream += (b[i++] & 255);
			bitStream <<= 8;
			outBuff.append(ALPHABET[(bitStream >> 18) & 0x3F]);
			outBuff.append(ALPHABET[(bitStream >> 12) & 0x3F]);
			outBuff.append(ALPHABET[(bitStream >> 6) & 0x3F]);
			outBuff.append("=");
		} else if (i == len + 0 - 1) {
			// two characters missing:
			int bitStream = 0;
			bitStream += (b[i++] & 255);
			bitStream <<= 16;
			outBuff.append(ALPHABET[(bitStream >> 18) & 0x3F]);
			outBuff.append(ALPHABET[(bitStream >> 12) & 0x3F]);
			outBuff.append("==");
		}

		return outBuff.toString();
	}

	private static void decodeTo(String s, OutputStream ou) throws IOException {
		int i = 0;
		int len = s.length();

		// for each 4-byte sequence on 6-bit characters +
		// line breaks at end of line are ignored

		while (i < len) {
			// skip whitespace:
			if (s.charAt(i) <= ' ') {
				i++;
				continue;
			}
			if (i == len)
				break;

			// Reads exactly four characters from i, so the non-blank input must come in complete
			// groups of four; blanks are skipped only between groups. "TWE=" gives tri 0x4D6100,
			// written as 0x4D and 0x61 before the '=' stop.
			int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6)
					+ (decodeChar(s.charAt(i + 3)));
			ou.write((tri >> 16) & 255);
			// A '=' ends the whole decode, so anything after a padded group is ignored.
			if (s.charAt(i + 2) == '=')
				break;
			ou.write((tri >> 8) & 255);
			if (s.charAt(i + 3) == '=')
				break;
			ou.write(tri & 255);
			i += 4;
		}
	}

	public final static byte[] decode(String s) {
		ByteArrayOutputStream tmp = new ByteArrayOutputStream();
		try {
			decodeTo(s, tmp);
		} catch (IOException e) {
			// cannot happen
			throw new RuntimeException();
		}
		byte[] b = tmp.toByteArray();
		try {
			tmp.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return b;
	}
}
