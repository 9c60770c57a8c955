package com.evtatix.demo.tools;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Wire encoding of the Wifiin portal requests: a "?gzip" endpoint takes and returns its body
 * gzip-compressed and Base64-encoded, the others plain text. fallback is the empty answer
 * (an empty JSON object) for a request that got nothing usable.
 */
public final class CodecUtil {

	private CodecUtil() {
	}

	public static String encode(String text, boolean gzip) {
		if (text == null) {
			return "";
		}
		if (!gzip) {
			return text;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream zip = new GZIPOutputStream(out);
			zip.write(text.getBytes("UTF-8"));
			zip.close();
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil.error("CodecUtil", e.toString());
			return "";
		}
	}

	public static String decode(String text, boolean gzip) {
		if (text == null || !gzip) {
			return text;
		}
		try {
			GZIPInputStream zip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = zip.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			zip.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.error("CodecUtil", e.toString());
			return null;
		}
	}

	public static String fallback() {
		return "{}";
	}
}
