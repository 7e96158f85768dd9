package com.jq.ralmetia.bean;

import java.io.Serializable;

/**
 * A picture of the device: its MediaStore id, path and whether it is chosen.
 */
public class PhotoItem implements Serializable {
	private int photoID;
	private String path;
	private boolean select;

	public PhotoItem(int photoID, String path) {
		this.photoID = photoID;
		this.path = path;
	}

	public int getPhotoID() {
		return photoID;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
