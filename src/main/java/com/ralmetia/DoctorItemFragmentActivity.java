/*
 * Builds a doctor's weekly booking timetable screen: for each entry in the DoctorBean list read
 * from the arguments, onCreateView adds a tab label to the bottom strip and a grid page to a
 * ViewPager. fillSchedule lays out each grid as a flat list of 32 cells (4 rows of 8). It then
 * overwrites the 21 slot cells from that entry's source list. A tab click reaches onClick, which
 * finds the tapped tab's position and turns the pager to that page. gridAdapter is replaced for
 * every page, so after the loop it holds the last page's adapter, and the final height calculation
 * measures that one.
 */
package com.ralmetia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jq.ralmetia.adapter.GhTableAdapter;
import com.jq.ralmetia.adapter.ViewPagerAdapter;
import com.jq.ralmetia.bean.DocNumSourceType;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.GhTableBean;
import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.util.DensityUtil;
import com.jq.ralmetia.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * doctor item fragment
 * 排班表
 */
public class DoctorItemFragmentActivity extends Fragment implements View.OnClickListener{
	private ViewPager viewPager;
	private ViewPagerAdapter adapter;
	private List<View> pageViews;// 存放viewpager
	/**
	 * One title TextView per tab, indexed the same as pageViews; only index 0 starts highlighted.
	 */
	TextView textViews[];
	/**
	 * Underline view per tab, parallel to textViews and coloured together with it.
	 */
	TextView lineTv[];
	/**
	 * Whole inflated tab views, compared by reference in onClick to turn a click into a page
	 * index.
	 */
	private View[] textViews1;
	private LinearLayout viewpagert;
	private RelativeLayout mainbottomR;
	/**
	 * Set from the arguments in onCreateView; its getObj() list gives the tab count and each tab's
	 * schedule.
	 */
	DoctorBean doctor = null;
	/**
	 * Adapter of the most recently filled grid; every fillSchedule call replaces it.
	 */
	private GhTableAdapter gridAdapter;

	/*排班表*/
	// 上午
	private int[] mainHead = { 9,10,11,12,13,14,15};
	// 下午
	private int[] afternoonHead = { 17,18,19,20,21,22,23};
	// 晚上
	private int[] nightHead = {  25, 26,27,28, 29,30,31};


	/**
	 * Creates the page list once; onCreateView clears it before refilling, so a recreated view
	 * does not double the pages.
	 */
	public DoctorItemFragmentActivity() {
		pageViews = new ArrayList<View>();
	}



