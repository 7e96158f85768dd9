/*
 * Captures the type List<ProductOrder> through TypeToken so Gson can parse a JSON array into that
 * list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.ProductOrder;

import java.util.List;

class ProductOrderListTypeFirst extends TypeToken<List<ProductOrder>> {
    final ApiClient client;

    ProductOrderListTypeFirst(ApiClient apiClient) {
        this.client = apiClient;
    }
}
