/*
 * Captures the type List<Department> through TypeToken so Gson can parse a JSON array into it.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Department;

import java.util.List;

class DepartmentListType extends TypeToken<List<Department>> {
    final ApiClient client;

    DepartmentListType(ApiClient apiClient) {
        this.client = apiClient;
    }
}
