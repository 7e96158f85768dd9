package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A check report; reportStatus "1" is ready, "0" not yet; contentpicsrc holds the picture paths joined by commas.
 */
public class CheckUseReport implements Serializable {
	private String checkName;
	private String createTime;
	private String reportStatus;
	private String contentpicsrc;
	private Hospital hospital;
	private User user;

	public String getCheckName() {
		return checkName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public String getContentpicsrc() {
		return contentpicsrc;
	}

	public Hospital getHospital() {
		return hospital;
	}

	public User getUser() {
		return user;
	}

	public void setHospital(Hospital hospital) {
		this.hospital = hospital;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
