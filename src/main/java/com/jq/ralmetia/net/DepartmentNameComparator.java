/*
 * Orders Department objects by the strings PinyinUtil.toPinyin returns for their names, compared
 * with compareToIgnoreCase, so a negative result puts the first department ahead and equal strings
 * give 0.
 */
package com.jq.ralmetia.net;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.Comparator;

class DepartmentNameComparator implements Comparator<Department> {
    final ApiClient client;

    DepartmentNameComparator(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override
    public int compare(Department department, Department department1) {
        return PinyinUtil.toPinyin(department.getName())
                .compareToIgnoreCase(PinyinUtil.toPinyin(department1.getName()));
    }
}
