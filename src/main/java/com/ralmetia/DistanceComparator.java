/*
 * Orders hospitals by their distance strings in ascending numeric order, as ReservationHandler
 * uses it after writing distances in kilometres.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Hospital;

import java.util.Comparator;

class DistanceComparator implements Comparator<Hospital> {

    ReservationActivity activity;

    DistanceComparator(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Hospital t1, Hospital t2) {
        Hospital m = t1;
        Hospital n = t2;
        //升序排列
        double distance1 = Double.parseDouble(m.getDistance());
        double distance2 = Double.parseDouble(n.getDistance());
        double temp = distance1 - distance2;
        if (temp > 0) {
            return 1;
        } else if (temp < 0) {
            return -1;
        }
        return 0;
    }
}
