/*
 * Orders departments by the pinyin form of their names, compared ignoring case, so Chinese names
 * sort by their transliterated spelling; DepartmentSearchTask sorts with it before handing the
 * list on.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.Comparator;

class DepartmentNameComparator2 implements Comparator<Department> {

    final DepartmentSearchTask task;

    DepartmentNameComparator2(DepartmentSearchTask task) {
        this.task = task;
    }

    public int compareDepartments(Department o1, Department o2) {
        return PinyinUtil.toPinyin(o1.getName()).compareToIgnoreCase(PinyinUtil.toPinyin(o2.getName()));
    }

    @Override
    public int compare(Department o1, Department o2) {
        return compareDepartments(o1, o2);
    }

}
