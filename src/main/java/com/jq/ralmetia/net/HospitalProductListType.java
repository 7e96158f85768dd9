/*
 * Captures the type List<HospitalProduct> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.HospitalProduct;

import java.util.List;

class HospitalProductListType extends TypeToken<List<HospitalProduct>> {
    final ApiClient client;

    HospitalProductListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
