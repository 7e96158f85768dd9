/*
 * Orders Hospital objects by integer status, highest first. With statuses 1 and 3, compare returns
 * 3 - 1 = 2, so the status-3 hospital sorts ahead.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Hospital;

import java.util.Comparator;

// 按状态由高到低排序
class StatusComparator implements Comparator {
    private final SelectHospitalActivity activity;

	StatusComparator(SelectHospitalActivity activity) {
		this.activity = activity;
	}

@Override
public int compare(Object paramObject1, Object paramObject2) {

        Hospital m1 = (Hospital)paramObject1;
        Hospital m2 = (Hospital)paramObject2;

        int status1 = m1.getStatus();
        int status2 = m2.getStatus();
        return status2 - status1;
}
}
