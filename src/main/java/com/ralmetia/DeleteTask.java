/*
 * Sends a message-state change to the server in the background for NewsActivity; the call's result
 * is discarded and no UI is updated afterwards.
 */
package com.ralmetia;

import android.os.AsyncTask;

import com.jq.ralmetia.net.ApiClient;

class DeleteTask extends AsyncTask<String, Void, Void> {
    final NewsActivity activity;

    DeleteTask(NewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Params order is state, muserId, messageInfoUserId.
     */
    protected Void submitDeleteRequest(String... params) {
        String state = params[0];
        String muserId = params[1];
        String messageInfoUserId = params[2];
        ApiClient client = new ApiClient(activity);
        client.setMessageUserState(state, muserId, messageInfoUserId);
        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return submitDeleteRequest(params);
    }
}
