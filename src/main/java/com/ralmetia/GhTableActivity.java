/*
 * Builds a fixed schedule grid of 32 GhTableBean cells, added in four groups of eight, and hands
 * them to a GhTableAdapter on the grid view. The first group is a blank cell followed by seven day
 * cells filled from DateUtil. Each later group is a labelled cell (上午, 下午, 晚上) followed by seven
 * slot cells marked 有号.
 */
package com.ralmetia;

import android.os.Bundle;

import com.jq.ralmetia.adapter.GhTableAdapter;
import com.jq.ralmetia.bean.GhTableBean;
import com.jq.ralmetia.util.DateUtil;
import com.jq.ralmetia.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class GhTableActivity extends BaseActivity {

	private MyGridView tableGrid = null;

	private List<GhTableBean> tableItems = new ArrayList<GhTableBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ghtable_activity);
		initViews();
		fillTable();
	}

	protected void initViews() {
		tableGrid = (MyGridView) findViewById(R.id.gv_gh1);
	}

	protected void fillTable() {
		// sx is 0 for the first group, 1 for the three label cells and 2 for the slot cells. ys is
		// 1 for every cell except the slot cells, where it is 0.
		GhTableBean gb = new GhTableBean();
		gb.setDate("");
		gb.setZdate("");
		gb.setSx(0);
		gb.setYs(1);
		tableItems.add(gb);
		for (int i = 0; i < 7; i++) {
			GhTableBean gb2 = new GhTableBean();
			// The offset i runs from 0 to 6, so the seven header cells take DateUtil's date and
			// zdate for offsets 0 through 6 in order.
			gb2.setDate(DateUtil.getDate(i));
			gb2.setZdate(DateUtil.getZdate(i));
			gb2.setSx(0);
			gb2.setYs(1);
			tableItems.add(gb2);
		}
		GhTableBean gb2 = new GhTableBean();
		gb2.setDate("");
		gb2.setZdate("");
		gb2.setSdate("上午");
		gb2.setSx(1);
		gb2.setYs(1);
		tableItems.add(gb2);
		for (int i = 0; i < 7; i++) {
			GhTableBean gb3 = new GhTableBean();
			gb3.setDate("");
			gb3.setZdate("");
			gb3.setSdate("");
			gb3.setSx(2);
			gb3.setYs(0);
			gb3.setYnH("有号");
			tableItems.add(gb3);
		}
		GhTableBean gb4 = new GhTableBean();
		gb4.setDate("");
		gb4.setZdate("");
		gb4.setSdate("下午");
		gb4.setSx(1);
		gb4.setYs(1);
		tableItems.add(gb4);
		for (int i = 0; i < 7; i++) {
			GhTableBean gb5 = new GhTableBean();
			gb5.setDate("");
			gb5.setZdate("");
			gb5.setSdate("");
			gb5.setSx(2);
			gb5.setYs(0);
			gb5.setYnH("有号");
			tableItems.add(gb5);
		}
		GhTableBean gb6 = new GhTableBean();
		gb6.setDate("");
		gb6.setZdate("");
		gb6.setSdate("晚上");
		gb6.setSx(1);
		gb6.setYs(1);
		tableItems.add(gb6);
		for (int i = 0; i < 7; i++) {
			GhTableBean gb7 = new GhTableBean();
			gb7.setDate("");
			gb7.setZdate("");
			gb7.setSdate("");
			gb7.setSx(2);
			gb7.setYs(0);
			gb7.setYnH("有号");
			tableItems.add(gb7);
		}

		GhTableAdapter gta = new GhTableAdapter(this, tableItems);
		tableGrid.setAdapter(gta);
	}
}
