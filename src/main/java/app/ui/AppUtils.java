package app.ui;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

@SuppressLint("SimpleDateFormat")
public final class AppUtils {

	/**
	 * Returns true for null, empty, or whitespace-only strings.
	 */
	public static boolean isBlank(String s) {
		if (s == null || s.length() == 0) {
			return true;
		}

		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Hex MD5 of the UTF-8 bytes: 16 digest bytes become 32 lowercase hex characters. Returns null
	 * for blank input or on failure.
	 */
	public static String md5(String string) {
		String temp = null;

		if (!isBlank(string)) {
			try {
				MessageDigest instance = MessageDigest.getInstance("MD5");
				instance.update(string.getBytes("UTF-8"));
				byte[] digest = instance.digest();
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < 16; i++) {
					builder.append(String.format("%02x", Byte.valueOf(digest[i])));
				}
				temp = builder.toString();
			} catch (Exception e) {
				// failures yield null
			}
		}

		return temp;
	}

	/**
	 * Joins the lines with no separators. Returns null if the file is missing, and partial text
	 * after an IOException.
	 */
	public static String readFile(String path) {
		File tempFile = new File(path);

		if (tempFile.exists()) {
			StringBuilder sb = new StringBuilder();
			String line;
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * Output is a 4-byte little-endian header holding string.length(), followed by gzip of the
	 * UTF-8 bytes, all URL-safe Base64 encoded.
	 */
	public static String compress(String string) {
		String temp = "";

		try {
			// The header counts chars, not UTF-8 bytes. For example, "abc" gives 03 00 00 00.
			byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(string.length()).array();
			ByteArrayOutputStream stream = new ByteArrayOutputStream(string.length());
			GZIPOutputStream gzipstream = new GZIPOutputStream(stream);
			gzipstream.write(string.getBytes("UTF-8"));
			gzipstream.close();
			stream.close();
			byte[] byteArray = new byte[4 + stream.toByteArray().length];
			System.arraycopy(array, 0, byteArray, 0, 4);
			System.arraycopy(stream.toByteArray(), 0, byteArray, 4, stream.toByteArray().length);
			// Flag 8 is Base64.URL_SAFE.
			temp = Base64.encodeToString(byteArray, 8);
		} catch (Exception e) {
			Log.i("ALP", e.getMessage());
			// Any failure yields an empty string, never null.
			temp = "";
		}

		return temp;
	}

	/**
	 * True only when storage is mounted or mounted read-only and the directory is non-null.
	 */
	public static boolean isSdCardAvailable() {

		boolean isExist = true;
		boolean flag = false;

		String state = Environment.getExternalStorageState();
		if (state == null || state.length() == 0) {
			isExist = false;
		}

		if (isExist) {
			if ((state.equals("mounted") || state.equals("mounted_ro"))
					&& Environment.getExternalStorageDirectory() != null) {
				flag = true;
			}

			isExist = flag;
		}

		return isExist;
	}
}
