package com.pingan.wifi;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps serializable objects under a key, in memory and in a file of the app's cache folder, so
 * they outlive the process. A second argument (the api key) keeps the entries of each environment
 * apart. context must be set before the first use.
 */
public final class CacheUtil {

	public static Context context;

	private static final Map<String, CacheEntry> memory = new HashMap<String, CacheEntry>();

	private CacheUtil() {
	}

	private static String fullKey(String key, String apiKey) {
		return apiKey == null || apiKey.length() == 0 ? key : key + "_" + apiKey;
	}

	private static File file(String fullKey) {
		if (context == null) {
			return null;
		}
		File dir = new File(context.getCacheDir(), "pawifi_cache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, fullKey);
	}

	public static void save(String key, Object value) {
		save(key, value, null);
	}

	public static synchronized void save(String key, Object value, String apiKey) {
		String k = fullKey(key, apiKey);
		CacheEntry entry = new CacheEntry();
		entry.d = new Date();
		entry.obj = value;
		memory.put(k, entry);
		File f = file(k);
		if (f == null) {
			return;
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(f));
			out.writeObject(entry);
		} catch (Exception e) {
			LogUtil.logException("CacheUtil", "save " + k, e);
			f.delete();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	public static Object read(String key) {
		return read(key, null);
	}

	public static synchronized Object read(String key, String apiKey) {
		String k = fullKey(key, apiKey);
		CacheEntry entry = memory.get(k);
		if (entry == null) {
			File f = file(k);
			if (f != null && f.exists()) {
				ObjectInputStream in = null;
				try {
					in = new ObjectInputStream(new FileInputStream(f));
					entry = (CacheEntry) in.readObject();
					memory.put(k, entry);
				} catch (Exception e) {
					LogUtil.logException("CacheUtil", "read " + k, e);
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (Exception ignored) {
					}
				}
			}
		}
		return entry == null ? null : entry.obj;
	}

	public static void put(String key, Object value) {
		save(key, value, null);
	}

	public static Object get(String key) {
		return read(key, null);
	}

	public static synchronized void remove(String key) {
		memory.remove(key);
		File f = file(key);
		if (f != null) {
			f.delete();
		}
	}
}
