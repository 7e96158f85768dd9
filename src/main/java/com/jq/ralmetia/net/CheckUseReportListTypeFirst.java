/*
 * Captures the type List<CheckUseReport> through TypeToken so Gson can parse a JSON array into
 * that list.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.CheckUseReport;

import java.util.List;

class CheckUseReportListTypeFirst extends TypeToken<List<CheckUseReport>> {
    final ApiClient client;

    CheckUseReportListTypeFirst(ApiClient apiClient) {
        this.client = apiClient;
    }
}
