/*
 * Shows the logged-in patient's prescription fees for one hospital and turns the checked fees into
 * a payment order. onCreate puts an inflated page inside a pull-to-refresh scroll view. It then
 * runs loadUserAndIntent, bindPayViews and setupPayPage in that order. setupPayPage shows the
 * real-name prompt, fetches fees for a hospital passed in the intent, or fetches a hospital list
 * whose dialog choice then fetches fees. The fee adapter reports checked amounts through
 * onAmountChanged, which keeps totalPrice. The settle button combines totalPrice, the adapter's
 * selectedFeeNos and currentHospitalId into an OrderBean.
 */
package com.ralmetia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.util.NetUtils;
import com.jq.ralmetia.adapter.HospitalFeeAdapter;
import com.jq.ralmetia.adapter.OnFeeSelectListener;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.AuthHintView;
import com.jq.ralmetia.view.LoadingDialog;
import com.jq.ralmetia.view.RefreshScroll.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is itself the listener for the back and settle buttons, the hospital dialog list
 * and the expandable fee list, so every callback below shares these fields.
 */
@SuppressWarnings("rawtypes")
public class MyPayActivity extends BaseActivity implements  View.OnClickListener,AdapterView.OnItemClickListener,ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener,ExpandableListView.OnGroupCollapseListener

	,ExpandableListView.OnGroupExpandListener,OnFeeSelectListener
{	
	//处方缴费主体视图
	private View payPageView;
	private LinearLayout contentLayout;
	/**
	 * emptyLayout carries the no_net hint text; emptyLayout2 stays visible unless bindFlag is "1"
	 * on the verified path.
	 */
	LinearLayout emptyLayout,emptyLayout2;
	private LinearLayout selectHospitalLayout;
	private ScrollView scrollView;
	private ListView hospitalListView;
	
	//对话框视图
	private View hospitalDialogView;
	private Dialog hospitalDialog;
	//处方缴费页头组件
	private TextView patientNameView;
	private TextView ageView;
	TextView totalMoneyView;
	TextView hospitalNameView;
    private Button settleButton;
    private ImageView backButton;
    private TextView titleText;
    View footerView;
    String userId;
    private String age;
    private String patientName;
    String cardId;
    PullToRefreshScrollView refreshLayout;
    private String hospitalName;
    LoadingDialog loadingDialog;
    /**
     * Holds -1 when the intent has no "hospitalId"; only then can the hospital picker dialog be
     * opened.
     */
    private int intentHospitalId;
    ExpandableListView payList;
    private HashMap<Integer,List<HospitalFee>> feesByGroup;
    /**
     * The same list object is handed to feeAdapter, so it is the data the fee list draws.
     */
    List<HospitalFee> fees;
    /**
     * hospitalAdapter is an ArrayAdapter built over this list, so the list is its backing data for
     * the picker dialog.
     */
    List<Hospital> hospitals;
    AuthHintView realNameDialog;
    ArrayAdapter hospitalAdapter;
    HospitalFeeAdapter feeAdapter;
    
    
  //默认医院id
    int currentHospitalId = 0;
    /**
     * Copied from the hospital picked in the dialog and passed into the order.
     */
    String isOpenAlipay;
    private String bindFlag;
	private String cityId;
   //时间戳格式化
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
    /**
     * 格式化时间
     * @param time
     * @return
     */
    private String formatTime(long time)
    {
    	String textTime = "";
        // A time of 0 yields an empty label instead of a formatted epoch.
        if (0l != time) {
        	textTime = dateFormat.format(new Date(time));
        }
        return textTime;
    }

      /**
       * 读取用户信息及传入的医院参数
       */
      private void loadUserAndIntent()
      {
    	  bindFlag = PrefsHelper.getInstance("user").getString(this,"bindFlag");
            cardId = PrefsHelper.getInstance("user").getString(this,"cardId");

			userId = PrefsHelper.getInstance("user").getString(this,"userId");
            patientName = PrefsHelper.getInstance("user").getString(this,"patientName");
            age = PrefsHelper.getInstance("user").getString(this,"age");
            // -1 marks "no hospital given", which setupPayPage and onActivityResult test for.
            intentHospitalId = getIntent().getIntExtra("hospitalId",-1);
            hospitalName = getIntent().getStringExtra("hospitalName");
            cityId = getIntent().getStringExtra("city_id");
      }
	
	  /**
	   * 刷新处方列表更新时间
	   */
	  final void refreshUpdateTime(){
			
			// The pull-to-refresh label shows the current time as month-day hour:minute.
			String time = formatTime(System.currentTimeMillis());
			refreshLayout.setLastUpdatedLabel(time);
		}
	  
	  /**
	   * Needs payPageView already inflated. Title and back button come from the activity layout,
	   * total and settle button from footerView, and the rest from payPageView.
	   */
	  protected void bindPayViews()
	  {
		     titleText = (TextView)findViewById(R.id.titletext);
	         backButton = (ImageView)findViewById(R.id.btn_back);
	         selectHospitalLayout = (LinearLayout)payPageView.findViewById(R.id.select_hospital);
	  
	         // Inflated here and attached as the list footer in setupPayPage, so the total and
	         // settle button scroll with the fee rows.
	         footerView = View.inflate(this,R.layout.recipe_foot_view,null);
			
	         patientNameView = (TextView)payPageView.findViewById(R.id.patientName);
	  
	         ageView =  (TextView)payPageView.findViewById(R.id.age);
			
			 totalMoneyView = (TextView)footerView.findViewById(R.id.total_money);
			 
			 hospitalNameView = (TextView)payPageView.findViewById(R.id.hospital_name);
			 
	         settleButton = (Button)footerView.findViewById(R.id.jiesuan);
	         
			//选择医院的dialog视图
			hospitalDialogView = View.inflate(this,R.layout.mypay_hospital_dialog,null);
			hospitalListView = (ListView)hospitalDialogView.findViewById(R.id.select_hospital);
			
			payList = (ExpandableListView)payPageView.findViewById(R.id.refreshable_view);
			//空布局
		     emptyLayout = (LinearLayout)payPageView.findViewById(R.id.empty);
		     emptyLayout2 = (LinearLayout)payPageView.findViewById(R.id.empty2);
	  }
	  
	    /**
	     * 改变费用总数
	     */
	    double totalPrice = 0d;
	    DecimalFormat priceFormat = new DecimalFormat("0.00");
		@Override
		public void onAmountChanged(double amount,boolean add){
			// An amount of -1 resets the sum. Otherwise the amount is added or removed: checking
			// 12.5 from 0 shows "12.50元", then unchecking 2.5 shows "10.00元".
			if(-1 == amount)
			{
				totalPrice = 0d;
				totalMoneyView.setText(String.valueOf(0d)+"元");
			} else {
				if (add)
				{
					totalPrice += amount;
				}
				else
				{
					totalPrice -= amount;
				}
				 totalMoneyView.setText(String.valueOf(priceFormat.format(totalPrice))+"元");
			}
		}
	  
	    /**
	     * 重置ListView的高度
	     * @param listView
	     */
	     public void setListViewHeight(ExpandableListView listView)
	     {   
	         // 获取ListView对应的Adapter   
	         ListAdapter listAdapter = listView.getAdapter();  
	         if (listAdapter == null) {   
	             return;  
	         }
	         int totalHeight = 0;   
	         // Measures every row the adapter exposes, which for an ExpandableListView means
	         // groups plus the children of expanded groups, and sums their heights.
	         for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目   
	             View listItem = listAdapter.getView(i, null, listView);   
	             listItem.measure(0, 0); // 计算子项View 的宽高   
	             totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度   
	         }   
	         ViewGroup.LayoutParams params = listView.getLayoutParams();   
	         // Adds one divider between each pair of rows. For example, three 60px rows with a 2px
	         // divider give 180 + 2*2 = 184. The full height lets the list sit inside the outer
	         // ScrollView without its own scrolling.
	         params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));   
	         // listView.getDividerHeight()获取子项间分隔符占用的高度   
	         // params.height最后得到整个ListView完整显示需要的高度   
	         listView.setLayoutParams(params);   
	    }   
	     
	     /**
	      * 页面消息处理
	      */
	     Handler handler = new PayHandler(this);
	    
	/**
	 * Must run after loadUserAndIntent and bindPayViews, since it reads the user fields and the
	 * bound views.
	 */
	protected void setupPayPage()
	{
		//设置标题文本
		titleText.setText("我的缴费处方");
		
		//患者名称
		patientNameView.setText(patientName);
		
		//年龄
		ageView.setText(age);
		
		backButton.setOnClickListener(this);
		
		settleButton.setOnClickListener(this);
		
		selectHospitalLayout.setOnClickListener(this);
		
		//初始化选择医院dialog
		hospitalDialog = new Dialog(this,R.style.mydialog);
		
		hospitalDialog.setContentView(hospitalDialogView);
		
		fees = new ArrayList<HospitalFee>();
		
		//初始化收费条目适配器
		feeAdapter = new HospitalFeeAdapter(this,fees,this);
		
		//为ListView添加FooterView
		payList.addFooterView(footerView);
		
		payList.setAdapter(feeAdapter);
		
		payList.setOnGroupClickListener(this);
		
		payList.setOnChildClickListener(this);
		
		payList.setOnGroupExpandListener(this);
		
		payList.setOnGroupCollapseListener(this);
		
		hospitalListView.setOnItemClickListener(this);
		
		feesByGroup = new HashMap<Integer,List<HospitalFee>>();
		
		hospitals = new ArrayList<Hospital>();
		
		hospitalAdapter = new ArrayAdapter<Hospital>(this, R.layout.item_daozhen, R.id.daozhen,hospitals);
		
		hospitalListView.setAdapter(hospitalAdapter);
		//首先判断userId是否为空,如果不为空则判断cardId是否为空
		if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId))
		{
			LoadingDialog.setShowing(true);
			
			((TextView)findViewById(R.id.no_net)).setHint("为防止您的隐私泄露，请先进行准实名认证!");
			emptyLayout.setVisibility(View.VISIBLE);
			
			emptyLayout2.setVisibility(View.VISIBLE);
			payList.setVisibility(View.GONE);
			 //启动认证对话框
			realNameDialog.show();
			 
		}else if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardId))
		{
			// A hospital passed in the intent skips the hospital list and network check and
			// fetches its fees directly.
			if(-1 != intentHospitalId)
			{//如果传入了医院，则获取本人在该医院的处方列表
				hospitalNameView.setText(hospitalName);
				currentHospitalId = intentHospitalId;
				new FeeListTask(this).execute(userId,""+currentHospitalId);
			}else 
			   //判断网络是否可用
				if(!NetUtils.hasNetwork(this))
				{
					((TextView)findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
					emptyLayout.setVisibility(View.VISIBLE);
					refreshLayout.finishRefresh();
				}else {
					LoadingDialog.setShowing(true);
					//获取医院列表
					new HospitalTask(this).execute(cityId,"2","1","10");
				} 
			
			// bindFlag is read from preferences in loadUserAndIntent; "1" hides the second empty
			// hint.
			if("1".equals(bindFlag))
			{
				emptyLayout2.setVisibility(View.GONE);
			}else {
				emptyLayout2.setVisibility(View.VISIBLE);
			}
		}else if(TextUtils.isEmpty(cardId))
		{
			handler.sendEmptyMessage(1);
		}
		
	}
	
	/**
	 * 绑定布局视图
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acitivty_mypayoutner);
		
		realNameDialog = new AuthHintView(this);
		
		refreshLayout = (PullToRefreshScrollView)findViewById(R.id.outner);
		
		//设置刷新监听器
		refreshLayout.setOnRefreshListener(new PayRefreshListener(this));
		
		//初始化视图
		payPageView = View.inflate(this, R.layout.activity_mypay2,null);
	
		contentLayout = (LinearLayout)payPageView.findViewById(R.id.linear);
		
		// The page is added into the pull-to-refresh view's own ScrollView. Fill-viewport lets a
		// short page still fill the screen.
		scrollView = (ScrollView)refreshLayout.getRefreshableView();
		
		scrollView.setVerticalScrollBarEnabled(false);
		
		scrollView.setFillViewport(true);
		
		scrollView.addView(payPageView);
		
		 //更新加载时间
		refreshUpdateTime();
		
		// The order matters: user data first, then views, then setupPayPage, which uses both.
		// realNameDialog is created above because setupPayPage may show it.
		loadUserAndIntent();
		
		bindPayViews();
		
        setupPayPage();
        
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	//onclick事件处理
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			case R.id.jiesuan:
                 
                 // The selected fee numbers live in the adapter, not in this activity.
                 if(0 == feeAdapter.selectedFeeNos.size())
                 {
                	 Toast.makeText(this,"至少勾选一项！",Toast.LENGTH_SHORT).show();
                	 return;
                 }
                 
                 StringBuilder builder = new StringBuilder();
                 
                 for(String feeNo : feeAdapter.selectedFeeNos)
                 {
                	  builder.append(feeNo).append(",");
                 }
                 
                 // Joins the fee numbers and drops the trailing comma: {"A1","B2"} becomes
                 // "A1,B2,", then "A1,B2".
                 String str = builder.substring(0, builder.lastIndexOf(",")).toString();
                 
                 OrderBean ob = new OrderBean();
                 ob.setObjectId(str);
                 // The total is sent with two decimals, the same format as the footer label.
                 ob.setPoAllPrice(new StringBuilder().append(priceFormat.format(totalPrice)).toString());
                 ob.setPoType("5");
                 ob.setPoState("0");
                 ob.setUserId(userId);
                 ob.setHospitalId(currentHospitalId+"");
                 ob.setIsOpenAlipay(isOpenAlipay);
                 
                 // Re-read from preferences at click time; this local shadows the field loaded at
                 // start.
                 String bindFlag = PrefsHelper.getInstance("user").getString(MyPayActivity.this,"bindFlag");
                 String vistCardNum = PrefsHelper.getInstance("user").getString(MyPayActivity.this,"visitCardNum");
                 // Only a bound user with a visit card number goes through PreSettleTask; everyone
                 // else goes straight to PayResultActivity with the order.
                 if(TextUtils.equals("1", bindFlag) && !TextUtils.isEmpty(vistCardNum))
                 {
                	ob.setBindFlag(1);
                	new PreSettleTask(this).execute(ob.getUserId()+"",ob.getHospitalId()+"",str,"450113003","155","00013003-00000155-201509172026443915","000C2903580B|50|",vistCardNum);
                 }else {
                	 Intent intent = new Intent(this,PayResultActivity.class);
                	 ob.setBindFlag(0);
                	 intent.putExtra("ob",ob);
                     startActivity(intent);
                     finish();
                 }
				
			break;
			case R.id.select_hospital:
                 // The picker opens only after the hospital list has loaded and when no hospital
                 // was fixed by the intent.
                 if( hospitals.size() > 0 && intentHospitalId == -1)
                 {
                     hospitalDialog.show();
                 }
			break;
			case R.id.btn_back:
				finish();
			break;
			default:
			break;
		}
		
	}

	//条目点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		//如果单击了选择医院的dialog
		if(parent.getAdapter().equals(hospitalAdapter))
		{
			//获取医院名称
			String hospitalName = hospitals.get(position).getName();
			
			//记录当前对应数据库中的医院id
			currentHospitalId = hospitals.get(position).getHospitalId();
			
			//记录医院是否开通支付宝
			isOpenAlipay = hospitals.get(position).getIsOpenAlipay();
			
			//为头部的医院名称TextView设置数据
			hospitalNameView.setText(hospitalName);
			
			//清空选择项
			feeAdapter.clearSelection();
			
			// The old selection is cleared before fetching the new hospital's fees, so fee numbers
			// from the previous hospital are not carried into the order.
			LoadingDialog.setShowing(true);
			//根据选择医院更新收费列表
			new FeeListTask(this).execute(userId,""+currentHospitalId);
			
			if(hospitalDialog.isShowing())
				hospitalDialog.dismiss();
			}
	}

	/**
	 * Returning false leaves expand and collapse to the default group click handling.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		return false;
	}

	/**
	 * A child click collapses its group; the return value of collapseGroup reports whether the
	 * click was handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		  return payList.collapseGroup(groupPosition);
	}

	/**
	 * Expanding or collapsing changes the visible row count, so the fixed list height is
	 * recomputed each time.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		   setListViewHeight(payList);
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		   setListViewHeight(payList);
	}
	
	
	/**
	 * Request 201 is the real-name verification; on RESULT_OK the user data is reloaded and the
	 * page is rebuilt along the same branches as setupPayPage.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 201)
         {//进行准实名认证
			switch (resultCode) {
			case RESULT_OK:
				
				//读取用户信息
				loadUserAndIntent();
				
				if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardId))
				{//用户id不为空且卡号不为空
						//为患者名称,年龄赋值
						patientNameView.setText(this.patientName);
					    ageView.setText(this.age);
					    
					    LoadingDialog.setShowing(true);
					    
					    // The intent-hospital path returns early, so the network check and
					    // hospital list below are skipped.
					    if(-1 != intentHospitalId)
					    {//如果传入了医院，则获取本人在该医院的处方列表
							hospitalNameView.setText(hospitalName);
							currentHospitalId = intentHospitalId;
							new FeeListTask(this).execute(userId,""+currentHospitalId);
							return ;
						}
					    
					    //判断网络是否可用
						if(!NetUtils.hasNetwork(this))
						{
							((TextView)findViewById(R.id.no_net)).setHint("当前网络不可用，请检查网络设置!");
							emptyLayout.setVisibility(View.VISIBLE);
							payList.setVisibility(View.GONE);
							refreshLayout.finishRefresh();
						}else {
							//获取医院列表
							new HospitalTask(this).execute(cityId,"2","1","10");
						} 
				}else if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId))
				{
					// Still no user and no card after verification: the screen closes.
					finish();
				}else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(cardId))
				{
					((TextView)findViewById(R.id.no_net)).setHint("为防止您的隐私泄露，请先进行准实名认证!");
					emptyLayout.setVisibility(View.VISIBLE);
					payList.setVisibility(View.GONE);
					realNameDialog.show();	
				}
				break;
			default:
				break;
			}
		}
	}
}
