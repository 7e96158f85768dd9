/*
 * Shows body parts as a list and passes the choice on. Rows are reloaded from ClientDatabaseHelper
 * on every resume, according to ZnImageActivity.genderIndex. A tap stores the part's name and id
 * in the shared ZnImageActivity.diagnosisState, then starts ZnBranchActivity with the hospitalId
 * from the fragment arguments.
 */
package com.ralmetia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jq.ralmetia.bean.DoctorInfo;
import com.jq.ralmetia.database.ClientDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按列表选择人体部位的Fragment
 *
 */
public class ZnListActivity extends ListFragment{

	//给ListView传递内容到ListView的适配器
		private SimpleAdapter adapter;
		//身体部位列表，被映射到adapter上
		private List<Map<String, Object>> bodyParts;	
		//医院标识
		private String hospitalId;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			hospitalId = getArguments().getString("hospitalId", "");
			//显示选择部位界面
			View view = inflater.inflate(R.layout.zhinengdaozhen_list_content, container, false);
			//加载身体部位内容
			bodyParts = new ArrayList<Map<String,Object>>();
			//获得适配器
			adapter = new SimpleAdapter(getActivity(),
										bodyParts, 
										R.layout.item_daozhen, 
										new String[] {"bodyparts"}, 
										new int[] {R.id.daozhen}
										);
			//把适配器内容加载到ListView中
			this.setListAdapter(adapter);
			return view;
		}
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);
			//获取选择的选项
			String name = (String)bodyParts.get(position).get("bodyparts");
			// parts_id must be stored as an Integer; the cast and the unboxing fail on any other
			// type or on null.
			int id1 = (Integer)bodyParts.get(position).get("parts_id");
			DoctorInfo diagnosisState = ZnImageActivity.diagnosisState;
			diagnosisState.setIntroduction(name);
			diagnosisState.setAge(id1);
			//启动Branch Activity
			Intent intent = new Intent(getActivity(),ZnBranchActivity.class);
			intent.putExtra("hospitalId", hospitalId);
			startActivity(intent);
		}
		
		
		@Override
		public void onResume() {
			super.onResume();
			//以1表示女性，0表示男性
			String gender = "1";
			// Indexes 0 and 1 are the male front and back images, so they map to "0"; indexes 2
			// and 3 map to "1".
			if(ZnImageActivity.genderIndex == 0 || 1 == ZnImageActivity.genderIndex)
			{
				gender = "0";
			}
			//更新数据
			bodyParts.clear();
			ClientDatabaseHelper cdh = new ClientDatabaseHelper(getActivity());
			bodyParts.addAll(cdh.getBodyParts(DoctorInfo.maleTag, gender));
			adapter.notifyDataSetChanged();
		}
}
