/*
 * Builds the app's folder paths under the external storage root once, at class load. For example,
 * imageCacheDir is that root followed by /jq/ralmetia/cache/images/.
 */
package com.jq.ralmetia.storage;

import android.os.Environment;

public class StoragePaths {
	public static final String externalRootDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static final String appDir = externalRootDir + "/jq/ralmetia/";
	
	public static String userDir = "";
	
	public static final String imageCacheDir = appDir + "cache/images/";
}
