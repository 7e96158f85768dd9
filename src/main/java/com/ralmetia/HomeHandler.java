/*
 * Message handler for HomeActivity that passes each message to the base Handler and acts on no
 * what code.
 */
package com.ralmetia;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler
{
    final HomeActivity activity;
    HomeHandler(HomeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
    	super.handleMessage(msg);
        switch (msg.what) {
        }
    }
}
