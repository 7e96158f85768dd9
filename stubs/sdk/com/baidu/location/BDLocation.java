/*
 * Radius has no setter in this stub, so getRadius always returns 0, while the Baidu SDK's
 * BDLocation offers setRadius.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: one location fix. The stand-in's device has no GPS
 * receiver, so speed, satellites, direction and operator stay 0.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private int locType;
	private double latitude;
	private double longitude;
	private float radius;
	private String time;
	private String city;
	private String addrStr;
	private float speed;
	private int satelliteNumber;
	private float direction;
	private int operators;

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public float getSpeed() {
		return speed;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public float getDirection() {
		return direction;
	}

	public int getOperators() {
		return operators;
	}
}
