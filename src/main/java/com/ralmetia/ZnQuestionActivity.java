/*
 * Steps through a yes/no symptom questionnaire backed by a local database. The first question
 * comes from the shared ZnImageActivity.diagnosisState. Each answer looks up a DoctorInfo row by
 * the state's introduction and the current question. Yes reads the department and hospital fields;
 * no reads specialty and photoUrl. A value that starts with a digit becomes the next question, and
 * anything else ends the walk in DaoZhenRusultActivity or in a DepartmentSearchTask.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.bean.DoctorInfo;
import com.jq.ralmetia.database.ClientDatabaseHelper;
import com.jq.ralmetia.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ZnQuestionActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView selectText;
	private TextView questionText;
	private ImageView backButton;
	private Button yesButton;
	private Button noButton;
	/**
	 * Current question string, which is also the lookup key. It is replaced in place as the user
	 * answers, so each lookup uses the latest step.
	 */
	private String question;
	private String hospitalId;

	private ClientDatabaseHelper dbHelper = null;
	private List<Department> departments = new ArrayList<Department>();
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhinengdaozhen_question_activity);
		initViews();
		initData();
	}

	protected void initViews() {
		yesButton = (Button) findViewById(R.id.btn_question_yes);
		noButton = (Button) findViewById(R.id.btn_question_no);
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		selectText = (TextView) findViewById(R.id.select);
		questionText = (TextView) findViewById(R.id.daozhen_question);
	}

	protected void initData() {
		titleText.setText("智能诊断");
		selectText.setText(ZnImageActivity.diagnosisState.getPhone());
		question = ZnImageActivity.diagnosisState.getAddress();
		String q = question;
		questionText.setText(q);
		dbHelper = new ClientDatabaseHelper(this);
		backButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		// The launching intent must carry extras, since getExtras() is dereferenced; a missing
		// hospitalId falls back to the empty string.
		hospitalId = getIntent().getExtras().getString("hospitalId", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

		case R.id.btn_question_yes:
			// 是按钮事件
			DoctorInfo di = dbHelper.findQuestion(
					ZnImageActivity.diagnosisState.getIntroduction(), question);
			// Example: if the row's department is "12", question becomes "12" and the user stays
			// on this screen for the next answer. If the department is text, the flow leaves
			// through one of the branches below.
			if (di != null) {
				String hosiptal = di.getHospital();

				// 表示该症状有病症判断
				if (!TextUtils.isEmpty(di.getDepartment())
						&& startsWithDigit(di.getDepartment())) {
					String q2 = di.getDepartment(); // 取出病症ID
					question = q2;
					questionText.setText(question); // 显示症状
				} else {
					// 需要取得对应的ID
					if (TextUtils.isEmpty(hospitalId)
							|| TextUtils.isEmpty(hosiptal)) {
						// Reached when either the hospital id or the hospital value is empty. The
						// department text is passed straight to the result screen as advice.
						Intent i = new Intent(this, DaoZhenRusultActivity.class);
						i.putExtra("advise", di.getDepartment());
						i.putExtra("department", hosiptal);
						i.putExtra("hospitalId", hospitalId);
						startActivity(i);
					} else {
						// Otherwise the hospital value is searched within the given hospital;
						// DepartmentSearchTask receives four arguments, the last two empty.
						String bodyPart = hosiptal;
						DepartmentSearchTask dst = new DepartmentSearchTask(this);
						String temp = "";
						dst.execute(bodyPart, hospitalId, temp, temp);
					}
				}
			} else {
				Toast.makeText(this, "查不到相关信息!", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_question_no:
			// 否按钮事件
			DoctorInfo di2 = dbHelper.findQuestion(
					ZnImageActivity.diagnosisState.getIntroduction(), question);
			// Works the same way as the yes branch, but the next step comes from specialty and the
			// search value comes from photoUrl.
			if (di2 != null) {
				String hosiptal = di2.getPhotoUrl();
				if (!TextUtils.isEmpty(di2.getSpecialty())
						&& startsWithDigit(di2.getSpecialty())) {
					String q2 = di2.getSpecialty(); // 取出病症ID
					question = q2;
					questionText.setText(question); // 显示症状
				} else {
					if (TextUtils.isEmpty(hospitalId)
							|| TextUtils.isEmpty(hosiptal)) {
						Intent i = new Intent(this, DaoZhenRusultActivity.class);
						i.putExtra("advise", di2.getSpecialty());
						i.putExtra("department", hosiptal);
						i.putExtra("hospitalId", hospitalId);
						startActivity(i);
					} else {
						String bodyPart = hosiptal;
						DepartmentSearchTask dst = new DepartmentSearchTask(this);
						String temp = "";
						dst.execute(bodyPart, hospitalId, temp, temp);
					}
				}
			} else {
				Toast.makeText(this, "查不到相关信息!", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 判断一个字符串的开头是否是数字
	 */
	private boolean startsWithDigit(String string) {
		// Callers check for empty first, since substring(0, 1) throws on an empty string. Applied
		// to one character, the pattern matches only a digit: "3a" gives true and "a3" gives
		// false.
		String part = string.substring(0, 1);
		boolean ret = Pattern.compile("[0-9]*").matcher(part).matches();
		return ret;
	}

}
