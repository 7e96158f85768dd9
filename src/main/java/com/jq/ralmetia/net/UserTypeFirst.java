/*
 * Captures the type User through TypeToken so Gson can parse JSON into a User.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.User;

class UserTypeFirst extends TypeToken<User> {
    final ApiClient client;

    UserTypeFirst(ApiClient apiClient) {
        this.client = apiClient;
    }
}
