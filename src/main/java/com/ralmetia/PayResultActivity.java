/*
 * Shows a settlement result for the OrderBean passed in the "ob" intent extra and lets the user
 * pick a payment type before submitting it. onCreate sets the layout, calls a() to look up views
 * and then b() to fill in amounts and decide which options are usable, so a() must run first. b()
 * and onClick share the order and selectedCheckBox fields. Tapping an option row unchecks the
 * previous box, checks the new one and writes a pay-type code into the order. Tapping yes
 * re-checks the rules for the chosen code and, when they pass, hands the order to CreateOrderTask.
 */
package com.ralmetia;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.pay.PaymentHelper;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

import java.text.DecimalFormat;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backButton;
	private TextView total;
	private TextView final_money;
	private TextView person_pay;
	private Button yes;
	/**
	 * Read in b() and changed in place by onClick (pay type, isOverall) before it is passed to
	 * CreateOrderTask.
	 */
	OrderBean order;
	LoadingDialog loadingDialog;

	private LinearLayout checkbox1;
	private LinearLayout checkbox2;// 支付宝支付 
	private LinearLayout checkbox3;
	private LinearLayout checkbox4;
	private LinearLayout checkbox5;// 医保支付

	/**
	 * The box currently checked among the payment rows. It is null until the first selection, so
	 * each onClick row case null-checks it before unchecking.
	 */
	private CheckBox selectedCheckBox;

	private ImageView zfbzf;
	private ImageView yibao;
	private TextView overMoney;
	private TextView city_pay;
	private TextView yb_t;
	private TextView zf_t;

	private PaymentHelper helper = null;

	/**
	 * Binds every view field; b() dereferences them, so this must run before b().
	 */
	protected void a() {
		titleText = (TextView) findViewById(R.id.titletext);
		backButton = (ImageView) findViewById(R.id.btn_back);
		total = (TextView) findViewById(R.id.total);
		final_money = (TextView) findViewById(R.id.final_money);
		person_pay = (TextView) findViewById(R.id.person_pay);
		yes = (Button) findViewById(R.id.yes);
		checkbox1 = (LinearLayout) findViewById(R.id.checkbox1);
		checkbox2 = (LinearLayout) findViewById(R.id.checkbox2);
		checkbox3 = (LinearLayout) findViewById(R.id.checkbox3);
		checkbox4 = (LinearLayout) findViewById(R.id.checkbox4);
		checkbox5 = (LinearLayout) findViewById(R.id.checkbox5);
		zfbzf = (ImageView) findViewById(R.id.zfbzf_icon);
		overMoney = (TextView) findViewById(R.id.overMoney);
		yb_t = (TextView) findViewById(R.id.yb_t);
		zf_t = (TextView) findViewById(R.id.zf_t);
		yibao = (ImageView) findViewById(R.id.yibao_i);
		city_pay = (TextView) findViewById(R.id.city_pay);
	}

	protected void b() {
		titleText.setText("结算结果");
		backButton.setOnClickListener(this);
		yes.setOnClickListener(this);
		checkbox1.setOnClickListener(this);
		checkbox2.setOnClickListener(this);
		checkbox3.setOnClickListener(this);
		checkbox4.setOnClickListener(this);
		// The order extra is required: every following line dereferences order.
		order = (OrderBean) getIntent().getSerializableExtra("ob");
		total.setText(order.getPoAllPrice() + "元");
		final_money.setText(order.getPoAllPrice() + "元");
		// When overMoney parses above zero, the personal amount is payMoney plus cashMoney. For
		// example, payMoney "12.5" and cashMoney "3" give 15.5, shown as "15.50元". Otherwise the
		// full price is shown as the personal amount. These Double.valueOf calls sit outside the
		// try, which covers only the formatting.
		if (!TextUtils.isEmpty(order.getOverMoney())
				&& Double.valueOf(order.getOverMoney()) > 0) {
			overMoney.setText(order.getOverMoney() + "元");
			double cmp=Double.valueOf(order.getPayMoney());
			double bcp=Double.valueOf(order.getCashMoney())+cmp;
			try{
				// "##0.00" keeps two decimals and at least one integer digit, so 0.5 becomes
				// "0.50".
				DecimalFormat df = new DecimalFormat("##0.00");
				String value = df.format(bcp);
				person_pay.setText(value + "元");
			}catch(Exception e){
				e.printStackTrace();
				person_pay.setText(bcp + "元");
			}
		} else {
			overMoney.setText("0.00元");
			person_pay.setText(order.getPoAllPrice() + "元");
		}

		// 是否开通支付宝支付
		if ("0".equals(order.getIsOpenAlipay())) {
			checkbox2.setEnabled(false);
			((CheckBox) checkbox2.findViewById(R.id.cb2)).setChecked(false);
			zfbzf.setImageResource(R.drawable.zfbzf_s);
			zf_t.setTextColor(Color.parseColor("#eeeeee"));
			// 提示
			new ToastDialog(PayResultActivity.this,
					"该医院暂未开通支付宝支付!").show();
		} else {
			checkbox2.setEnabled(true);
			zfbzf.setImageResource(R.drawable.zfbzf);
			// Calling onClick directly reuses the selection logic, so selectedCheckBox and the
			// order's pay type start out set.
			onClick(findViewById(R.id.checkbox2));
		}
		
		// 医保支付默认不可选
		checkbox5.setOnClickListener(null);
		yb_t.setTextColor(Color.parseColor("#eeeeee"));
		yibao.setImageResource(R.drawable.ybjs);
		
		city_pay.setVisibility(View.GONE);
		
		// An empty overMoney goes to the failure messages at the end. Otherwise checkbox5 gets a
		// listener only when the "bindFlag" stored in "user" prefs equals "1" and cashMoney parses
		// to exactly 0.
		if(!TextUtils.isEmpty(order.getOverMoney())){		
			// 是否开通医保（是否绑定，个人账户余额是否大于配药购物车）
			if(TextUtils.equals("1", PrefsHelper.getInstance("user").getString(this, "bindFlag"))){
				// 只有个人账户余额不小于配药购物车,才满足医保支付
				if(Double.valueOf(order.getCashMoney()) == 0){				
					// isOverall is "1" when overMoney is positive, else "0"; onClick sets it again
					// on submit.
					if(Double.valueOf(order.getOverMoney()) > 0){
						order.setIsOverall("1");// 医保全付
					}else{
						order.setIsOverall("0");// 医保部分付
					}
					yb_t.setTextColor(Color.parseColor("#000000"));
					checkbox5.setOnClickListener(this);
					yibao.setImageResource(R.drawable.yibao);
				}else{
					// When the stored city name contains 柳州 and cashMoney is nonzero, the city_pay
					// notice is shown. The next branch also disables checkbox2 and clears pay type
					// "2", leaving no usable selection until the user picks another row.
					if(PrefsHelper.getInstance("showCity").getString(this, "city_name").indexOf("柳州")!=-1 && Double.valueOf(order.getCashMoney())!=0){
						city_pay.setVisibility(View.VISIBLE);
						city_pay.setText(PrefsHelper.getInstance("showCity").getString(this, "city_name")+"不支持部分统筹支付");
					}
					
					if(PrefsHelper.getInstance("showCity").getString(this, "city_name").indexOf("柳州")!=-1){
						new ToastDialog(PayResultActivity.this,
								"医保个账余额不足或含有非医保范围药品，请到人工窗口办理缴费业务",1).show();
						checkbox2.setEnabled(false);
						zf_t.setTextColor(Color.parseColor("#eeeeee"));
						((CheckBox) checkbox2.findViewById(R.id.cb2)).setChecked(false);
						zfbzf.setImageResource(R.drawable.zfbzf_s);
						if ("2".equals(order.getPoPayType())) {
							order.setPoPayType("");
						}
					}else{
					new ToastDialog(PayResultActivity.this,
							"医保个账余额不足或含有非医保目录药品，请到人工窗口进行医保结算或更改支付方式！").show();
					}
				}
			}else{
				// 否则，提醒性提示
				new ToastDialog(PayResultActivity.this,
						"该账户还未实名认证，不能进行医保账户支付!").show();
			}
		}else{
			// With no overMoney, the message depends on the order's own bind flag: 0 gives the
			// verification message, any other value the pre-settlement failure.
			if(order.getBindFlag() == 0){
				new ToastDialog(PayResultActivity.this,
						"您还未进行实名认证，暂时无法进行医保支付，请选择其他支付方式!").show();
			}else{
				new ToastDialog(PayResultActivity.this,
						"预结算失败，无法进行医保支付!").show();
			}
		}
		
		
	}

	@Override
	public void onClick(View view) {
		// Rows checkbox1, checkbox2 and checkbox5 map to pay-type codes "3", "2" and "4". Each row
		// case unchecks the previous box first, so only one box stays checked.
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.checkbox2:
			if (selectedCheckBox != null)
				selectedCheckBox.setChecked(false);
			selectedCheckBox = (CheckBox) checkbox2.findViewById(R.id.cb2);
			selectedCheckBox.setChecked(true);
			order.setPoPayType("2");
			break;
		case R.id.checkbox5:
			if (selectedCheckBox != null)
				selectedCheckBox.setChecked(false);
			selectedCheckBox = (CheckBox) checkbox5.findViewById(R.id.cb1);
			selectedCheckBox.setChecked(true);
			order.setPoPayType("4");
			break;
		case R.id.checkbox1:
			if (selectedCheckBox != null)
				selectedCheckBox.setChecked(false);
			selectedCheckBox = (CheckBox) checkbox1.findViewById(R.id.cb3);
			selectedCheckBox.setChecked(true);
			order.setPoPayType("3");
			break;
		case R.id.yes:
			// The loading flag is raised before any branch, including those that only show a
			// message.
			LoadingDialog.setShowing(true);
			// Dispatches on the code written by the row cases; an empty or unknown code only shows
			// a toast asking for a choice.
			if (order.getPoPayType().equals("2")) {
				if (!TextUtils.isEmpty(order.getOverMoney())
						&& Double.valueOf(order.getOverMoney()) > 0) {
					order.setIsOverall("1");
				} else {
					order.setIsOverall("0");
				}
				try {
					// For 柳州 with nonzero cashMoney, isOverall is forced to "0" whatever overMoney
					// gave. Any exception here is logged, and the order is submitted with the
					// value set above.
					if(PrefsHelper.getInstance("showCity").getString(this, "city_name").indexOf("柳州")!=-1 && Double.valueOf(order.getCashMoney())!=0){
						order.setIsOverall("0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				new CreateOrderTask(PayResultActivity.this).execute(order);
			} else if (order.getPoPayType().equals("3")) {
				new CreateOrderTask(PayResultActivity.this).execute(order);
			} else if (order.getPoPayType().equals("4")) {
				// The insurance path repeats b()'s checks at submit time: the order is sent only
				// when overMoney is present, the bind flag is "1" and cashMoney is 0.
				if(TextUtils.isEmpty(order.getOverMoney())){
					new ToastDialog(PayResultActivity.this,
							"预结算失败，无法进行医保支付!").show();
				}else{
					// 是否开通医保（是否绑定，个人账户余额是否大于配药购物车）
					if(TextUtils.equals("1", PrefsHelper.getInstance("user").getString(this, "bindFlag"))){
						// 只有个人账户余额不小于配药购物车,才满足医保支付
						if(Double.valueOf(order.getCashMoney()) == 0){				
							if(Double.valueOf(order.getOverMoney()) > 0){
								order.setIsOverall("1");// 医保全付
							}else{
								order.setIsOverall("0");// 医保部分付
							}
							new CreateOrderTask(PayResultActivity.this).execute(order);
						}else{
							// On this failure in 柳州, checkbox2 is disabled as in b(), but the pay
							// type here stays "4".
							if(PrefsHelper.getInstance("showCity").getString(this, "city_name").indexOf("柳州")!=-1){
								new ToastDialog(PayResultActivity.this,
										"医保个账余额不足或含有非医保范围药品，请到人工窗口办理缴费业务",1).show();
								checkbox2.setEnabled(false);
								zf_t.setTextColor(Color.parseColor("#eeeeee"));
								((CheckBox) checkbox2.findViewById(R.id.cb2)).setChecked(false);
								zfbzf.setImageResource(R.drawable.zfbzf_s);
							}else{
							new ToastDialog(PayResultActivity.this,
									"医保个账余额不足或含有非医保目录药品，请到人工窗口进行医保结算或更改支付方式！").show();
							}
						}
					}else{
						// 否则，提醒性提示
						new ToastDialog(PayResultActivity.this,
								"该账户还未实名认证，不能进行医保账户支付!").show();
					}
				}
				
			} else {
				Toast.makeText(this, "请选择支付方式!", Toast.LENGTH_SHORT).show();
			}

			break;

		}

	}

	/**
	 * Views must be bound by a() before b() reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		a();
		b();
	}

}
