/*
 * Sorts hospitals by ascending distance, parsing each getDistance string as a double. Every
 * element must be a Hospital with a numeric distance such as "1.2", or the cast or the parse
 * throws.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Hospital;

import java.util.Comparator;

class HospitalDistanceComparator implements Comparator{
    final DaoZhenRusultActivity activity;

    HospitalDistanceComparator(DaoZhenRusultActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(Object arg0, Object arg1) {
        Hospital a1 = (Hospital) arg0;
        Hospital a2 = (Hospital) arg1;
        double temp1 = Double.parseDouble(a1.getDistance());
        double temp2 = Double.parseDouble(a2.getDistance());
        return temp1-temp2>0?1:(temp1-temp2<0?-1:0);
    }
}
