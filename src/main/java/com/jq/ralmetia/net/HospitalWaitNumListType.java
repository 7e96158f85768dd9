/*
 * Captures the type List<HospitalWaitNum> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.HospitalWaitNum;

import java.util.List;

class HospitalWaitNumListType extends TypeToken<List<HospitalWaitNum>> {
    final ApiClient client;

    HospitalWaitNumListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
