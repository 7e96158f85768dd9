/*
 * Thin wrapper around named SharedPreferences files that stores string values only. An instance
 * holds just the file name, and every read or write opens the file again through the Context
 * passed in, so instances are cheap and need not be kept. The static factories and the instance
 * aliases all lead to the same few methods.
 */
package com.jq.ralmetia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好存储：每个分组（"user"、"showCity"、"lastLocation" …）是一个同名的 SharedPreferences 文件。
 * 读取不存在的键时返回 ""。
 */
public class PrefsHelper {

	private final String name;

	private PrefsHelper(String name) {
		this.name = name;
	}

	public static PrefsHelper getInstance(String name) {
		// Returns a new object on every call; two instances with the same name share the same
		// stored data.
		return new PrefsHelper(name);
	}

	public static PrefsHelper of(String name) {
		return getInstance(name);
	}

	public static PrefsHelper get(String name) {
		return getInstance(name);
	}

	public static PrefsHelper getPrefs(String name) {
		return getInstance(name);
	}

	public static PrefsHelper getStore(String name) {
		return getInstance(name);
	}

	public static PrefsHelper forName(String name) {
		return getInstance(name);
	}

	private SharedPreferences prefs(Context context) {
		// MODE_PRIVATE limits the file to this app's user ID.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public String get(Context context, String key) {
		return getString(context, key);
	}

	public String getValue(Context context, String key) {
		return getString(context, key);
	}

	public void putString(Context context, String key, String value) {
		// commit writes to disk at once on the calling thread before it returns.
		prefs(context).edit().putString(key, value).commit();
	}

	public void save(Context context, String key, String value) {
		putString(context, key, value);
	}

	public void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	public void clear(Context context) {
		// Removes every key in this named file only; other named files are not touched.
		prefs(context).edit().clear().commit();
	}
}
