package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The number sources of one doctor in one department, one entry a day.
 */
public class DocNumSourceType implements Serializable {
	private String departmentName;
	private List<NumSource> numSourcelist;

	public String getDepartmentName() {
		return departmentName;
	}

	public List<NumSource> getNumSourcelist() {
		return numSourcelist;
	}
}
