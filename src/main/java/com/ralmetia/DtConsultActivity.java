/*
 * Shows a doctor's three consultation options (image-and-text, video and phone) and starts an
 * order for the one tapped. onCreateView reads the DoctorBean from the arguments and only then
 * calls initViews. initViews dereferences it while binding views, giving each option its open or
 * closed look and printing its price. An option's flag must equal 1 for it to count as open, and
 * onClick checks that flag again, because all three layouts take clicks either way. For an open
 * option, onClick fills an OrderBean from the doctor and the "user" preferences and passes it to
 * ZxsqActivity.
 */
package com.ralmetia;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.OrderBean;
import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.util.PrefsHelper;

/**
 * Doctor Consult
 * 
 */
public class DtConsultActivity extends Fragment implements View.OnClickListener {

	private LinearLayout chartArtLayout;  //图文咨询
	private LinearLayout videoLayout;     //视频咨询
	private LinearLayout telLayout;     //电话咨询
	private ImageView picImage;
	private ImageView videoImage;
	private ImageView phoneImage;
	private TextView chartArPriceText;
	private TextView videoPriceText;
	private TextView telPriceText;
	private TextView chartArOldPriceText;
	private TextView videoOldPriceText;
	private TextView telOldPriceText;
	private LinearLayout chartArPriceLayout0;
	private LinearLayout chartArPriceLayout1;
	private LinearLayout telPriceLayout0;
	private LinearLayout telPriceLayout1;
	private LinearLayout videoPriceLayout0;
	private LinearLayout videoPriceLayout1;
	/**
	 * Set in onCreateView before initViews; both initViews and onClick use it without a null
	 * check.
	 */
	private DoctorBean doctor = null;

