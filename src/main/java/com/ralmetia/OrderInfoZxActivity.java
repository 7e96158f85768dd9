/*
 * Shows an order passed in as an OrderBean extra, with the order type as page title, and submits
 * it through ZxOrderInfoTask with Alipay as the only payment option. onCreate runs readIntent,
 * initViews and initData in that order. Whether Alipay can be chosen depends on the order's
 * isOpenAlipay value. userId comes from the "user" preferences and is re-read in onResume and
 * after a 201 login result. Submitting without a stored user opens login instead of the order
 * task.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.ToastDialog;

public class OrderInfoZxActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private TextView titleText;

    private TextView peopleText;
    private TextView ageText;

    private TextView roomText;
    private TextView nameText;
    private TextView typeText;
    private TextView moneyText;

    private Button submitButton;

    private RadioButton alipayRadio;

    private LinearLayout ghLayout;
    private LinearLayout gozLayout;

    private ImageView alipayIcon;

    /**
     * Replaced by readIntent with the intent's extra; onResume checks it for null before writing
     * to it.
     */
    OrderBean orderBean = new OrderBean();

    private String userId = "";

    LoadingDialog loadingDialog;

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);

        peopleText = (TextView) findViewById(R.id.people);
        ageText = (TextView) findViewById(R.id.age);
        roomText = (TextView) findViewById(R.id.hospital_room);
        nameText = (TextView) findViewById(R.id.name);
        typeText = (TextView) findViewById(R.id.type);
        moneyText = (TextView) findViewById(R.id.money);
        submitButton = (Button) findViewById(R.id.submit);
        alipayRadio = (RadioButton) findViewById(R.id.zfbzf);

        ghLayout = (LinearLayout) findViewById(R.id.goh);
        gozLayout = (LinearLayout) findViewById(R.id.goz);

        titleText = (TextView) findViewById(R.id.titletext);

        alipayIcon = (ImageView) findViewById(R.id.zfbzf_icon);
    }

    protected void initData() {
        titleText.setText(orderBean.getType());
        userId = PrefsHelper.getInstance("user").getString(this, "userId");
        peopleText.setText(orderBean.getPeople());
        ageText.setText(orderBean.getAge());
        // Hospital and room share one TextView, separated by two spaces.
        roomText.setText(orderBean.getHospital() + "  " + orderBean.getRoom());
        nameText.setText(orderBean.getName());
        typeText.setText(orderBean.getType());
        moneyText.setText("¥" + orderBean.getMoney() + "元");
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        gozLayout.setOnClickListener(this);
        
        // 如果支付宝不可用，就不可选
        if("0".equals(orderBean.getIsOpenAlipay())){
            alipayRadio.setEnabled(false);
            alipayIcon.setImageResource(R.drawable.zfbzf_s);
            new ToastDialog(this, "该医院暂未开通支付宝支付!").show();
        }else{
            alipayRadio.setEnabled(true);
            alipayIcon.setImageResource(R.drawable.zfbzf);
            // Calls the click handler directly with the goz view, which checks the Alipay radio;
            // the layout must contain R.id.goz, since a null view would fail on getId().
            onClick(findViewById(R.id.goz));
        }
    }

    public void readIntent() {
        Intent intent = getIntent();
        orderBean = (OrderBean) intent.getSerializableExtra("OrderBean");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        switch (requestCode) {
        case 201:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // Only userId is refreshed here; this page does not track profile completeness.
                userId = PrefsHelper.getInstance("user").getString(this, "userId");
                break;

            default:
                break;
            }

            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            OrderInfoZxActivity.this.finish();
            break;

        case R.id.goh:// 点击item
            alipayRadio.setChecked(false);
            break;
        case R.id.goz:
            alipayRadio.setChecked(true);
            break;

        // Pay type "2" exists only when the Alipay radio is checked. Login comes next, and only
        // then do the pay type and user id go into orderBean before ZxOrderInfoTask starts.
        case R.id.submit:// 提交
            String poPayType = "";
            if (alipayRadio.isChecked()) {
                poPayType = "2";
            }

            if ("".equals(poPayType)) {
                Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_LONG).show();
            } else if ("".equals(userId)) {
                // 登录
                Intent loginIntent = new Intent(this, LoginTwoActivity.class);
                startActivityForResult(loginIntent, 201);
            } else {
                orderBean.setPoPayType(poPayType);
                orderBean.setUserId(userId);
                ZxOrderInfoTask orderTask = new ZxOrderInfoTask(this);
                orderTask.execute();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent runs before initData so the page shows the passed-in order rather than the
        // empty default.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_zx_info);
        readIntent();
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        // Re-reads name, age and userId each time the page returns, e.g. after login, and mirrors
        // name and age into orderBean below.
        peopleText.setText(PrefsHelper.getInstance("user").getString(this, "patientName"));
        ageText.setText(PrefsHelper.getInstance("user").getString(this, "age"));
        userId = PrefsHelper.getInstance("user").getString(this, "userId");

        // 如果登录进入，set user
        if ("1".equals(PrefsHelper.getInstance("user").getString(this, "user"))) {
            PrefsHelper.getInstance("user").remove(this, "user");
        }
        if (orderBean != null) {
            orderBean.setPeople(PrefsHelper.getInstance("user").getString(this, "patientName"));
            orderBean.setAge(PrefsHelper.getInstance("user").getString(this, "age"));
        }

        super.onResume();
    }
}
