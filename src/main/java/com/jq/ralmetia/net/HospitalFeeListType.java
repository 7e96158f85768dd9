/*
 * Captures the type List<HospitalFee> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.HospitalFee;

import java.util.List;

class HospitalFeeListType extends TypeToken<List<HospitalFee>> {
    final ApiClient client;

    HospitalFeeListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
