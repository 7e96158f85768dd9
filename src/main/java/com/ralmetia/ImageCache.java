/*
 * Wraps a map from string keys to softly referenced drawables, created empty by the constructor.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图像缓存
 */
class ImageCache
{

	private HashMap<String, SoftReference<Drawable>> cache;

	public ImageCache()
	{
		cache = new HashMap<String, SoftReference<Drawable>>();
	}

}
