package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * An article category, one tab of the information screen.
 */
public class Category implements Serializable {
	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
