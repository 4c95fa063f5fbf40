/*
 * get returns one ACache per directory under the app cache dir and creates it on first use. put
 * writes a value to a file in that directory, getAsObject reads it back and remove deletes it. The
 * instance methods synchronize on the cache object, so calls on one cache run one at a time.
 */
package com.caldemex.cache;

import android.content.Context;

import com.caldemex.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据缓存：每个 key 一个文件，保存在应用缓存目录下，对象以 Java 序列化存取
 */
public class ACache {

	/**
	 * Keyed by absolute directory path, so every get with the same name returns the same object
	 * and shares its lock.
	 */
	private static Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();
	private File mCacheDir;

	private ACache(File cacheDir) {
		mCacheDir = cacheDir;
	}

	public static synchronized ACache get(Context ctx, String cacheName) {
		File dir = new File(ctx.getCacheDir(), cacheName);
		ACache cache = mInstanceMap.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			mInstanceMap.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	/**
	 * 保存对象；value 为 null 时清除该 key
	 */
	public synchronized void put(String key, Serializable value) {
		if (value == null) {
			remove(key);
			return;
		}
		// The directory is created on first write; until then reads find no file and return null.
		mCacheDir.mkdirs();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(newFile(key)));
			oos.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(oos);
		}
	}

	/**
	 * 读取对象；不存在或读取失败时返回 null
	 */
	public synchronized Object getAsObject(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(file));
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			FileUtils.closeQuietly(ois);
		}
	}

	public synchronized boolean remove(String key) {
		// Returns false when no file exists for the key.
		return newFile(key).delete();
	}

	private File newFile(String key) {
		// The file name is the key's hashCode in decimal, so keys with equal hash codes use the
		// same file.
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}
}
