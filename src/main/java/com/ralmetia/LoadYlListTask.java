/*
 * Fills XtYlActivity's list on the UI thread from a list built in the background, then shows
 * either the list or the no-network layout. loadYlList ignores its params and returns ten empty
 * maps. As shown, the list therefore ends up with ten items, load-more enabled and the list
 * visible.
 */
package com.ralmetia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.easemob.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

class LoadYlListTask extends
		AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	final XtYlActivity activity;
	
	LoadYlListTask(XtYlActivity activity){
		this.activity = activity;
	}
	
	protected ArrayList<HashMap<String, String>> loadYlList(String... params){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < 10; i++) {
			list.add(new HashMap<String, String>());
		}
		return list;
	}
	
	protected void showYlList(ArrayList<HashMap<String, String>> items){
		if (items != null) {
			activity.items.clear();
			activity.items.addAll(items);
			// Load-more is enabled only when there are ten or more items.
			activity.listView.setPullLoadEnable(activity.items.size() >= 10);
			activity.adapter.notifyDataSetChanged();
		}
		
		// Checks the activity's list, not the result, so a null result keeps the old items and the
		// matching visibility.
		if(activity.items.size() == 0){
			// The no_net hint is set only when there is no network, but the no-network layout is
			// shown whenever the list is empty.
			if (!NetUtils.hasNetwork(activity)) {// 如果没有网络，则提示网络设置
				((TextView)activity.findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
			}
			activity.noNetLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}else{
			activity.noNetLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		
		activity.listView.stopLoading();
	}
	
	
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
		return loadYlList(params);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> items) {
		showYlList(items);
	}
}
