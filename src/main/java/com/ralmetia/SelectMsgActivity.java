/*
 * Message-settings screen with one checkbox that reflects and edits the user's "receiveFlag"
 * stored in the "user" preferences. initViews must run before initData, because initData fills in
 * the views and attaches the MsgCheckListener, which is given this activity.
 */
package com.ralmetia;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.LoadingDialog;

public class SelectMsgActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    LoadingDialog loadingDialog;

    /**
     * Read from the "user" preferences in initData; it is not used inside this class.
     */
    String userId;
    
    String receiveFlag;

    private CheckBox messageCheckBox;

    protected void initViews() {
        messageCheckBox = (CheckBox)findViewById(R.id.tfmsg);
        titleText = (TextView)findViewById(R.id.titletext);
        backButton = (ImageView)findViewById(R.id.btn_back);
    }

    protected void initData() {
        userId = PrefsHelper.getInstance("user").getString(this, "userId");
        receiveFlag = PrefsHelper.getInstance("user").getString(this, "receiveFlag");
        titleText.setText("消息设置");
        // Only the exact value "2" leaves the box unchecked; any other value, including a missing
        // one, checks it.
        if ("2".equals(receiveFlag)) {
            messageCheckBox.setChecked(false);
        } else {
            messageCheckBox.setChecked(true);
        }
        // Attached after the initial setChecked, so setting the starting state does not fire the
        // listener.
        messageCheckBox.setOnCheckedChangeListener(new MsgCheckListener(this));
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_msg);
        initViews();
        initData();
    }

}
