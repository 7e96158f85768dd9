/*
 * Captures the type User through TypeToken for Gson, the same type as UserTypeFirst.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.User;

class UserTypeSecond extends TypeToken<User> {
    final ApiClient client;

    UserTypeSecond(ApiClient apiClient) {
        this.client = apiClient;
    }
}
