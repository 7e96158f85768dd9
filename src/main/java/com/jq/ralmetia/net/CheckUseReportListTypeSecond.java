/*
 * Captures List<CheckUseReport> through TypeToken for Gson, the same type that
 * CheckUseReportListTypeFirst captures, as a separate class.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.CheckUseReport;

import java.util.List;

class CheckUseReportListTypeSecond extends TypeToken<List<CheckUseReport>> {
    final ApiClient client;

    CheckUseReportListTypeSecond(ApiClient apiClient) {
        this.client = apiClient;
    }
}
