/*
 * Fragment that only inflates the static activity_dt_experience layout; it keeps no state.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Doctor Experience
 * 
 * 
 */
public class DtExperienceActivity extends Fragment implements View.OnClickListener {

	/**
	 * Empty; nothing in this class registers it as a listener.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.activity_dt_experience, container, false);
		return v;
	}

}
