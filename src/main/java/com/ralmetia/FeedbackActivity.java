/*
 * Collects feedback text and submits it together with the stored userId. setupViews sets the title
 * and wires the back and commit buttons to onClick. onClick either closes the screen or checks the
 * input and sends it through a FeedbackSubmitTask.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText feedbackInput;
	private Button commitButton;

	private ImageView backButton;

	private TextView titleText;

	ApiClient apiClient;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		initViews();
		setupViews();
	}

	protected void initViews() {

		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.titletext);
		feedbackInput = (EditText) findViewById(R.id.edittext);
		commitButton = (Button) findViewById(R.id.commit);
	}

	protected void setupViews() {
		titleText.setText("意见反馈");
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.commit:

			String userId = PrefsHelper.getInstance("user").getString(FeedbackActivity.this, "userId");
			// Trimming makes whitespace-only input count as empty. For example, "   " becomes "",
			// so the toast is shown and nothing is sent.
			String content = feedbackInput.getText().toString().trim();
			if ("".equals(content)) {
				Toast.makeText(FeedbackActivity.this, "内容不能为空哦!", Toast.LENGTH_SHORT).show();
			} else {
				// The userId is read from the "user" preferences at click time, not in onCreate,
				// so it reflects whatever is stored when commit is pressed.
				new FeedbackSubmitTask(this).execute(userId, content);
			}
			break;
		}
	}
}
