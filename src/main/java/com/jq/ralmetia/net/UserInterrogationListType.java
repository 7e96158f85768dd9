/*
 * Captures the type List<UserInterrogation> through TypeToken so Gson can parse a JSON array into
 * that list of entries.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.UserInterrogation;

import java.util.List;

class UserInterrogationListType extends TypeToken<List<UserInterrogation>> {
    final ApiClient client;

    UserInterrogationListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
