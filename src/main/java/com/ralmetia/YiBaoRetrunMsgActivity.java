/*
 * Shows the outcome of a payment using three intent extras: the order under "po", a result code
 * under "errorcode" and a message under "msg". Code "00" shows the success text and hides the
 * error block; any other code, null included, shows the failure text with the error block visible.
 * The message is shown in both cases, and the order's price, patient name and visit card number
 * only when the order and its user are both present. Both the header back button and the bottom
 * button close the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.ralmetia.bean.ProductOrder;

public class YiBaoRetrunMsgActivity extends BaseActivity implements OnClickListener {
	

	private TextView titleView;
	private ImageView backButton;
	private ProductOrder order;
	private TextView patientNameView;
	private TextView visitCardView;
	private TextView totalPriceView;
	private TextView msgView;
	private TextView errorCodeView;
	private LinearLayout errorLayout;
	private Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yibao_retrunmsg);
		initViews();
		setupViews();
	}

	protected void initViews() {

		titleView = (TextView) this.findViewById(R.id.yibao_text_title);
		backButton = (ImageView) this.findViewById(R.id.yibao_btn_back);

		patientNameView = (TextView) this.findViewById(R.id.userName);
		visitCardView = (TextView) this.findViewById(R.id.visitCardNums);
		totalPriceView = (TextView) this.findViewById(R.id.poAllPrice);
		msgView = (TextView) this.findViewById(R.id.msg);
		errorCodeView = (TextView) this.findViewById(R.id.errorcode);
		errorLayout = (LinearLayout) this.findViewById(R.id.msgl);
		// The bottom button uses R.id.btn_back, while the header back button uses
		// R.id.yibao_btn_back; onClick finishes for either.
		closeButton = (Button) this.findViewById(R.id.btn_back);
	}

	protected void setupViews() {
		titleView.setText("医保支付");
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		order = (ProductOrder)this.getIntent().getSerializableExtra("po");
		
		String errorCode = this.getIntent().getStringExtra("errorcode");
		String msg = this.getIntent().getStringExtra("msg");
		// Calling equals on the literal means a missing errorcode takes the failure branch and
		// does not throw.
		if ("00".equals(errorCode)) {
			errorCodeView.setText("付款成功");
			// INVISIBLE, not GONE, so the error block keeps its space and the layout does not
			// shift.
			errorLayout.setVisibility(View.INVISIBLE);
		} else {
			errorCodeView.setText("付款失败");
			errorLayout.setVisibility(View.VISIBLE);
		}
		msgView.setText(msg);
		// Without an order and its user, the order fields keep their layout text.
		if (order != null&&order.getUser() != null) {
			totalPriceView.setText(order.getPoAllPrice() +"元");
			patientNameView.setText(order.getUser().getPatientName());
			visitCardView.setText(order.getUser().getVisitCardNum());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.yibao_btn_back:
			finish();
			break;
		}
	}

}
