/*
 * Captures List<Department> through TypeToken for Gson, the same type that DepartmentListType
 * captures, as a separate class.
 */
package com.jq.ralmetia.net;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.Department;

import java.util.List;

class DepartmentListTypeSecond extends TypeToken<List<Department>> {
    final ApiClient client;

    DepartmentListTypeSecond(ApiClient apiClient) {
        this.client = apiClient;
    }
}
