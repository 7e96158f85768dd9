/*
 * Captures the type List<Category> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Category;

import java.util.List;

class CategoryListType extends TypeToken<List<Category>> {
    final ApiClient client;

    CategoryListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
