/*
 * Shows one doctor's specialty, description and visiting time in a fragment. onCreateView reads
 * the DoctorBean stored under "doctor" in the arguments, inflates the layout, binds the three
 * TextViews and then fills them. bindViews must run before showDoctorInfo, because showDoctorInfo
 * writes to the views that bindViews looks up.
 */
package com.ralmetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.ralmetia.bean.DoctorBean;

public class DtProfileActivity extends Fragment implements View.OnClickListener {

	private DoctorBean doctor = null;

	private TextView ddescText = null;
	private TextView specialtyText = null;
	private TextView visitsTimeText = null;

	public void showDoctorInfo() {
		if (doctor != null) {
			// Appending "" turns a null field into the text "null" before Html.fromHtml renders
			// it. Visits time is set as plain text.
			specialtyText.setText(Html.fromHtml(doctor.getSpecialty() + ""));
			ddescText.setText(Html.fromHtml(doctor.getDdesc() + ""));
			visitsTimeText.setText(doctor.getVisitsTime());
		}
	}

	protected void bindViews(View view) {
		ddescText = (TextView) view.findViewById(R.id.ddesc);
		specialtyText = (TextView) view.findViewById(R.id.specialty);
		visitsTimeText = (TextView) view.findViewById(R.id.visitsTime);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment must be created with an arguments bundle. If the bundle has no "doctor"
		// entry, doctor stays null and the views keep their layout text.
		doctor = (DoctorBean) getArguments().getSerializable("doctor");
		View view = inflater
				.inflate(R.layout.activity_dt_profile, container, false);
		bindViews(view);
		showDoctorInfo();
		return view;
	}

	@Override
	public void onClick(View v) {
	}

}