	protected void initViews(View view) {
		chartArtLayout = (LinearLayout) view.findViewById(R.id.chartArtConsult);
		videoLayout = (LinearLayout) view.findViewById(R.id.videoConsult);
		telLayout = (LinearLayout) view.findViewById(R.id.telConsult);


		picImage = (ImageView) view.findViewById(R.id.pic);
		videoImage = (ImageView) view.findViewById(R.id.video);
		phoneImage = (ImageView) view.findViewById(R.id.phon);

		chartArPriceText = (TextView) view.findViewById(R.id.chartArPrice);
		videoPriceText = (TextView) view.findViewById(R.id.videoPrice);
		telPriceText = (TextView) view.findViewById(R.id.telPrice);

		chartArOldPriceText = (TextView) view.findViewById(R.id.chartArPrice_h);
		videoOldPriceText = (TextView) view.findViewById(R.id.videoPrice_h);
		telOldPriceText = (TextView) view.findViewById(R.id.telPrice_h);
		//加上横线
		chartArOldPriceText.getPaint().setFlags(chartArOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// OR-ing into the current flags adds the strike-through and keeps whatever paint flags the
		// view already had.
		videoOldPriceText.getPaint().setFlags(videoOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		telOldPriceText.getPaint().setFlags(telOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Each option has two price layouts: layout 0 shows when the option is open and layout 1
		// when it is not. After the checks below, exactly one of each pair is visible.
		chartArPriceLayout0 = (LinearLayout) view.findViewById(R.id.chartArPrice_l0);
		chartArPriceLayout1 = (LinearLayout) view.findViewById(R.id.chartArPrice_l1);
		telPriceLayout0 = (LinearLayout) view.findViewById(R.id.telPrice_l0);
		telPriceLayout1 = (LinearLayout) view.findViewById(R.id.telPrice_l1);
		videoPriceLayout0 = (LinearLayout) view.findViewById(R.id.videoPrice_l0);
		videoPriceLayout1 = (LinearLayout) view.findViewById(R.id.videoPrice_l1);
		chartArtLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		// Only the value 1 counts as open; 0 or any other number shows the _no image and layout 1.
		if (doctor.getChartArtConsult() != 1) {
			
			picImage.setImageResource(R.drawable.pic_no);
			chartArPriceLayout0.setVisibility(View.GONE);
			chartArPriceLayout1.setVisibility(View.VISIBLE);
		}else {
			chartArPriceLayout0.setVisibility(View.VISIBLE);
			chartArPriceLayout1.setVisibility(View.GONE);
		}
		if (doctor.getVideoConsult()!=1) {
			videoPriceLayout0.setVisibility(View.GONE);
			videoPriceLayout1.setVisibility(View.VISIBLE);
			videoImage.setImageResource(R.drawable.video_no);
		}else {
			videoPriceLayout0.setVisibility(View.VISIBLE);
			videoPriceLayout1.setVisibility(View.GONE);
		}
		if (doctor.getTelConsult()!=1) {
			telPriceLayout0.setVisibility(View.GONE);
			telPriceLayout1.setVisibility(View.VISIBLE);
			phoneImage.setImageResource(R.drawable.phon_no);
		}else {
			telPriceLayout0.setVisibility(View.VISIBLE);
			telPriceLayout1.setVisibility(View.GONE);
		}
		// String.format uses the default locale, so a price of 50 shows as "50.00元", though some
		// locales print a comma as the decimal separator.
		chartArPriceText.setText(String.format("%.2f", doctor.getChartArPrice())+ "元");
		videoPriceText.setText(String.format("%.2f", doctor.getVideoPrice())+ "元");
		telPriceText.setText(String.format("%.2f", doctor.getTelPrice())+ "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chartArtConsult:  //图文
			// The flag is tested again here because the layout's listener is set whatever the
			// flag.
			if (doctor.getChartArtConsult() == 1) {
				OrderBean ob=new OrderBean();
				ob.setHospital(doctor.getDepartment().getHospital().getName());
				ob.setIsOpenAlipay(doctor.getDepartment().getHospital().getIsOpenAlipay());
				ob.setRoom(doctor.getDepartment().getName());
				ob.setName(doctor.getName());
				ob.setTime(DateUtil.getCurrentTime());
				// Money and PoAllPrice come from plain string concatenation, not the two-decimal
				// format of the label, so a double price of 50 would become "50.0" here.
				ob.setMoney(doctor.getChartArPrice()+""); //总费用
				ob.setType("图文咨询");  //费别（咨询类型）
				ob.setDoctorId(doctor.getDoctorId()+"");
				ob.setHospitalId(doctor.getHospitalId()+"");
				// UserId is left blank and HpCount is fixed at one person.
				ob.setUserId("");
				ob.setHpCount("1");	 //人数
				ob.setPoAllPrice(doctor.getChartArPrice()+""); //总金额。
				ob.setDepartmentId(doctor.getDepartmentId()+"");
				ob.setPoState("0");
				ob.setPoPayType("");
				ob.setPoType("4");
				ob.setInterrogationType("1"); //咨询类型 1 图文咨询 2 电话咨询 3 视频咨询
				ob.setObjectId("3");
				// Age and patient name are read from the "user" preferences at click time, so they
				// reflect the values stored at that moment.
				ob.setAge(PrefsHelper.getInstance("user").getString(getActivity(),"age"));
				ob.setPeople(PrefsHelper.getInstance("user").getString(getActivity(),"patientName"));
				/*图文咨询*/
				Intent intent=new Intent(getActivity(),ZxsqActivity.class);
				// The order travels to ZxsqActivity as a Serializable extra under the key
				// "OrderBean".
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("OrderBean", ob);
				intent.putExtras(mBundle);
				getActivity().startActivity(intent);

			}else {
				// A closed option only shows a short toast; no order is built.
				Toast.makeText(getActivity(), "未开通图文咨询", Toast.LENGTH_SHORT).show();
			}
			break;
		// Same order fields as the image-and-text case, using the phone price and interrogation
		// type 2.
		case R.id.telConsult:
			if (doctor.getTelConsult()==1) {
				OrderBean ob=new OrderBean();
				ob.setHospital(doctor.getDepartment().getHospital().getName());
				ob.setIsOpenAlipay(doctor.getDepartment().getHospital().getIsOpenAlipay());
				ob.setRoom(doctor.getDepartment().getName());
				ob.setName(doctor.getName());
				ob.setTime(DateUtil.getCurrentTime());
				ob.setMoney(doctor.getTelPrice()+""); //总费用
				ob.setType("电话咨询");  //费别（咨询类型）
				ob.setDoctorId(doctor.getDoctorId()+"");
				ob.setHospitalId(doctor.getHospitalId()+"");
				ob.setUserId("");
				ob.setHpCount("1");	 //人数
				ob.setPoAllPrice(doctor.getTelPrice()+""); //总金额。
				ob.setDepartmentId(doctor.getDepartmentId()+"");
				ob.setPoState("0");
				ob.setPoPayType("");
				ob.setPoType("4");
				ob.setInterrogationType("2"); //咨询类型 1 图文咨询 2 电话咨询 3 视频咨询
				ob.setObjectId("3");
				ob.setAge(PrefsHelper.getInstance("user").getString(getActivity(),"age"));
				ob.setPeople(PrefsHelper.getInstance("user").getString(getActivity(),"patientName"));
				/*电话咨询*/
				Intent intent=new Intent(getActivity(),ZxsqActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("OrderBean", ob);
				intent.putExtras(mBundle);
				getActivity().startActivity(intent);
			}else {
				Toast.makeText(getActivity(), "未开通电话咨询", Toast.LENGTH_SHORT).show();
			}
			break;
		// Same fields again for video, using the video price and interrogation type 3.
		case R.id.videoConsult:
			if (doctor.getVideoConsult()==1) {
				OrderBean ob=new OrderBean();
				ob.setHospital(doctor.getDepartment().getHospital().getName());
				ob.setIsOpenAlipay(doctor.getDepartment().getHospital().getIsOpenAlipay());
				ob.setRoom(doctor.getDepartment().getName());
				ob.setName(doctor.getName());
				ob.setTime(DateUtil.getCurrentTime());
				ob.setMoney(doctor.getVideoPrice()+""); //总费用
				ob.setType("视频咨询");  //费别（咨询类型）
				ob.setDoctorId(doctor.getDoctorId()+"");
				ob.setHospitalId(doctor.getHospitalId()+"");
				ob.setUserId("");
				ob.setHpCount("1");	 //人数
				ob.setPoAllPrice(doctor.getVideoPrice()+""); //总金额。
				ob.setDepartmentId(doctor.getDepartmentId()+"");
				ob.setPoState("0");
				ob.setPoPayType("");
				ob.setPoType("4");
				ob.setInterrogationType("3"); //咨询类型 1 图文咨询 2 电话咨询 3 视频咨询
				ob.setObjectId("3");
				ob.setAge(PrefsHelper.getInstance("user").getString(getActivity(), "age"));
				ob.setPeople(PrefsHelper.getInstance("user").getString(getActivity(),"patientName"));
				/*视频咨询*/
				Intent intent=new Intent(getActivity(),ZxsqActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("OrderBean", ob);
				intent.putExtras(mBundle);
				getActivity().startActivity(intent);
			}else {
				Toast.makeText(getActivity(), "未开通视频咨询", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.activity_dt_consult, container, false);
		// Must run before initViews, which reads doctor's flags and prices right away.
		doctor  = (DoctorBean) getArguments().getSerializable("doctor");

		initViews(v);
		return v;
	}

}
