/*
 * Decodes an image in the background through BitmapUtil.loadCachedBitmap with sample size 3 and
 * sets it on the ImageView on the main thread. A null result, from an exception or a failed load,
 * leaves both the view and the bitmap field unchanged; a successful load replaces the field.
 */
package com.jq.ralmetia.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jq.ralmetia.io.BitmapUtil;

import java.io.File;

public class ImageViewBitmapTask extends AsyncTask {
	private ImageView imageView;
	private File file;
	private Bitmap bitmap;

	public ImageViewBitmapTask(ImageView imageView, File file, Bitmap bitmap) {
		this.imageView = imageView;
		this.file = file;
		this.bitmap = bitmap;
	}

	protected Bitmap decodeBitmap(String... params) {
		Bitmap bitmap = null;

		try {
			bitmap = BitmapUtil.loadCachedBitmap(params[0], file, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		if (imageView != null && bitmap != null ) {
			this.bitmap = bitmap;
			imageView.setImageBitmap(bitmap);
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
