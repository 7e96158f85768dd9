/*
 * Keeps one process-wide LRU cache of decoded chat pictures keyed by path. When a put would push
 * the byte total past the limit, the least recently used bitmaps are evicted.
 */
package com.jq.ralmetia.hx;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天大图的内存缓存，以图片路径为键，最多占用可用内存的八分之一
 */
public class BitmapCache {

	private static final BitmapCache instance = new BitmapCache();

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Each bitmap is counted by its bytes, row bytes times height, so the limit above is a
			// byte budget and not an entry count.
			return value.getRowBytes() * value.getHeight();
		}
	};

	public static BitmapCache getInstance() {
		return instance;
	}

	public Bitmap get(String path) {
		return cache.get(path);
	}

	public void put(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}
}
