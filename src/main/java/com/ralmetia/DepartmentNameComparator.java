/*
 * Orders departments by the pinyin spelling of their names, ignoring case, so Chinese names sort
 * alphabetically by their romanization; compare simply delegates to compareByName.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.Comparator;

class DepartmentNameComparator implements Comparator<Department> {
    final DaoZhenRusultActivity activity;

    DepartmentNameComparator(DaoZhenRusultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Department arg0, Department arg1) {
        return compareByName(arg0, arg1);
    }

    public int compareByName(Department o1, Department o2) {
        return PinyinUtil.getPinyin(o1.getName()).compareToIgnoreCase(PinyinUtil.getPinyin(o2.getName()));
    }
}
