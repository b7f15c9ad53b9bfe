/*
 * Stores string values as one file per key in an "ACache" folder under the app cache directory.
 * Callers get one shared instance per directory path through get. put, getAsString and the
 * instance-level getAsJSONObject all work on that same folder. put and getAsString are
 * synchronized on the instance, so two threads sharing it never read or write a file at the same
 * time.
 */
package cn.ralrator.alph.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 以文件保存的字符串缓存，每个key一个文件，位于应用缓存目录下
 */
public class ACache {

	/**
	 * Keyed by the absolute cache path and only touched inside the static synchronized get, so
	 * concurrent first calls still create a single instance.
	 */
	private static final Map<String, ACache> mInstanceMap = new HashMap<>();
	private final File cacheDir;

	public static synchronized ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		String key = dir.getAbsolutePath();
		ACache cache = mInstanceMap.get(key);
		if (cache == null) {
			cache = new ACache(dir);
			mInstanceMap.put(key, cache);
		}
		return cache;
	}

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		if (!cacheDir.exists()) {
			// Creates the folder up front, because FileOutputStream in put won't create missing
			// parent directories.
			cacheDir.mkdirs();
		}
	}

	private File newFile(String key) {
		// The file name is the key's hash code, so two keys with equal hash codes share, and
		// overwrite, the same file.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	public synchronized void put(String key, String value) {
		// A null value removes the entry instead of writing anything, so a later getAsString
		// returns null.
		if (value == null) {
			newFile(key).delete();
			return;
		}
		try (FileOutputStream out = new FileOutputStream(newFile(key))) {
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized String getAsString(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			// The buffer is sized from the current file length.
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			// Loops because read may return fewer bytes than asked for; it stops early at end of
			// stream, and only the bytes actually read are decoded.
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
				off += n;
			}
			return new String(data, 0, off, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null both when nothing is stored under the key and when the stored text isn't valid
	 * JSON.
	 */
	public JSONObject getAsJSONObject(String key) {
		String json = getAsString(key);
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
