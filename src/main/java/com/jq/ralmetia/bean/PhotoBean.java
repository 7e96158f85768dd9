package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A picture chosen for upload: its file name and local path.
 */
public class PhotoBean implements Serializable {
	private String photoName;
	private String photoPath;

	public String getPhotoName() {
		return photoName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
}
