package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A released version of the app; versionSrc is the path of its file, versionKind "1" forces the update.
 */
public class UpverBean implements Serializable {
	private String versionNo;
	private String versionSrc;
	private String versionDesc;
	private String versionType;
	private String versionKind;

	public String getVersionNo() {
		return versionNo;
	}

	public String getVersionSrc() {
		return versionSrc;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getVersionType() {
		return versionType;
	}

	public String getVersionKind() {
		return versionKind;
	}
}
