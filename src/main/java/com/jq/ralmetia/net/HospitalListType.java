/*
 * Captures the type List<Hospital> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Hospital;

import java.util.List;

class HospitalListType extends TypeToken<List<Hospital>> {
    final ApiClient client;

    HospitalListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
