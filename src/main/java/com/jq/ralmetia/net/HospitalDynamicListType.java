/*
 * Captures the type List<HospitalDynamic> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.HospitalDynamic;

import java.util.List;

class HospitalDynamicListType extends TypeToken<List<HospitalDynamic>> {
    final ApiClient client;

    HospitalDynamicListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
