/*
 * Keeps a process-wide stack of activities behind a lazily created singleton. The static stack is
 * only created by the first push, and finishActivity both removes an activity from it and finishes
 * that activity.
 */
package com.jq.ralmetia.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity堆栈
 */
public class ActivityStack {
	private static ActivityStack instance2=null;
	private static Stack<Activity> instance;
	private ActivityStack(){
		
	}
	public static ActivityStack getInstance(){
		if(instance2==null){
			instance2=new ActivityStack();
		}
		return instance2;
	}
	public void push(Activity activity){
		if(instance==null){
			instance=new Stack<Activity>();
		}
		instance.add(activity);
	}
	public void finishActivity(Activity activity) {
        if (activity != null) {
            instance.remove(activity);
            activity.finish();
        }
    }
}
