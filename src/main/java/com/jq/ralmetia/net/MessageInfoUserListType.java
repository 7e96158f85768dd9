/*
 * Captures the type List<MessageInfoUser> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.MessageInfoUser;

import java.util.List;

class MessageInfoUserListType extends TypeToken<List<MessageInfoUser>> {
    final ApiClient client;

    MessageInfoUserListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
