/*
 * Orders Hospital objects by ascending numeric distance, parsing both distance strings on every
 * comparison.
 */
package com.ralmetia;

import com.jq.ralmetia.bean.Hospital;

import java.util.Comparator;

class HospitalDistanceComparator2 implements Comparator {
	final SearchActivity activity;

	HospitalDistanceComparator2(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object first, Object second) {
		Hospital firstHospital = (Hospital) first;
		Hospital secondHospital = (Hospital) second;
		double firstDistance = Double.parseDouble(firstHospital.getDistance());
		double secondDistance = Double.parseDouble(secondHospital.getDistance());
		double difference = firstDistance - secondDistance;
		// The sign of the difference is returned instead of an int cast, which would turn a gap
		// such as 0.4 into 0. For example, "2.5" against "1.0" gives 1, so the nearer hospital
		// sorts first. A distance that is not a number makes parseDouble throw.
		return difference > 0.0D ? 1 : (difference < 0.0D ? -1 : 0);
	}
}
