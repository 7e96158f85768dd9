/*
 * Shows one message passed in the "messageInfo" intent extra. onCreate binds the views and then
 * fills them, and the back button closes the screen.
 */
package com.ralmetia;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.ralmetia.bean.MessageInfo;

/**
 * 消息内容页面
 */
public class NewDetailActivity extends BaseActivity implements View.OnClickListener{
    
    private ImageView backButton;
    private TextView titleText;
    private TextView timeView;
	private TextView titleView;
	private TextView descView;
	private TextView contentView;
	
   /**
    * 绑定视图
    */
    protected void bindDetailViews()
    {
       titleText = (TextView)findViewById(R.id.titletext);
       backButton = (ImageView)findViewById(R.id.btn_back);
       timeView = (TextView)findViewById(R.id.time);
       titleView = (TextView)findViewById(R.id.title);
       descView = (TextView)findViewById(R.id.des);
       contentView = (TextView)findViewById(R.id.content);
    }
    
    /**
     * 显示消息内容
     */
    protected void showMessageContent()
    {
    	 titleText.setText("消息内容");
    	 
         backButton.setOnClickListener(this);
         
    	 // Without the extra, the text views keep whatever the layout gives them.
    	 MessageInfo messageInfo = (MessageInfo)getIntent().getSerializableExtra("messageInfo");
    	 
    	 // The content is rendered as HTML. Appending "" makes a null content show as the text
    	 // null rather than being passed on as null.
    	 if(null != messageInfo)
    	 {
    		 //显示产生时间
    		timeView.setText(messageInfo.getMessageinfoCreateTime());
    	    //显示标题
    		titleView.setText(messageInfo.getMessageinfoTitle());
    	    //显示描述
    		descView.setText(messageInfo.getMessageinfoDesc());
    		//显示内容
    		contentView.setText(Html.fromHtml(messageInfo.getMessageinfoContent()+""));
    	 }
    	 
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_new_detail);
        
        // Views must be bound before showMessageContent uses them.
        bindDetailViews();
        
        showMessageContent();
    }

	@Override
	public void onClick(View v) {
		
        switch(v.getId())
        {
            case R.id.btn_back:
            	finish();
            break;
            default:
            break;
        }
		
	}
}
