package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK: converts a point into the map's BD-09 frame, from GPS (WGS-84)
 * or from the common Chinese frame (GCJ-02), by the published conversion formulas.
 */
public class CoordinateConverter {

	public enum CoordType {
		GPS, COMMON
	}

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	private CoordType from = CoordType.GPS;
	private LatLng source;

	public CoordinateConverter from(CoordType type) {
		from = type;
		return this;
	}

	public CoordinateConverter coord(LatLng point) {
		source = point;
		return this;
	}

	public LatLng convert() {
		LatLng gcj = from == CoordType.GPS ? wgsToGcj(source) : source;
		double x = gcj.longitude;
		double y = gcj.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	private static LatLng wgsToGcj(LatLng p) {
		if (p.longitude < 72.004 || p.longitude > 137.8347 || p.latitude < 0.8293 || p.latitude > 55.8271) {
			return p;
		}
		double x = p.longitude - 105.0;
		double y = p.latitude - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ wave(x, 6, 20, 2, 20) + wave(y, 1, 20, 1.0 / 3, 40) + wave(y, 1.0 / 12, 160, 1.0 / 30, 320);
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ wave(x, 6, 20, 2, 20) + wave(x, 1, 20, 1.0 / 3, 40) + wave(x, 1.0 / 12, 150, 1.0 / 30, 300);
		double radLat = Math.toRadians(p.latitude);
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLng = dLng * 180.0 / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new LatLng(p.latitude + dLat, p.longitude + dLng);
	}

	/** Two sine terms of the offset: (k1 sin(f1 v pi) + k2 sin(f2 v pi)) * 2 / 3. */
	private static double wave(double v, double f1, double k1, double f2, double k2) {
		return (k1 * Math.sin(f1 * v * Math.PI) + k2 * Math.sin(f2 * v * Math.PI)) * 2.0 / 3.0;
	}
}
