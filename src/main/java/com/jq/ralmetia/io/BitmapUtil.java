/*
 * Decodes image files into Bitmaps, downloads remote images into a cache directory, and writes
 * images back out as size-capped JPEG files. Every file decode here goes through decodeStream,
 * which opens and closes the stream around BitmapFactory. loadCachedBitmap names the cache file
 * after a hash of the URL, downloads only when that file is missing, and then decodes it at the
 * caller's sample size. loadAndCompress reads the bounds into an Options object, hands that same
 * object to decodeScaled, and then passes the result to compressAndSave, which writes through
 * saveJpeg.
 */
package com.jq.ralmetia.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jq.ralmetia.util.HashUtil;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
	
	/**
	 * With inJustDecodeBounds set, BitmapFactory fills only the size fields of these local options
	 * and returns no pixel data.
	 */
	public static Bitmap decodeBounds(String srcPath) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 只解析边界
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = true;
		Bitmap bitmap = decodeStream(srcPath, options);
		return bitmap;
	}

	
	/**
	 * A sample size of 4 keeps one pixel in four per side, so a 2000x1600 file decodes to 500x400.
	 * decodeFile returns null when the file can't be decoded, and the bounds-only path is then
	 * tried.
	 */
	public static Bitmap decodeSampled(String srcPath,int sampleSize) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			bitmap = decodeBounds(srcPath);
		}
		return bitmap;
	}
	
	
	/**
	 * Same bounds-only setup as decodeBounds, but on the caller's Options, so afterwards
	 * options.outWidth and options.outHeight hold the image size for a later decode with the same
	 * object.
	 */
	public static Bitmap decodeWithOptions(String srcPath,BitmapFactory.Options options) throws FileNotFoundException {
		// 只解析边界
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = true;
		Bitmap bitmap = decodeStream(srcPath, options);
		return bitmap;
	}
	/*
	 * 加载缓存图片，缓存中没有时先下载到缓存目录
	 */
	public static Bitmap loadCachedBitmap(String url,File dirFile, int sampleSize) throws IOException {
		Bitmap bitmap = null;
		// The cache name is the URL hash plus everything from the last '.', so ".../photo.jpg"
		// gives the hash followed by ".jpg". The URL must contain a '.', because lastIndexOf would
		// return -1 and substring(-1) throws.
		String fileName = HashUtil.hash(url) + url.substring(url.lastIndexOf("."));
		File cacheFile = new File(dirFile, fileName);
		if (cacheFile.exists()) {
			bitmap = decodeSampled(cacheFile.getPath(),sampleSize);
		}else {
			URL picUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			InputStream inStream = null;
			FileOutputStream fos = null;
			try {
				// Only status 200 writes the cache file. Any other status leaves fos null, so no
				// decode follows and null is returned.
				if(conn.getResponseCode()==200){
					inStream = conn.getInputStream();
					fos = new FileOutputStream(cacheFile);
					byte[] buffer = new byte[1024];
					int len = 0;
					while((len = inStream.read(buffer)) != -1){
						fos.write(buffer, 0, len);
					}
					inStream.close();
					fos.close();
				}
			} catch (IOException e) {
				// A failed read or write deletes the partly written file, so a later call
				// downloads again instead of decoding a truncated entry. The exception is then
				// rethrown.
				if (fos != null) {
					closeQuietly(fos);
					cacheFile.delete();
				}
				throw e;
			} finally {
				closeQuietly(inStream);
				closeQuietly(fos);
				conn.disconnect();
			}
			// fos is non-null here only after a 200 response was fully copied, since failures
			// leave through the rethrow.
			if (fos != null) {
				bitmap = decodeSampled(cacheFile.getPath(),sampleSize);
			}
		}
		return bitmap;
	}

	private static void compressAndSave(Bitmap bitmap,String destPath) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		int options = 100;  
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Integer division keeps the loop going while the JPEG is at least 101 KB (103424 bytes).
		// Quality runs 100, 100, 90, 80 and onward, because the first pass repeats the starting
		// quality before options is lowered.
		while (baos.toByteArray().length / 1024> 100) {  
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
			options -= 10;
        }  
		// The size-capped JPEG bytes are decoded back into a Bitmap, which saveJpeg then encodes
		// again at quality 80 into the destination.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  
		Bitmap compressedImage = BitmapFactory.decodeStream(isBm,null,null);
		saveJpeg(compressedImage, destPath);
	}
	
	
	/**
	 * Detaches the drawable's callback, then removes both image and background, so the view stops
	 * referring to them.
	 */
	public static void recycleImageView(ImageView imgview) {
		if (imgview != null) {
			Drawable bd = imgview.getDrawable();
			if (bd != null) {
				bd.setCallback(null);
			}
			imgview.setImageDrawable(null);
			imgview.setBackgroundDrawable(null);
		}
	}
	
	
	public static void loadAndCompress(String srcPath,String destPath) {
		Bitmap boundBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			// Must run before decodeScaled, because it fills the outWidth and outHeight that
			// decodeScaled reads. A missing file only prints a stack trace, and the next step
			// still runs.
			boundBitmap = decodeWithOptions(srcPath,options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			// An OutOfMemoryError or any exception is printed and swallowed, and no file is
			// written unless a non-null bitmap results.
			boundBitmap = decodeScaled(srcPath,options);
		}catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (boundBitmap != null) {
			compressAndSave(boundBitmap, destPath);
		}
	}
	

	public static Bitmap decodeScaled(String srcPath,BitmapFactory.Options options) throws FileNotFoundException {
		
		int doubleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565; 
		options.inPurgeable = true;
		options.inInputShareable = false;
		// Clearing inJustDecodeBounds makes this call decode pixels, in RGB_565 at two bytes per
		// pixel.
		options.inJustDecodeBounds = false;
		
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		if (outHeight > outWidth) {
			if (outHeight > 800) {
				doubleSize = (int)(outWidth / 800f);
			}
		}else if (outHeight < outWidth) {
			if (outWidth > 480) {
				doubleSize = (int)(outHeight / 480f);
			}
		}
	
		// A sample size of 3 keeps one pixel in three per side, so a 1200x900 image comes out
		// about 400x300.
		options.inSampleSize = 3;
		Bitmap bitmap = decodeStream(srcPath, options);
		return bitmap;
	}
	
	/**
	 * The stream is closed in finally on every path. A missing file throws FileNotFoundException
	 * before any decode.
	 */
	private static Bitmap decodeStream(String srcPath, BitmapFactory.Options options) throws FileNotFoundException {
		FileInputStream in = new FileInputStream(srcPath);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			closeQuietly(in);
		}
	}
	
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Encodes at JPEG quality 80 into memory first, then writes all the bytes in one call. I/O
	 * errors are printed rather than thrown, so callers can't tell whether the write succeeded.
	 */
	private static void saveJpeg(Bitmap bitmap, String destPath) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80 , outputStream); 
		OutputStream fos = null;
		try {
			byte[] buffer = outputStream.toByteArray(); 
			fos = new BufferedOutputStream(new FileOutputStream(destPath));
			fos.write(buffer);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
			}
		}
	}
}
