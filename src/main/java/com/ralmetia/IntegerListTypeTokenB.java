/*
 * Gson TypeToken subclass capturing List<Integer>, so getType() supplies that generic type to
 * Gson.
 */
package com.ralmetia;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegerListTypeTokenB extends TypeToken<List<Integer>>{
    final NewsActivity activity;

    IntegerListTypeTokenB(NewsActivity activity) {
        this.activity = activity;
    }
}
