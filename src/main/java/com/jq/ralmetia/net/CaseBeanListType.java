/*
 * Captures the type List<CaseBean> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.CaseBean;

import java.util.List;

class CaseBeanListType extends TypeToken<List<CaseBean>> {
    final ApiClient client;

    CaseBeanListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
