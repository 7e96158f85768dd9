/*
 * Captures the type List<DocNumSourceType> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.DocNumSourceType;

import java.util.List;

class DocNumSourceTypeListType extends TypeToken<List<DocNumSourceType>> {
    final ApiClient client;

    DocNumSourceTypeListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
