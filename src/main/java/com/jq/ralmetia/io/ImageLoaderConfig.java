/*
 * Sets up the process-wide Universal Image Loader instance. initImageLoader builds its threads,
 * caches and downloader, and installs buildDisplayOptions(true) as the default per-image options.
 * It must therefore run before images are displayed through ImageLoader.
 */
package com.jq.ralmetia.io;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralmetia.R;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageLoaderConfig {

	public static DisplayImageOptions buildDisplayOptions(boolean local){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.EXACTLY);
		// With local true, the no_image drawable shows while loading, for an empty URI, and on
		// failure. With false, no placeholder is set.
		if (local) {
			builder.showStubImage(R.drawable.no_image);
			builder.showImageForEmptyUri(R.drawable.no_image);
			builder.showImageOnFail(R.drawable.no_image);
		}
		
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		
		return builder.build();
	}
	
	public static void initImageLoader(Context context,String dirName) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, dirName);

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(3);
		config.threadPriority(5);
		config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
		// Decoded images kept in memory are capped at 480 wide by 800 high, and only one size per
		// URI is held.
		config.memoryCacheExtraOptions(480, 800);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator()); 
		// Connect timeout of 10 s and read timeout of 60 s, given in milliseconds.
		config.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 10 * 1000, 60 * 1000)); 
		config.defaultDisplayImageOptions(buildDisplayOptions(true));// 建立显示的配置项
		ImageLoader.getInstance().init(config.build());//imageloader 进行全局配置
	}
}
