/*
 * Shows the detail screen for one order, which arrives as a serialized ProductOrder in the
 * launching Intent, and lets the user pay for it, delete it or go back. onCreate sets the layout,
 * initViews looks up the views and inflates the delete-confirmation view, and fillData then builds
 * the dialogs and the payment helper, wires the listeners and fills the screen. fillData reads the
 * fields that initViews sets, so initViews must run first. The order type decides which detail
 * block is made visible and filled. The order, process, callback and pay-type codes choose the
 * status, refund and pay-method texts and whether the pay button shows.
 */
package com.ralmetia;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.pay.PaymentHelper;
import com.jq.ralmetia.adapter.HospitalFeeItemAdapter;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.HospitalFeeItem;
import com.jq.ralmetia.bean.ProductOrder;
import com.jq.ralmetia.net.ApiClient;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageView backButton;

	TextView poStateText;
	private TextView hospitalNameText;
	private TextView typeText;
	private TextView allPriceText,poNoText,payTimeText,payTypeText;
	
	TextView payButton;
	private TextView orderTypeText;
	/**
	 * Set in fillData from the order type and later passed to the payment call; it stays null for
	 * type codes outside 1 to 5.
	 */
	private String orderTypeName;
	
	private TextView deleteButton;
	

	ProductOrder productOrder;
	
	/**
	 * Inflated once in initViews and reused as the content of confirmDialog; its title and tip are
	 * rewritten each time delete is tapped.
	 */
	private View deleteDialogView;
	private TextView delYesButton,delNoButton;
	private Dialog confirmDialog;
	
	private PaymentHelper paymentHelper=null;
	/**
	 * Created with this activity when the activity is constructed, then handed to PaymentHelper in
	 * fillData.
	 */
	private Handler handler=new OrderPayHandler(this);
	
	LoadingDialog customView;
	
	/**
	 * Refund-state row and its label; fillData hides both unless the order is in the
	 * payment-failed state.
	 */
	private TextView callbackStateText, callbackStateTitleText;

	/**
	 * Only looks up views and must run before fillData, which reads each of these fields; the
	 * delete view is inflated without a parent because it later becomes a Dialog's content.
	 */
	protected void initViews() {
		titleText=(TextView)findViewById(R.id.titletext);
		backButton=(ImageView)findViewById(R.id.btn_back);		
		poStateText=(TextView)findViewById(R.id.poState);	
		hospitalNameText=(TextView)findViewById(R.id.hospital_name);	
		typeText=(TextView)findViewById(R.id.type);
		allPriceText=(TextView)findViewById(R.id.poAllPrice);
		
		payTypeText=(TextView)findViewById(R.id.zffs);
		poNoText=(TextView)findViewById(R.id.poNo);
		payTimeText=(TextView)findViewById(R.id.poPayTime);
		
		orderTypeText=(TextView)findViewById(R.id.order_type);
		payButton=(TextView)findViewById(R.id.pay);
		
		deleteButton = (TextView) findViewById(R.id.deleted);
		deleteDialogView = View.inflate(this, R.layout.dialog_del_news, null);
		delYesButton = (TextView)deleteDialogView.findViewById(R.id.del_yes);
		delNoButton = (TextView)deleteDialogView.findViewById(R.id.del_no);
		
		callbackStateText=(TextView)findViewById(R.id.callbackState);
		callbackStateTitleText=(TextView)findViewById(R.id.callbackState_t);
	}

	protected void fillData() {
		titleText.setText("订单详情");
		
		// Built here, before any listener that could open it is attached.
		confirmDialog = new Dialog(this,R.style.mydialog);
		confirmDialog.setContentView(deleteDialogView);
		
		paymentHelper=new PaymentHelper(this,handler);
		
		delYesButton.setOnClickListener(this);
		delNoButton.setOnClickListener(this);
		
		
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		
		// fillData dereferences the order straight away, so the "productOrder" extra must be
		// present.
		productOrder=(ProductOrder)getIntent().getSerializableExtra("productOrder");
		// Formats the price to two decimals with a yuan suffix, so 12.5 becomes "12.50元".
		allPriceText.setText(String.format("%.2f", productOrder.getPoAllPrice())+"元");
		
		// Any exception while reading the hospital name is swallowed, and the field keeps its
		// layout text.
		try{
			hospitalNameText.setText(productOrder.getHospital().getName());
		}catch(Exception ex){}
		
		// Each handled type code shows its own detail block and fills it; type 2 only sets the
		// type name, and any other code leaves orderTypeName null.
		switch(productOrder.getPoType())
		{
			case 1://医院产品
				orderTypeName="医院产品";
				orderTypeText.setText(orderTypeName);
				TextView hpName=(TextView)findViewById(R.id.hpName);
				TextView hpPrice=(TextView)findViewById(R.id.hpPrice);
				TextView hpCount=(TextView)findViewById(R.id.hpCount);
				TextView effectDate=(TextView)findViewById(R.id.effectDate);
				TextView validityDate=(TextView)findViewById(R.id.validityDate);
				TextView hpAbstract=(TextView)findViewById(R.id.hpAbstract);
				LinearLayout hp_product_content=(LinearLayout)findViewById(R.id.hp_product_content);
				hp_product_content.setVisibility(View.VISIBLE);
				if(productOrder.getHospitalProduct()!=null){
					// Replaces the hospital name set above with the name of the product's own
					// hospital.
					hospitalNameText.setText(productOrder.getHospitalProduct().getHospital().getName());
					hpName.setText(productOrder.getHospitalProduct().getHpName());
					hpPrice.setText(String.format("%.2f", productOrder.getHospitalProduct().getHpDisPrice())+"元");
					effectDate.setText(productOrder.getHospitalProduct().getEffectDate());
					validityDate.setText(productOrder.getHospitalProduct().getValidityDate());
					hpAbstract.setText(productOrder.getHospitalProduct().getHpAbstract());
				}
				// Set outside the null check, so the count shows even when there is no product.
				hpCount.setText(""+productOrder.getHpCount());
				break;
			case 2://协医医疗
				orderTypeName="协医医疗";
				orderTypeText.setText(orderTypeName);
				break;
			
			case 3://挂号订单
				orderTypeName="挂号订单";
				orderTypeText.setText(orderTypeName);
				TextView number=(TextView)findViewById(R.id.number);
				TextView phone=(TextView)findViewById(R.id.phone);
				TextView sourceDate=(TextView)findViewById(R.id.sourceDate);
				TextView room=(TextView)findViewById(R.id.room);
				TextView doctor=(TextView)findViewById(R.id.doctor);
				TextView type=(TextView)findViewById(R.id.type);
				TextView money=(TextView)findViewById(R.id.money);
				TextView visitAddress=(TextView)findViewById(R.id.visitAddress);
				TextView takeAddress=(TextView)findViewById(R.id.takeAddress);
				LinearLayout ll=(LinearLayout)findViewById(R.id.yuyue_content);
				ll.setVisibility(View.VISIBLE);
				
				// One try covers the whole block, so the first missing part (user, doctor or
				// register record) stops the remaining fields from being filled and only prints
				// the trace.
				try{
					number.setText(productOrder.getUser().getCardId());
					phone.setText(productOrder.getUser().getMobileNo());
					
					room.setText(productOrder.getDoctor().getDepartment().getName());
					doctor.setText(productOrder.getDoctor().getName());
					type.setText(productOrder.getDoctor().getDepartment().getName());
					money.setText(String.format("%.2f", productOrder.getPoAllPrice())+"元");
					
					String _sourceDate=productOrder.getRegisterRecord().getSourceDate();
					// Appends a period of day to the date: time type 1 gives morning, 2 afternoon
					// and 3 evening; any other value leaves the bare date.
					switch(productOrder.getRegisterRecord().getSourceTimeType()){
					case 1:
						_sourceDate=_sourceDate+" 上午";
						break;
					case 2:
						_sourceDate=_sourceDate+" 下午";
						break;
					case 3:
						_sourceDate=_sourceDate+" 晚上";
						break;
					}
					sourceDate.setText(_sourceDate);
					visitAddress.setText(productOrder.getRegisterRecord().getVisitAddress()+"");
					takeAddress.setText(productOrder.getRegisterRecord().getTakeAddress()+"");
				}catch(Exception ex){
					ex.printStackTrace();
				}
				break;
			case 4://医生问诊
				orderTypeName="医生问诊";
				orderTypeText.setText(orderTypeName);
				LinearLayout consult_content=(LinearLayout)findViewById(R.id.consult_content);
				TextView hospitalName=(TextView)findViewById(R.id.consult_hospital_name);
				TextView doctorName=(TextView)findViewById(R.id.doctor_name);
				
				TextView interrogationTypeText=(TextView)findViewById(R.id.interrogationType);
				consult_content.setVisibility(View.VISIBLE);
				try{
					hospitalName.setText(productOrder.getDoctor().getDepartment().getHospital().getName()+"  "+productOrder.getDoctor().getDepartment().getName());
					doctorName.setText(productOrder.getDoctor().getName());
					
					// The type is turned into a string before comparing, so 1, 2 and 3 map to
					// image-text, phone and video consultation; any other value leaves the field
					// unchanged.
					if("1".equals(""+productOrder.getUserInterrogation().getInterrogationType()))
						interrogationTypeText.setText("图文咨询");
					else if("2".equals(""+productOrder.getUserInterrogation().getInterrogationType()))
						interrogationTypeText.setText("电话咨询");
					else if("3".equals(""+productOrder.getUserInterrogation().getInterrogationType()))
						interrogationTypeText.setText("视频咨询");
						
				}catch(Exception ex){
					ex.printStackTrace();
				}
				break;
			// The fee block is filled and shown only when the order has at least one fee; the
			// items of every fee are merged into one list for a single adapter.
			case 5:
				LinearLayout jiaofei_content=(LinearLayout)findViewById(R.id.jiaofei_content);
				TextView patientName = (TextView)findViewById(R.id.patientName);
				TextView patientNo = (TextView)findViewById(R.id.patientNo);
				TextView sex = (TextView)findViewById(R.id.sex);
				TextView age = (TextView)findViewById(R.id.age);
				TextView dispensaryWin = (TextView)findViewById(R.id.dispensaryWin);
				TextView guidelinesInfo = (TextView)findViewById(R.id.guidelinesInfo);
				ImageView code_image = (ImageView)findViewById(R.id.code_image);
				orderTypeName = "医院缴费";
				orderTypeText.setText(orderTypeName);
				
				List<HospitalFee> hospitalFees = productOrder.getHospitalFee();
				if(hospitalFees != null && hospitalFees.size()!=0){
					List<HospitalFeeItem> hospitalFeeItems_all = new ArrayList<HospitalFeeItem>();
					for(HospitalFee hospitalFee : hospitalFees){
						List<HospitalFeeItem> hospitalFeeItems = hospitalFee.getHospitalFeeItem();
						for(HospitalFeeItem hospitalFeeItem : hospitalFeeItems){
							hospitalFeeItems_all.add(hospitalFeeItem);
						}
					}
					HospitalFeeItemAdapter hospitalFeeItemAdapter = new HospitalFeeItemAdapter(this, hospitalFeeItems_all);
					ListView order_content_list=(ListView)findViewById(R.id.order_content_list);
					order_content_list.setAdapter(hospitalFeeItemAdapter);
					
					ImageLoader imageLoader = ImageLoader.getInstance();
					// No memory or disc cache, RGB_565 pixels and no scaling; both code images use
					// these options.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisc(false)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.NONE)
					.build();
					
					// The patient fields share one try, so an exception stops the rest; sex 0
					// shows female, any other value shows male, and the age gets a 岁 suffix.
					try{
						patientNo.setText(productOrder.getPatientNo());
						dispensaryWin.setText(productOrder.getDispensaryWin()==null?"":productOrder.getDispensaryWin().trim());
						guidelinesInfo.setText(productOrder.getGuidelinesInfo()==null?"":productOrder.getGuidelinesInfo().trim());
						patientName.setText(productOrder.getPatientName());
						age.setText(productOrder.getAge()+"岁");
						sex.setText(productOrder.getSex()==0?"女":"男");
						
					}catch(Exception ex){}
					
					// The same URL, base address plus the order's code path, loads both the inline
					// code image and the enlarged one.
					imageLoader.displayImage(ApiClient.baseUrl+productOrder.getMedicalCodePath(), code_image, options);
					
					
					View customView = (View)View.inflate(OrderDetail.this, R.layout.bar_code_dialog, null);
					
					final Dialog barCodeDialog = new Dialog(OrderDetail.this,R.style.mydialog);
					ImageView image = (ImageView)customView.findViewById(R.id.image);
					imageLoader.displayImage(ApiClient.baseUrl+productOrder.getMedicalCodePath(), image, options);
					
					// enlarged code image spans the screen width at a 150:60 ratio
					int screenWidth = DensityUtil.getScreenWidth(OrderDetail.this);
					// Multiplying before dividing keeps precision: a 1080-pixel width gives
					// 1080*60/150 = 432, while dividing first would give 7*60 = 420.
					int screenHeight = screenWidth * 60/150;
					RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
					image.setLayoutParams(imageParams);

					barCodeDialog.setContentView(customView);
					
					// The enlarged-code dialog is handed to the click listener on the inline code
					// image.
					code_image.setOnClickListener(new DialogClickListener(this, barCodeDialog));
					
					order_content_list.setVisibility(View.VISIBLE);
					jiaofei_content.setVisibility(View.VISIBLE);
					
					// Called after the adapter is set and the list is made visible.
					ShouYeActivity.setListViewHeight(order_content_list);
				}
			// Case 5 has no break and falls into default, which only breaks.
			default:
				break;
		}
		
		// The refund rows start hidden, and only the payment-failed branch shows them.
		callbackStateText.setVisibility(View.GONE);
		callbackStateTitleText.setVisibility(View.GONE);
		// Branches are tested in order. poState 1 with process state "1" reads as complete, with
		// "" or "0" as processing, and with getProcessStates() above 1 as failed. A poState 1 that
		// matches none of these reaches the later success branch. Codes 8 and 9 show expired and
		// cancelled, and other codes leave the text unchanged.
		if(productOrder.getPoState()==1&&"1".equals(productOrder.getProcessState())){
			poStateText.setText("支付完成");
		}else if(1 ==productOrder.getPoState()&&
				("".equals(productOrder.getProcessState())||"0".equals(productOrder.getProcessState()))){
			poStateText.setText("支付处理中");
		}else if(productOrder.getPoState()==1&&productOrder.getProcessStates()>1){
			poStateText.setText("支付失败");
			callbackStateText.setVisibility(View.VISIBLE);
			callbackStateTitleText.setVisibility(View.VISIBLE);
			
		}else if("0".equals(productOrder.getPoState()+"")){
			poStateText.setText("未支付");
			// The pay button is offered only for unpaid orders that are not registrations and
			// whose hospital has IsOpenAlipay equal to "1"; its click listener is attached only
			// here.
			if(productOrder.getPoType()!=3){	//不是挂号产品
				if(productOrder.getHospital()!=null&&"1".equals(productOrder.getHospital().getIsOpenAlipay()))	//开通了支付宝支付
				{
					payButton.setVisibility(View.VISIBLE);
					payButton.setOnClickListener(this);
				}else
					payButton.setVisibility(View.GONE);
			}else				//挂号
				payButton.setVisibility(View.GONE);
		}else if("1".equals(productOrder.getPoState()+""))
			poStateText.setText("支付成功");
		else if("8".equals(productOrder.getPoState()+""))
			poStateText.setText("过期");
		else if("9".equals(productOrder.getPoState()+""))
			poStateText.setText("取消");
		poNoText.setText(productOrder.getPoNo());
		payTimeText.setText(productOrder.getPoPayTime());
		// 1 shows refund success, 2 refund failure, and any other value refund in progress; the
		// text is always set, but the row is visible only in the failed state.
		if(productOrder.getCallbackState() == 1){
			callbackStateText.setText("回退成功");
		}else if(productOrder.getCallbackState() == 2){
			callbackStateText.setText("回退失败");
		}else{
			callbackStateText.setText("回退中");
		}
		
		// Pay types 3 (pay at hospital) and 4 (insurance account) also hide the pay button,
		// overriding the unpaid branch above.
		if("1".equals(productOrder.getPoPayType()+""))
			payTypeText.setText("银联支付");
		else if("2".equals(productOrder.getPoPayType()+""))
			payTypeText.setText("支付宝");
		else if("3".equals(productOrder.getPoPayType()+""))
		{
			payTypeText.setText("到医院支付");
			payButton.setVisibility(View.GONE);
		}else if("4".equals(productOrder.getPoPayType()+""))
		{
			payTypeText.setText("医保账户支付");
			payButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new dialog on each call; the confirm button gets a ConsultClickListener for this
	 * activity, and the close button only dismisses the dialog.
	 */
	public void showPaySuccessDialog(){
		final Dialog pccessDialog = new Dialog(this,R.style.MyDialog);
		pccessDialog.setContentView(R.layout.dialog_gotomsg);
		ImageButton btn_off = (ImageButton)pccessDialog.findViewById(R.id.fiss);
		Button btn_ok =(Button)pccessDialog.findViewById(R.id.dialog_y);
		TextView text_sub = (TextView)pccessDialog.findViewById(R.id.text_sub);
		text_sub.setText("支付成功\n进入我的咨询列表查看");
		btn_ok.setOnClickListener(new ConsultClickListener(OrderDetail.this));
		btn_off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pccessDialog.dismiss();
			}
		});
		pccessDialog.show();
	}
	
	@Override
	public void onClick(View view) {
		// One listener serves the back, pay, delete and both confirmation buttons, dispatching on
		// the view id.
		switch(view.getId()){
			case R.id.btn_back:
				finish();
				break;
			case R.id.pay:
				// Pays only when the order has a hospital with a non-null private key, otherwise a
				// long toast reports a payment info error; the total is passed in its string form
				// and orderTypeName fills two arguments.
				if(productOrder.getHospital()!=null&&productOrder.getHospital().getPrivateRSA()!=null)
					paymentHelper.pay(orderTypeName,orderTypeName, productOrder.getPoAllPrice()+"", productOrder.getPoNo(), productOrder.getHospital().getCooperationId(), 
						productOrder.getHospital().getReceivablesNo(), productOrder.getHospital().getNotifyUrl(), 
						productOrder.getHospital().getPrivateRSA());
				else
					Toast.makeText(this, "医院支付信息出错！！", Toast.LENGTH_LONG).show();
				break;
			case R.id.deleted:
				TextView title = (TextView)deleteDialogView.findViewById(R.id.title);
				TextView del_tip = (TextView)deleteDialogView.findViewById(R.id.del_tip);
				title.setText("删除订单");
				del_tip.setText("确定删除此订单吗?");
				// Tags the shared dialog view before the confirmation is shown.
				deleteDialogView.setTag("del_sin");
				confirmDialog.show();
				break;
			case R.id.del_yes:
				// Dismisses the dialog first, then starts DeleteOrderTask with the order id as a
				// string.
				confirmDialog.dismiss();
				new DeleteOrderTask(this).execute(productOrder.getPoId()+"");
				break;
			case R.id.del_no:
				confirmDialog.dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up views in it.
		setContentView(R.layout.activity_order_details);
		initViews();
		fillData();
	}

}
