package com.jq.ralmetia.io;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralmetia.R;
import com.nostra13.universalimageloader.b.h;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.f;
import com.nostra13.universalimageloader.core.g;
import com.nostra13.universalimageloader.core.j;

import java.io.File;

public class ImageLoaderConfig {

	/**
	 * With local true, R.drawable.no_image is passed to three builder calls; with local false
	 * those calls are skipped and everything else is the same.
	 */
	public static d_2 buildDisplayOptions(boolean local){
		f builder = new f();
		builder.a(ImageScaleType.EXACTLY);
		if (local) {
			builder.a(R.drawable.no_image);
			builder.b(R.drawable.no_image);
			builder.c(R.drawable.no_image);
		}
		
		builder.a(true);
		builder.b(true);
		builder.a(Bitmap.Config.RGB_565);
		
		return builder.a();
	}
	
	public static void initImageLoader(Context context,String dirName) {
		File cacheDir = h.a(context, dirName);

		j config = new j(context);
		config.a(3);
		config.b(5);
		config.a(new com.nostra13.universalimageloader.a.b.a.c_2());
		// Same 480 and 800 figures that decodeScaled in BitmapUtil compares image sides against.
		config.a(480, 800);
		config.a();
		config.a(new com.nostra13.universalimageloader.a.a.a.b_2(cacheDir));
		config.a(new com.nostra13.universalimageloader.a.a.b.b_2()); 
		config.a(new com.nostra13.universalimageloader.core.download.a_2(context, 10 * 1000, 60 * 1000)); 
		config.a(buildDisplayOptions(true));// 建立显示的配置项
		g.a().a(config.b());//imageloader 进行全局配置
	}
}
