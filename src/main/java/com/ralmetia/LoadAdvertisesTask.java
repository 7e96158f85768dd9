/*
 * Fetches the banner adverts off the main thread through ApiClient, passing the first argument as
 * the search parameter. On the main thread, a non-null result is copied into the activity's
 * advertises list and message 3 is sent so the handler rebuilds the banner. A null result leaves
 * the current list and banner as they were.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.bean.Advertise;
import com.jq.ralmetia.net.ApiClient;

import java.util.List;

class LoadAdvertisesTask extends AsyncTask<String, Void, List<Advertise>> {
    final ConsultActivity activity;

    LoadAdvertisesTask(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected List<Advertise> loadAdvertises(String... params) {
        ApiClient client = new ApiClient(activity);
        return client.searchAdvertises(params[0]);
    }

    @Override
    protected List<Advertise> doInBackground(String... params) {
        return loadAdvertises(params);
    }

    @Override
    protected void onPostExecute(List<Advertise> consults) {
        onAdvertisesLoaded(consults);
    }

    protected void onAdvertisesLoaded(List<Advertise> advertises) {
        if (advertises != null) {
            activity.advertises.clear();
            activity.advertises.addAll(advertises);
            activity.handler.sendEmptyMessage(3);
        }
    }
}