	/**
	 * 排号表
	 * 
	 */
	@SuppressLint("NewApi")
	protected void fillSchedule(MyGridView mgridview,List<GhTableBean> stringList, DocNumSourceType aTbBean) {
		/* 日期表头 */
		GhTableBean zBean=new GhTableBean();
		// Cell 0 is the blank top-left corner, and cells 1 to 7 are date headers from DateUtil,
		// all with Sx 0 and Ys 1. stringList is appended to, so the caller must pass an empty list
		// for the fixed indexes used below to line up.
		zBean.setDate("");
		zBean.setZdate("");
		zBean.setSx(0);
		zBean.setYs(1);
		stringList.add(zBean);
		for (int i = 1; i < 8; i++) {
			zBean=new GhTableBean();
			zBean.setDate(DateUtil.getDate(i));
			zBean.setZdate(DateUtil.getZdate(i));
			// Ydate is taken with i-1 while Date and Zdate use i, so the first header asks
			// getYdate for 0 and getDate for 1.
			zBean.setYdate(DateUtil.getYdate(i-1));
			zBean.setSx(0);
			zBean.setYs(1);
			stringList.add(zBean);
		}
		/* 上午 */
		zBean=new GhTableBean();
		// Index 8 is the morning row label (Sx 1); indexes 9 to 15 follow as seven blank slot
		// cells (Sx 2), matching mainHead.
		zBean.setDate("");
		zBean.setZdate("");
		zBean.setSdate("上午");
		zBean.setSx(1);
		zBean.setYs(0);
		stringList.add(zBean);
		for (int i = 0; i < 7; i++) {
			zBean=new GhTableBean();
			zBean.setDate("");
			zBean.setZdate("");
			zBean.setSdate("");
			zBean.setSx(2);
			zBean.setYs(0);
			
			zBean.setYnH("");
			stringList.add(zBean);
		}
		/* 下午 */
		zBean=new GhTableBean();
		// Index 16 is the afternoon label, followed by cells 17 to 23, matching afternoonHead.
		zBean.setDate("");
		zBean.setZdate("");
		zBean.setSdate("下午");
		zBean.setSx(1);
		zBean.setYs(0);
		stringList.add(zBean);
		for (int i = 0; i < 7; i++) {
			zBean=new GhTableBean();
			zBean.setDate("");
			zBean.setZdate("");
			zBean.setSdate("");
			zBean.setSx(2);
			zBean.setYs(0);
			zBean.setYnH("");
			stringList.add(zBean);
		}
		/* 晚上 */
		zBean=new GhTableBean();
		// Index 24 is the evening label, followed by cells 25 to 31, matching nightHead; the list
		// now holds 32 cells.
		zBean.setDate("");
		zBean.setZdate("");
		zBean.setSdate("晚上");
		zBean.setSx(1);
		zBean.setYs(0);
		stringList.add(zBean);
		for (int i = 0; i < 7; i++) {
			zBean=new GhTableBean();
			zBean.setDate("");
			zBean.setZdate("");
			zBean.setSdate("");
			zBean.setSx(2);
			zBean.setYs(0);
			zBean.setYnH("");
			stringList.add(zBean);
		}
		// The adapter is attached before the slot cells are filled; the notifyDataSetChanged call
		// at the end makes the grid show the later edits.
		gridAdapter = new GhTableAdapter(getActivity(), stringList);
		mgridview.setAdapter(gridAdapter);

		/*
		 * 排班表填充
		 */
		for (int i = 0; i < aTbBean.getNumSourcelist().size()&&i!=7; i++) {
			// Entry i fills cells mainHead[i], afternoonHead[i] and nightHead[i] and copies its
			// date from header cell i+1; for example, entry 0's morning goes to cell 9 with cell
			// 1's date. The loop stops after seven entries even if more arrive, because each index
			// array holds seven.
			int m=aTbBean.getNumSourcelist().get(i).getMorningLeaveNum();  //上午
			int afternoon=aTbBean.getNumSourcelist().get(i).getAfternoonLeaveNum();  //下午
			int n=aTbBean.getNumSourcelist().get(i).getEveningLeaveNum();   //晚上
			// Each leave count picks a state. -1 gives Ys 0 and no text, 0 gives Ys 2 and "约满"
			// (fully booked), and above 0 gives Ys 3 and "有号" (slots available). A value below -1
			// matches no branch, so the cell stays the blank one built above, with no date, fee or
			// source id.
			if(m==-1){
				stringList.get(mainHead[i]).setDate(stringList.get(i+1).getDate());
				stringList.get(mainHead[i]).setZdate(stringList.get(i+1).getZdate());
				stringList.get(mainHead[i]).setYdate(stringList.get(i+1).getYdate());
				stringList.get(mainHead[i]).setSdate("上午");
				stringList.get(mainHead[i]).setSx(2);
				stringList.get(mainHead[i]).setYs(0);
				stringList.get(mainHead[i]).setYnH("");
				stringList.get(mainHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
				// NumSourceTime records the period: "1" in this morning block, "2" for afternoon
				// and "3" for evening.
				stringList.get(mainHead[i]).setNumSourceTime("1");
				stringList.get(mainHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
			}else {
				if(m==0){
					stringList.get(mainHead[i]).setDate(stringList.get(i+1).getDate());
					stringList.get(mainHead[i]).setZdate(stringList.get(i+1).getZdate());
					stringList.get(mainHead[i]).setYdate(stringList.get(i+1).getYdate());
					stringList.get(mainHead[i]).setSdate("上午");
					stringList.get(mainHead[i]).setSx(2);
					stringList.get(mainHead[i]).setYs(2);
					stringList.get(mainHead[i]).setYnH("约满");
					stringList.get(mainHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
					stringList.get(mainHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
					stringList.get(mainHead[i]).setNumSourceTime("1");
				}else {
					if(m>0){
						stringList.get(mainHead[i]).setDate(stringList.get(i+1).getDate());
						stringList.get(mainHead[i]).setZdate(stringList.get(i+1).getZdate());
						stringList.get(mainHead[i]).setYdate(stringList.get(i+1).getYdate());
						stringList.get(mainHead[i]).setSdate("上午");
						stringList.get(mainHead[i]).setSx(2);
						stringList.get(mainHead[i]).setYs(3);
						stringList.get(mainHead[i]).setYnH("有号");
						stringList.get(mainHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
						stringList.get(mainHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
						stringList.get(mainHead[i]).setNumSourceTime("1");
					}
				}
			}
			
			// Same three-way choice as the morning block, applied to the afternoon cell and tagged
			// with NumSourceTime "2".
			if(afternoon==-1){
				stringList.get(afternoonHead[i]).setDate(stringList.get(i+1).getDate());
				stringList.get(afternoonHead[i]).setZdate(stringList.get(i+1).getZdate());
				stringList.get(afternoonHead[i]).setYdate(stringList.get(i+1).getYdate());
				stringList.get(afternoonHead[i]).setSdate("下午");
				stringList.get(afternoonHead[i]).setSx(2);
				stringList.get(afternoonHead[i]).setYs(0);
				stringList.get(afternoonHead[i]).setYnH("");
				stringList.get(afternoonHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
				stringList.get(afternoonHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
				stringList.get(afternoonHead[i]).setNumSourceTime("2");
			}else {
				if(afternoon==0){
					stringList.get(afternoonHead[i]).setDate(stringList.get(i+1).getDate());
					stringList.get(afternoonHead[i]).setZdate(stringList.get(i+1).getZdate());
					stringList.get(afternoonHead[i]).setYdate(stringList.get(i+1).getYdate());
					stringList.get(afternoonHead[i]).setSdate("下午");
					stringList.get(afternoonHead[i]).setSx(2);
					stringList.get(afternoonHead[i]).setYs(2);
					stringList.get(afternoonHead[i]).setYnH("约满");
					stringList.get(afternoonHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
					stringList.get(afternoonHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
					stringList.get(afternoonHead[i]).setNumSourceTime("2");
				}else {
					if(afternoon>0){
						stringList.get(afternoonHead[i]).setDate(stringList.get(i+1).getDate());
						stringList.get(afternoonHead[i]).setZdate(stringList.get(i+1).getZdate());
						stringList.get(afternoonHead[i]).setYdate(stringList.get(i+1).getYdate());
						stringList.get(afternoonHead[i]).setSdate("下午");
						stringList.get(afternoonHead[i]).setSx(2);
						stringList.get(afternoonHead[i]).setYs(3);
						stringList.get(afternoonHead[i]).setYnH("有号");
						stringList.get(afternoonHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
						stringList.get(afternoonHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
						stringList.get(afternoonHead[i]).setNumSourceTime("2");
					}
				}
			}
			
			
			// Same choice for the evening cell, tagged with NumSourceTime "3".
			if(n==-1){
				stringList.get(nightHead[i]).setDate(stringList.get(i+1).getDate());
				stringList.get(nightHead[i]).setZdate(stringList.get(i+1).getZdate());
				stringList.get(nightHead[i]).setYdate(stringList.get(i+1).getYdate());
				stringList.get(nightHead[i]).setSdate("晚上");
				stringList.get(nightHead[i]).setSx(2);
				stringList.get(nightHead[i]).setYs(0);
				stringList.get(nightHead[i]).setYnH("");
				stringList.get(nightHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
				stringList.get(nightHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
				stringList.get(nightHead[i]).setNumSourceTime("3");
			}else {
				if(n==0){
					stringList.get(nightHead[i]).setDate(stringList.get(i+1).getDate());
					stringList.get(nightHead[i]).setZdate(stringList.get(i+1).getZdate());
					stringList.get(nightHead[i]).setYdate(stringList.get(i+1).getYdate());
					stringList.get(nightHead[i]).setSdate("晚上");
					stringList.get(nightHead[i]).setSx(2);
					stringList.get(nightHead[i]).setYs(2);
					stringList.get(nightHead[i]).setYnH("约满");
					stringList.get(nightHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
					stringList.get(nightHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
					stringList.get(nightHead[i]).setNumSourceTime("3");
				}else {
					if(n>0){
						stringList.get(nightHead[i]).setDate(stringList.get(i+1).getDate());
						stringList.get(nightHead[i]).setZdate(stringList.get(i+1).getZdate());
						stringList.get(nightHead[i]).setYdate(stringList.get(i+1).getYdate());
						stringList.get(nightHead[i]).setSdate("晚上");
						stringList.get(nightHead[i]).setSx(2);
						stringList.get(nightHead[i]).setYs(3);
						stringList.get(nightHead[i]).setYnH("有号");
						stringList.get(nightHead[i]).setConsultationFee(aTbBean.getNumSourcelist().get(i).getConsultationFee());
						stringList.get(nightHead[i]).setSourceId(aTbBean.getNumSourcelist().get(i).getSourceId()+"");
						stringList.get(nightHead[i]).setNumSourceTime("3");
					}
				}
			}
		}
		
		// The listener is given this fragment and is set only after every cell carries its date,
		// fee and source id.
		mgridview.setOnItemClickListener(new DoctorScheduleClickListener(this));
		gridAdapter.notifyDataSetChanged();
	}

	
	
	@Override
	public void onClick(View arg0) {
		// Matches by reference, not by id: every tab is inflated from the same layout, so their
		// ids would be equal. A click on the mainbottom strip itself, which also uses this
		// listener, matches no entry and leaves the page unchanged.
		for (int i = 0; i < textViews1.length; i++) {
			if (arg0 == textViews1[i]) {
				viewPager.setCurrentItem(i);
			}
		}
	
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the returned view is what the fragment shows.
		View v=inflater.inflate(R.layout.activity_doctor_item_fragme, container, false);
		v.clearFocus();
		/*排班表*/
				pageViews.clear();


				// The arguments must carry a DoctorBean under "doctor". It is dereferenced below
				// without a null check, and the size of its getObj() list sets the number of tabs
				// and pages.
				doctor  = (DoctorBean) getArguments().getSerializable("doctor");
		
				LinearLayout 	mainbottom = (LinearLayout) v.findViewById(R.id.mainbottom);
				mainbottomR =(RelativeLayout) v.findViewById(R.id.mainbottomR);

				mainbottom.setOnClickListener(this);
				// The three arrays share indexes with pageViews, which onClick and the tab
				// colouring rely on.
				textViews = new TextView[doctor.getObj().size()];
				lineTv = new TextView[doctor.getObj().size()];
				textViews1 = new View[doctor.getObj().size()];

				MyGridView mgridview = null;
				for (int i = 0; i < doctor.getObj().size(); i++) {
					// Each tab comes from fragmet_item, and both its title and line views are
					// given the department name.
					View fregment = getActivity().getLayoutInflater().inflate(R.layout.fragmet_item, null);
					textViews[i] = (TextView) fregment.findViewById(R.id.textView);
					textViews[i].setText(doctor.getObj().get(i).getDepartmentName());
					lineTv[i] = (TextView) fregment.findViewById(R.id.Line1);
					lineTv[i].setText(doctor.getObj().get(i).getDepartmentName());

					textViews1[i] = fregment;
					fregment.setOnClickListener(this);
					mainbottom.addView(fregment);

			/* ########################### 构建排班表 ###################### */
					View ghtableView = getActivity().getLayoutInflater().inflate(R.layout.ghtable_activity, null);
					// Each page gets a fresh list, because fillSchedule appends to it and then
					// addresses cells by fixed index.
					List<GhTableBean> stringList = new ArrayList<GhTableBean>();
					mgridview = (MyGridView) ghtableView.findViewById(R.id.gv_gh1);
					// Fills this page's grid from entry i and leaves gridAdapter pointing at this
					// grid's adapter.
					fillSchedule(mgridview,stringList,doctor.getObj().get(i));
					pageViews.add(ghtableView);
				}
		// The pager adapter is built only after the loop, so it receives every page.
		adapter = new ViewPagerAdapter(pageViews);
		viewPager = (ViewPager) v.findViewById(R.id.viewpager1);
		viewpagert = (LinearLayout) v.findViewById(R.id.viewpagert);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new DoctorPageChangeListener(this));
		// 默认选中第一个标签
		for (int i = 0; i < textViews.length; i++) {
			// Only tab 0 gets blue text and a blue line; the rest get gray text and the updatever
			// background, matching the pager's starting page 0.
			if (i == 0) {
				textViews[i].setTextColor(Color.parseColor("#3675D5"));
				lineTv[i].setBackgroundColor(Color.parseColor("#3675D5"));

			} else {
				textViews[i].setTextColor(Color.parseColor("#9C9C9C"));
				lineTv[i].setBackgroundResource(R.drawable.updatever);
			}
		}
		/*没有上班时间*/
		if (doctor.getObj().size() == 0) {
			// With no entries there are no tabs or pages, so the pager and tab strip are hidden
			// and the viewpagert layout is shown instead.
			viewPager.setVisibility(View.GONE);
			viewpagert.setVisibility(View.VISIBLE);
			mainbottomR.setVisibility(View.GONE);
		} else {
			viewPager.setVisibility(View.VISIBLE);
			viewpagert.setVisibility(View.GONE);
			mainbottomR.setVisibility(View.VISIBLE);
		}
		// mgridview stays null when the list is empty, which skips the sizing. Otherwise cell 0 of
		// the last grid is measured with measure(0, 0), which leaves width and height unspecified,
		// to get its natural height.
		if (mgridview!=null) {
			View listItem = gridAdapter.getView(0, null, mgridview);
			listItem.measure(0, 0);
			// The height covers four grid rows (dates plus three periods) and three gaps. For
			// example, a 60 px cell and 2 px spacing give 240 + 6 = 246, and adding a DensityUtil
			// result of 50 for 25 dp gives 296.
			int height = listItem.getMeasuredHeight() * 4;
			ViewGroup.LayoutParams params = viewPager.getLayoutParams();

			params.height=height + mgridview.getVerticalSpacing()*3;
			DensityUtil.dpToPx(getActivity(), 25.0F);
			params.height=params.height+DensityUtil.dpToPx(getActivity(), 25.0F);
			// Assigning the params again makes the pager take the new height; every page shares
			// it, since only one cell is measured.
			viewPager.setLayoutParams(params);
		}
		return v;
	}
}
