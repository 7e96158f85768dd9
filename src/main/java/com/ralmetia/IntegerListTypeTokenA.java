/*
 * Gson TypeToken subclass that captures List<Integer> so getType() can drive generic
 * deserialization.
 */
package com.ralmetia;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegerListTypeTokenA extends TypeToken<List<Integer>>{
    final NewsActivity activity;

    IntegerListTypeTokenA(NewsActivity activity) {
        this.activity = activity;
    }
}
