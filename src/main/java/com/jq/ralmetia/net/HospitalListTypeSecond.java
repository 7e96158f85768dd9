/*
 * Captures List<Hospital> through TypeToken for Gson, the same type that HospitalListType
 * captures, as another class.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Hospital;

import java.util.List;

class HospitalListTypeSecond extends TypeToken<List<Hospital>> {
    final ApiClient client;

    HospitalListTypeSecond(ApiClient apiClient) {
        this.client = apiClient;
    }
}
