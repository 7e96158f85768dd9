/*
 * Captures the type List<UserAttention> through TypeToken so Gson can parse a JSON array into that
 * list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.UserAttention;

import java.util.List;

class UserAttentionListType extends TypeToken<List<UserAttention>> {
    final ApiClient client;

    UserAttentionListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
