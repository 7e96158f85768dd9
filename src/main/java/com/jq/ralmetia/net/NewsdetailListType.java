/*
 * Captures the type List<Newsdetail> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Newsdetail;

import java.util.List;

class NewsdetailListType extends TypeToken<List<Newsdetail>> {
    final ApiClient client;

    NewsdetailListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
