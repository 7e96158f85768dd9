/*
 * Shows one medical record's details, read from a serializable CaseBean passed in the intent under
 * "HistoryCase". onCreate sets the layout, then calls initViews before initData, since initData
 * writes into the views that initViews finds. Without a bean the fields keep their layout text,
 * and the back button closes the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.CaseBean;

public class BingLiMsgActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView titleText;
	private ImageView backButton;
	
	private TextView visitingNameText;
	private TextView visitingTimeText;
	private TextView hospitalNameText;
	private TextView departmentNameText;
	private TextView doctorNameText;
	private TextView sexText;
	private TextView ageText;
	private TextView resultTestText;
	private TextView opinionSecondText;
	private TextView adviceProcessText;
	
	private CaseBean caseBean;
	
	@Override
	protected void initViews() {
		titleText=(TextView)findViewById(R.id.titletext);
		backButton=(ImageView)findViewById(R.id.btn_back);
		
		visitingNameText=(TextView)findViewById(R.id.visitingName);
		visitingTimeText=(TextView)findViewById(R.id.visitingTime);
		hospitalNameText=(TextView)findViewById(R.id.hospitalName);
		departmentNameText=(TextView)findViewById(R.id.departmentName);
		doctorNameText=(TextView)findViewById(R.id.doctorName);
		sexText=(TextView)findViewById(R.id.sex);
		ageText=(TextView)findViewById(R.id.age);
		resultTestText=(TextView)findViewById(R.id.resultTest);
		opinionSecondText=(TextView)findViewById(R.id.opinionSecond);
		adviceProcessText=(TextView)findViewById(R.id.adviceProcess);
		
	}
	@Override
	protected void initData() {
		// A missing extra leaves caseBean null, which the check below handles by filling nothing.
		caseBean=(CaseBean) getIntent().getSerializableExtra( "HistoryCase");
		titleText.setText("");
        backButton.setOnClickListener(this);
     	if(caseBean!=null){
     		visitingNameText.setText(caseBean.getVisitingName());
    		visitingTimeText.setText(caseBean.getVisitingTime());
    		hospitalNameText.setText(caseBean.getHospitalName());
    		departmentNameText.setText(caseBean.getDepartmentName());
    		doctorNameText.setText(caseBean.getDoctorName());
    		// Sex is compared as text, so a null value becomes "null" and takes the else branch
    		// like any value other than "0".
    		String s=caseBean.getSex()+"";
    		if("0".equals(s)){
    			sexText.setText("");
    		}else{
    			sexText.setText("");
    		}
    		// Concatenation gives a String, so setText never takes the age as a resource id.
    		ageText.setText(caseBean.getAge()+"");
    		resultTestText.setText(caseBean.getResultTest());
    		opinionSecondText.setText(caseBean.getOpinionSecond());
    		adviceProcessText.setText(caseBean.getAdviceProcess());
    		
     	}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back: 
			finish();
			break;
		}
	}
	

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.activity_binglimsg);
		initViews();
		initData();
	}

}
