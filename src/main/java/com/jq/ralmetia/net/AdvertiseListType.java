/*
 * Captures the type List<Advertise> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Advertise;

import java.util.List;

class AdvertiseListType extends TypeToken<List<Advertise>> {
    final ApiClient client;

    AdvertiseListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
