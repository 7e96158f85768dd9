/*
 * Holds a map from string keys to soft references of drawables, which the garbage collector may
 * clear under memory pressure.
 */
package com.ralmetia;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

class DrawableCache {
	private HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	public DrawableCache() {
	}
}
