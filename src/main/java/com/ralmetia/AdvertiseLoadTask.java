/*
 * Fetches the advertisement list off the main thread through ApiClient, using the first execute
 * argument as the query. Then, on the UI thread, it replaces the activity's advertises list and
 * posts message 3 to its uiHandler.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Advertise;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

/**
 * 耗时操作，查询广告
 */
class AdvertiseLoadTask extends AsyncTask<String, Void, List<Advertise>>
{

	/**
	 * this应该为这个外部类的引用，有了它才能够访问外部类
	 */
	final ShouYeActivity activity;
	AdvertiseLoadTask(ShouYeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected List<Advertise> doInBackground(String... params)
	{
		return loadAdvertises(params);
	}

	protected List<Advertise> loadAdvertises(String... params)
	{
		ApiClient loader = new ApiClient(activity);
		return loader.searchAdvertises(params[0]);
	}

	@Override
	protected void onPostExecute(List<Advertise> advertises)
	{
		showAdvertises(advertises);
	}

	protected void showAdvertises(List<Advertise> advertises)
	{
		// A null result leaves the current list untouched and sends no message.
		if (advertises != null)
		{
			activity.advertises.clear();
			activity.advertises.addAll(advertises);
			// Sent only after the list is replaced, so the handler sees the new contents.
			activity.uiHandler.sendEmptyMessage(3);
		}
	}

}
