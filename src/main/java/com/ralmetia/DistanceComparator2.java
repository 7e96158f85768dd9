/*
 * Orders Hospital objects by their distance strings, nearest first. Each distance must already be
 * set in a form Double.parseDouble accepts, or the sort throws.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Hospital;

import java.util.Comparator;

// 距离由近到远排序
class DistanceComparator2 implements Comparator {
    private final SelectHospitalActivity activity;

	DistanceComparator2(SelectHospitalActivity activity) {
		this.activity = activity;
	}

@Override
public int compare(Object paramObject1, Object paramObject2) {

        Hospital m1 = (Hospital)paramObject1;
        Hospital m2 = (Hospital)paramObject2;

        double dis1 = Double.parseDouble(m1.getDistance());
        double dis2 = Double.parseDouble(m2.getDistance());
        // Only the sign of the difference is returned, so 0.3 against 0.8 still gives -1 rather
        // than a zero from truncation.
        if (dis1 - dis2 > 0) {
        	return 1;
        } else if (dis1 - dis2 < 0){
        	return -1;
        } else {
        	return 0;
        }
}
}
