/*
 * Shows one saved photo from the photobean extra, with its name as the title and a 删除 action in
 * the title bar. Tapping the image opens ShowImaDialog with a one-item list. Tapping 删除 returns
 * RESULT_OK with an empty intent and closes; this screen itself removes nothing.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.PhotoBean;

import java.util.ArrayList;

public class ShowBigPicture extends BaseActivity implements View.OnClickListener{

    /*head布局下的模块：标题栏上面的控件*/
        private ImageView backButton;//返回键
        private TextView titleText;//标题
        private TextView rightText;
        private ImageView bigPicture;
        private PhotoBean photo;
        private boolean hasChanged = false;
        

    /*---初始化控件--*/
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.titletext);
        rightText = (TextView) findViewById(R.id.righttext);

        bigPicture = (ImageView) findViewById(R.id.big_pic);//图片
    }

        
    /*---初始化数据---*/
    protected void initData() {
        // The photobean extra must be present, since the title, the path and the viewer extra all
        // come from it.
        photo = (PhotoBean) getIntent()
                .getSerializableExtra("photobean");

        titleText.setText(photo.getPhotoName());
        rightText.setText("删除");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);


        backButton.setOnClickListener(this);

        // Decodes the whole file with default options, with no downscaling.
        bigPicture.setImageBitmap(BitmapFactory.decodeFile(photo
                .getPhotoPath()));
 

        bigPicture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back://点后退，返回
            finish();
            break;

        case R.id.big_pic://点图

            // 点击图片显示大图
            Intent intent1 = new Intent(ShowBigPicture.this, ShowImaDialog.class);
            ArrayList<PhotoBean> pba1 = new ArrayList<PhotoBean>(1);
                if (-1 == photo.getPhotoPath().indexOf("file://")) {
                    photo.setPhotoPath("file://" + photo.getPhotoPath());
                }
            pba1.add(photo);
            intent1.putExtra("pba", pba1);
            startActivity(intent1);
            break;

        case R.id.righttext://右字删除

            // The caller learns of the delete only through RESULT_OK; no extras are set.
            setResult(RESULT_OK, new Intent());
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bigpic);
        initViews();
        initData();
    }
    
}
