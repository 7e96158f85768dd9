/*
 * Lists the symptoms for a body part picked earlier and opens ZnQuestionActivity for the one
 * tapped. It relies on the static ZnImageActivity.diagnosisState already existing. getIntroduction
 * gives the part name shown at the top, and getName and getAge are passed to
 * ClientDatabaseHelper.getSymptoms. On a tap, the symptom and its question are written back
 * through setPhone and setAddress before the next screen starts.
 */
package com.ralmetia;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jq.ralmetia.database.ClientDatabaseHelper;

import java.util.List;
import java.util.Map;

public class ZnBranchActivity extends ListActivity implements OnClickListener {

	//标题栏信息
	private TextView titleText;
	private ImageView backButton;
	//显示的选中的部位名字
	private TextView selectText;
	//给ListView传递内容到ListView的适配器
	private SimpleAdapter adapter;
	//症状列表，被映射到adapter上
	private List<Map<String, Object>> symptoms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//显示症状选择界面
		setContentView(R.layout.zhinengdaozhenbranch_activity);	
		//标题部分
		titleText = (TextView)findViewById(R.id.titletext);
		titleText.setText("智能诊断");
		backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		selectText = (TextView)findViewById(R.id.select);			
		//显示身体部位的名字
		String name = ZnImageActivity.diagnosisState.getIntroduction();
		selectText.setText(name);
		
		//加载症状表内容
		int id = ZnImageActivity.diagnosisState.getAge();
		ClientDatabaseHelper cdh = new ClientDatabaseHelper(this);
		// Each row map must hold "symptom" for display and "symptom_question" for the tap handler.
		symptoms = cdh.getSymptoms(ZnImageActivity.diagnosisState.getName(), id);
		//获得适配器
		adapter = new SimpleAdapter(this,
									symptoms, 
									R.layout.item_daozhen, 
									new String[] {"symptom"}, 
									new int[] {R.id.daozhen}
									);
		//把适配器内容加载到ListView中
		this.setListAdapter(adapter);
		
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		//获取选择的选项
		String symptom = (String)symptoms.get(position).get("symptom");
		String symptomQuestion = (String)symptoms.get(position).get("symptom_question");
		Intent intent = new Intent(this,ZnQuestionActivity.class);
		// hospitalId is forwarded from this activity's own intent and defaults to an empty string;
		// that intent must have extras.
		intent.putExtra("hospitalId", this.getIntent().getExtras().getString("hospitalId","") );	
		// These values are written before startActivity, so the question screen finds them already
		// set.
		ZnImageActivity.diagnosisState.setPhone(symptom);
		ZnImageActivity.diagnosisState.setAddress(symptomQuestion);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			default:
				break;


		}
	}
}
