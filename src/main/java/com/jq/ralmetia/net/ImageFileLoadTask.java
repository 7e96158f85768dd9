package com.jq.ralmetia.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.ralmetia.R;
import com.jq.ralmetia.io.BitmapUtil;

import java.io.File;

/**
 * Decodes a bitmap off the UI thread and puts it into the ImageView, with sampleSize 3 by default.
 */
public class ImageFileLoadTask extends AsyncTask {
	private ImageView imageView;
	private File file;
	private int sampleSize = 3;
	private boolean showPlaceholder = false;

	public ImageFileLoadTask(ImageView imageView, File file) {
		this.imageView = imageView;
		this.file = file;
	}
	
	public ImageFileLoadTask(ImageView imageView, File file, int sampleSize) {
		this.imageView = imageView;
		this.file = file;
		this.sampleSize = sampleSize;
	}
	
	/**
	 * sampleSize stays 3. The placeholder shows only if this flag is true.
	 */
	public ImageFileLoadTask(ImageView imageView, boolean showPlaceholder, File file) {
		this.imageView = imageView;
		this.file = file;
		this.showPlaceholder = showPlaceholder;
	}

	protected Bitmap decodeBitmap(String... params) {
		Bitmap bitmap = null;

		try {
			bitmap = BitmapUtil.loadCachedBitmap(params[0], file, sampleSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		if (imageView != null) {
			if(bitmap != null) {
				// The tag holds the shown bitmap, or the placeholder resource id below.
				imageView.setTag(bitmap);
				imageView.setImageBitmap(bitmap);
			} else {
				try {
					// When decoding fails and the flag is off, the view is left unchanged. Errors
					// here are swallowed.
					if(showPlaceholder) {
						imageView.setTag(R.drawable.tx);
						imageView.setImageResource(R.drawable.tx);
					}
				} catch(Exception e) {
					// 不显示占位图
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return decodeBitmap((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		showBitmap((Bitmap) bitmap);
	}
}
