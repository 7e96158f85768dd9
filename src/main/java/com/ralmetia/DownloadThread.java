/*
 * Downloads the update APK from ApiClient.baseUrl plus the activity's "url" extra into
 * activity.apkPath, reporting through activity.handler. It sends 265 after each chunk, 264 when
 * the byte count equals the content length, and 272 on any failure. Progress and total size go
 * into the activity's progress and startTime fields, which the handler reads to compute the
 * percentage. Calling setCancelled(true) from another thread stops the copy at the next chunk, and
 * that is handled like any other failure.
 */
package com.ralmetia;

import com.jq.ralmetia.net.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread
{
	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final UpdateVesrion activity;
	/**
	 * Apk路径
	 */
	private File file;
	/**
	 * Volatile so a cancel set from the UI thread is seen by the download loop.
	 */
	private volatile boolean cancelled = false;

	DownloadThread(UpdateVesrion activity) {
		this.activity = activity;
	}

	final void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	@Override
	public void run()
	{
		String url = ApiClient.baseUrl + "/" + activity.getIntent().getStringExtra("url");
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		byte[] buffer = new byte[1024];
		InputStream inputStream = null;
		OutputStream bos = null;
		try
		{
			// 获取响应信息
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() != 200)
			{
				throw new IOException("StatusCode!=200");
			}
			// 获取数据流
			HttpEntity entity = response.getEntity();
			// 文件大小
			activity.startTime = entity.getContentLength();
			inputStream = entity.getContent();
			// A content length of zero writes nothing and sends no message.
			if (inputStream != null && activity.startTime != 0)
			{
				file = new File(activity.apkPath);

				bos = new FileOutputStream(file);
				int length = -1;
				while ((length = inputStream.read(buffer)) != -1)
				{
					if (cancelled)
					{
						throw new InterruptedException();
					}
					activity.progress += length;
					// 写入文件并通知进度
					bos.write(buffer, 0, length);
					activity.handler.sendEmptyMessage(265);
				}
				if (activity.progress == activity.startTime)
				{
					activity.handler.sendEmptyMessage(264);
				}
				bos.flush();
				bos.close();
			}
		}
		catch (Exception e)
		{
			activity.handler.sendEmptyMessage(272);
			// Deletes any partial APK so no truncated file is left at apkPath.
			if (file != null && file.exists())
			{
				file.delete();
			}
		}
		finally
		{
			try
			{
				if (bos != null)
				{
					bos.close();
				}
				if (null != inputStream)
				{
					inputStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

}
