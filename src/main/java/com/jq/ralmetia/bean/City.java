package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A city that has hospitals, with the address of its server.
 */
public class City implements Serializable {
	private String cityId;
	private String city;
	private String accessUrl;

	public String getCityId() {
		return cityId;
	}

	public String getCity() {
		return city;
	}

	public String getAccessUrl() {
		return accessUrl;
	}
}
