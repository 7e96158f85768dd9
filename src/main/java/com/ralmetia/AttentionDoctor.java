/*
 * Lists the doctors a user follows in a pull-to-refresh list, paged by pageSize rows. onCreateView
 * binds the adapter to attentionList and loads page 1 when a user id is stored. Refresh and
 * load-more start separate background tasks with user id, type "1", page size and page number.
 * Tapping a doctor opens its home screen with request code 201, and if that screen reports the
 * doctor is no longer followed, the row is removed.
 */
package com.ralmetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jq.ralmetia.adapter.UserAttentionAdapter;
import com.jq.ralmetia.bean.DoctorBean;
import com.jq.ralmetia.bean.UserAttention;
import com.jq.ralmetia.util.PrefsHelper;
import com.jq.ralmetia.view.XListView;
import com.jq.ralmetia.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *     主要功能：我的关注
 */
public class AttentionDoctor extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener{
	
	TextView countText;
	XListView listView;

	private String userId;
	private String type;

	LinearLayout yesGzLayout;
	
	UserAttentionAdapter adapter = null;
	
	private DoctorBean selectedDoctor = new DoctorBean();
	
	/**
	 * Backing list handed to the adapter, so in-place changes show once notifyDataSetChanged is
	 * called.
	 */
	List<UserAttention> attentionList = new ArrayList<UserAttention>();
	
	int pageSize = 10;
	private int pageNumber = 1;
	
	/**
	 * Index in attentionList of the last tapped row, or -1 before any tap; onActivityResult
	 * removes the row at this index.
	 */
	private int selectedPosition = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.attention_doctor, container,false);
		
		//关注数目
		countText=(TextView)view.findViewById(R.id.num);
		
		listView=(XListView)view.findViewById(R.id.select_doctor);

		yesGzLayout=(LinearLayout) view.findViewById(R.id.yes_gz);
		
		listView.setOnItemClickListener(this);
		
		adapter = new UserAttentionAdapter(this.getActivity(), attentionList);

		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Pull-to-load starts disabled.
		listView.setPullLoadEnable(false);

        userId = PrefsHelper.getInstance("user").getString(this.getActivity(), "userId");
        type = "1";//1表示医生,2表示医院
        
		if (!"".equals(userId)) {
			this.onRefresh();
		}
		else{
        	String user = PrefsHelper.getInstance("user").getString(this.getActivity(), "user");
        	if("1".equals(user)){
        		PrefsHelper.getInstance("user").remove(this.getActivity(), "user");
        	}
        }
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		
		// Parameters go in the order user id, type, page size, page number; a refresh sends "10"
		// and "1".
		String texts[] = new String[4];
		texts[0] = userId;
		texts[1] = type;
		texts[2] = "" + pageSize;
		texts[3] = "" + pageNumber;
		
		if (!"".equals(userId)) {
			AttentionDoctorTask task = new AttentionDoctorTask(this);
			task.execute(texts);
		} else {
			Toast.makeText(this.getActivity(), "", Toast.LENGTH_LONG).show();
			listView.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// The next page comes from rows already held: 23 rows with pageSize 10 gives 23 / 10 + 1 =
		// 3, and 20 rows also gives page 3.
		pageNumber = attentionList.size() / pageSize + 1;
		
		String texts[] = new String[4];
		texts[0] = userId;
		texts[1] = type;
		texts[2] = "" + pageSize;
		texts[3] = "" + pageNumber;
		
		if (!"".equals(userId)) {
			AttentionDoctorTask2 task2 = new AttentionDoctorTask2(this);
			task2.execute(texts);
		} else {
			Toast.makeText(this.getActivity(), "", Toast.LENGTH_LONG).show();
			listView.stopRefresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        
		switch (requestCode) {		
		case 201:
			switch (resultCode) {
			case Activity.RESULT_OK:
				selectedDoctor.setIsuserAttention(data.getStringExtra("IsuserAttention"));
				selectedDoctor.setAttentionNum(data.getIntExtra("AttentionNum", 0));
				// Appending to an empty string turns a null flag into "null", so only an explicit
				// "false" removes the row.
				if ("false".equals(selectedDoctor.getIsuserAttention()+"")) {
					attentionList.remove(selectedPosition);
					adapter.notifyDataSetChanged();
				}
				break;
			}
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and other positions shift down by one to index attentionList; the
		// position just past the last row starts load-more instead.
		selectedPosition = position - 1;
		if(position != 0 && ( position - 1 < attentionList.size()) ) {
			selectedDoctor = attentionList.get(position - 1).getDoctor();
			// A row without a doctor shows an error toast instead of opening the home screen.
			if(selectedDoctor!=null){
				selectedDoctor.setIsuserAttention("true");
				Intent home = new Intent(this.getActivity(),HomeDoctorActivity.class);
				selectedDoctor.setObj(new ArrayList<>());
				Bundle b = new Bundle();
				b.putSerializable("doctor", selectedDoctor);
				home.putExtras(b);
				this.startActivityForResult(home, 201);
			}else{
				Toast.makeText(this.getActivity(), "\u533b\u751f\u6570\u636e\u51fa\u9519", Toast.LENGTH_LONG).show();
			}
		} else if (position - 1 == attentionList.size()) {
			listView.startLoadMore();
		}
    }
	
	@Override
	public void onResume() {
		// The user id is read again on each resume, so a later refresh uses the current login.
		userId = PrefsHelper.getInstance("user").getString(this.getActivity(), "userId");		
		
		super.onResume();
	}
}
