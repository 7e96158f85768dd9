package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A picture album of the device; bitmap is the MediaStore id of its cover picture.
 */
public class PhotoAibum implements Serializable {
	private String name;
	private int count;
	private long bitmap;
	private List<PhotoItem> bitList;

	public PhotoAibum(String name, int count, long bitmap, List<PhotoItem> bitList) {
		this.name = name;
		this.count = count;
		this.bitmap = bitmap;
		this.bitList = bitList;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public long getBitmap() {
		return bitmap;
	}

	public List<PhotoItem> getBitList() {
		return bitList;
	}
}
