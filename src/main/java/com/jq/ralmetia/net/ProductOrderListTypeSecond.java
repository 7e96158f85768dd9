/*
 * Captures List<ProductOrder> through TypeToken for Gson, the same type that
 * ProductOrderListTypeFirst captures, as a separate class.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.ProductOrder;

import java.util.List;

class ProductOrderListTypeSecond extends TypeToken<List<ProductOrder>> {
    final ApiClient client;

    ProductOrderListTypeSecond(ApiClient apiClient) {
        this.client = apiClient;
    }
}
