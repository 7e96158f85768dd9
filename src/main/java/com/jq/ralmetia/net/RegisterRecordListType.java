/*
 * Captures the type List<RegisterRecord> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.RegisterRecord;

import java.util.List;

class RegisterRecordListType extends TypeToken<List<RegisterRecord>> {
    final ApiClient client;

    RegisterRecordListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
