/*
 * Captures List<ProductOrder> through TypeToken for Gson, the same type that
 * ProductOrderListTypeFirst captures, as a separate class.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.ProductOrder;

import java.util.List;

class ProductOrderListTypeThird extends TypeToken<List<ProductOrder>> {
    final ApiClient client;

    ProductOrderListTypeThird(ApiClient apiClient) {
        this.client = apiClient;
    }
}
