/*
 * Shows hospital fees in an expandable list. Each HospitalFee is a group with a checkbox, time,
 * doctor, settle amount and a summary of item names, and its fee items are the children. Checkbox
 * flags live in one map per hospital id, kept in childCheckedStates. getGroupView points the
 * shared checkedStates field at the bound group's map, and FeeCheckListener writes to whichever
 * map that field holds at click time. The selected fee numbers and the last clicked reservation
 * are kept for callers, and amount changes go out through OnFeeSelectListener.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.HospitalFeeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalFeeAdapter extends BaseExpandableListAdapter {
	private Context context;
	public List<HospitalFee> fees;
	/**
	 * Checked flag per group position, for the hospital of the group bound most recently.
	 * getGroupView replaces it on every call, so it belongs to no single group.
	 */
	HashMap<Integer, Boolean> checkedStates;
	/**
	 * Maps a hospital id to its own position-to-checked map. clearSelection empties it, so the
	 * next bind builds fresh all-false maps.
	 */
	private HashMap<Integer, HashMap<Integer, Boolean>> childCheckedStates;
	OnFeeSelectListener listener;
	/**
	 * Fee numbers of the selected fee, as strings. FeeCheckListener leaves at most one entry here.
	 */
	public ArrayList<String> selectedFeeNos;
	String reservation;

	public HospitalFeeAdapter(Context c, List<HospitalFee> list,
			OnFeeSelectListener l) {
		this.context = c;
		this.fees = list;
		listener = l;
		checkedStates = new HashMap<Integer, Boolean>();
		childCheckedStates = new HashMap<Integer, HashMap<Integer, Boolean>>();
		selectedFeeNos = new ArrayList<String>();
	}

	/**
	 * Drops every hospital's flags and the selected numbers. It leaves checkedStates and
	 * reservation as they are and does not call notifyDataSetChanged itself.
	 */
	public void clearSelection() {
		childCheckedStates.clear();
		selectedFeeNos.clear();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.fees.get(groupPosition).getHospitalFeeItem()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are the child positions within the group, so the same ids repeat across
		// groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		FeeItemViewHolder holder;
		// Inflates and looks up the views only for a new row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			holder = new FeeItemViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_recipe_child, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.unitView = (TextView) convertView.findViewById(R.id.unit);
			holder.standardView = (TextView) convertView.findViewById(R.id.standard);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.sumView = (TextView) convertView.findViewById(R.id.sum);
			holder.topTipLayout = (LinearLayout) convertView.findViewById(R.id.toptip);
			holder.expandLayout = (LinearLayout) convertView.findViewById(R.id.up_expand);
			convertView.setTag(holder);
		} else {
			holder = (FeeItemViewHolder) convertView.getTag();
		}
		holder.nameView.setText(this.fees.get(groupPosition)
				.getHospitalFeeItem().get(childPosition).getFeeItemName());
		holder.unitView.setText(this.fees.get(groupPosition)
				.getHospitalFeeItem().get(childPosition).getFeeItemUnit());
		holder.standardView.setText(this.fees.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemStandard());
		holder.priceView.setText(this.fees.get(groupPosition)
				.getHospitalFeeItem().get(childPosition).getFeeItemAmount()+"元");
		holder.numView.setText(this.fees.get(groupPosition).getHospitalFeeItem()
				.get(childPosition).getFeeItemNum()+"");
		String value = this.fees.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemAllAmount()+"元";

		holder.sumView.setText(value);

		// Only the group's last item shows the tip and total layouts, with the group's settle
		// amount as the total; for example, with 3 items only childPosition 2 shows them. Other
		// items hide both, since a recycled row may have shown them before.
		if(childPosition == fees.get(groupPosition).getHospitalFeeItem().size()-1) {
			holder.topTipLayout.setVisibility(View.VISIBLE);
			holder.expandLayout.setVisibility(View.VISIBLE);
			TextView allSumView = (TextView)convertView.findViewById(R.id.all_sum);
			String allsum = fees.get(groupPosition).getSettleAmount()+"元";
			allSumView.setText(allsum);
		} else {
			holder.topTipLayout.setVisibility(View.GONE);
			holder.expandLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.fees.get(groupPosition).getHospitalFeeItem().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.fees.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.fees.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Picks this hospital's flag map, or on first sight creates one with false for positions 0
		// to fees.size()-1; three fees give keys 0, 1 and 2. The map then becomes the shared
		// checkedStates that FeeCheckListener writes to.
		if (childCheckedStates.containsKey(fees.get(groupPosition)
				.getHospitalId())) {
			checkedStates = childCheckedStates.get(fees.get(groupPosition)
					.getHospitalId());
		} else {
			checkedStates = new HashMap<Integer, Boolean>();
			childCheckedStates.put(fees.get(groupPosition).getHospitalId(),
					checkedStates);
			int size = fees.size();
			for (int i = 0; i < size; i++) {
				checkedStates.put(i, false);
			}
		}
		FeeGroupViewHolder holder;
		if (convertView == null) {
			holder = new FeeGroupViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_recipe, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.doctorView = (TextView) convertView.findViewById(R.id.doctor);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			holder.summaryView = (TextView) convertView.findViewById(R.id.recipe_desp);
			holder.expandIcon = (ImageView) convertView.findViewById(R.id.down_expand);
			convertView.setTag(holder);
		} else {
			holder = (FeeGroupViewHolder) convertView.getTag();
		}
		holder.timeView.setText(this.fees.get(groupPosition).getCreateTime());
		holder.doctorView.setText(this.fees.get(groupPosition).getDoctorName());
		holder.moneyView.setText("￥ " + this.fees.get(groupPosition).getSettleAmount());
		// With two items the text is the label followed by ①name1②name2, with no separators
		// between the entries.
		StringBuilder titleValue = new StringBuilder("处方摘要:");
		for (int i = 0; i < this.fees.get(groupPosition).getHospitalFeeItem().size(); i++) {
			// 9312 is the circled digit one; items are numbered with circled digits
			titleValue.append((char) (9312 + i) + ""+ this.fees.get(groupPosition).getHospitalFeeItem().get(i).getFeeItemName());
		}
		holder.summaryView.setText(titleValue.toString());
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.checkbox);
		// A new listener is attached on every bind, because a recycled row may have belonged to
		// another group position.
		cb.setOnClickListener(new FeeCheckListener(this, groupPosition));
		// The down-arrow icon shows while the group is collapsed and hides when it is expanded.
		if (!isExpanded || fees.isEmpty())
			holder.expandIcon.setVisibility(View.VISIBLE);
		else
			holder.expandIcon.setVisibility(View.GONE);
		// Restores the box from the current hospital's map. setChecked does not fire the click
		// listener set just above.
		cb.setChecked(checkedStates.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// The stable ids reported here are the group and child positions returned above.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
