/*
 * Captures the type List<DoctorBean> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.DoctorBean;

import java.util.List;

class DoctorListType extends TypeToken<List<DoctorBean>> {
    final ApiClient client;

    DoctorListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
