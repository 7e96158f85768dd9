/*
 * Adapts a list of HospitalFee groups, each holding fee items, to an expandable list with one
 * checkbox per group, and tracks which groups are ticked. getGroupView draws a summary row and
 * lazily creates the per-hospital map of checked flags that the click listener later updates.
 * getChildView draws one fee-item row and adds the settle total under the last item. Ticking a
 * group reports its settle amount to the OnReFreshListener and adds its fee number to the public
 * ids list; unticking reverses both. Clicking a group whose reservation differs from the last one
 * clicked first clears every flag and all ids.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalFee;
import com.jq.ralmetia.bean.HospitalFeeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecipeAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Backing list read directly by every getter and view method; indexes into it are the group
	 * positions used as keys in the checked-flag maps.
	 */
	public List<HospitalFee> group;
	/**
	 * Reservation of the group clicked last, starting as null, so a first click resets the
	 * selection unless that group's reservation is also null.
	 */
	private String reservation;
	/**
	 * Fee numbers of ticked groups, kept as strings; the contains check before each add keeps
	 * duplicates out, and callers read the list directly.
	 */
	public ArrayList<String> ids;
	private OnReFreshListener listener;
	/**
	 * Points at the map of the hospital of the group drawn or clicked last. Keys are group positions and
	 * values are checked flags.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * One checked-flag map per hospital id, each keyed by group position; maps are created on
	 * first draw and dropped only by clearSelected.
	 */
	private HashMap<Integer, HashMap<Integer, Boolean>> selectedState;

	/**
	 * The listener is called on every checkbox click without a null check, so it has to be
	 * non-null.
	 */
	public RecipeAdapter(Context context, List<HospitalFee> group, OnReFreshListener listener) {
		super();
		this.context = context;
		this.group = group;
		this.listener = listener;
		isSelected = new HashMap<Integer, Boolean>();
		selectedState = new HashMap<Integer, HashMap<Integer, Boolean>>();
		ids = new ArrayList<String>();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return group.get(groupPosition).getHospitalFeeItem().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return group.get(groupPosition).getHospitalFeeItem().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder viewHolder;
		// Selection state is kept per hospital
		if (selectedState.containsKey(group.get(groupPosition).getHospitalId())) {
			isSelected = selectedState.get(group.get(groupPosition).getHospitalId());
		} else {
			isSelected = new HashMap<Integer, Boolean>();
			selectedState.put(group.get(groupPosition).getHospitalId(), isSelected);
			// Flags are filled for every group position, not just this hospital's groups, so the
			// get at the end of this method finds a value.
			int len = group.size();
			for (int i = 0; i < len; i++) {
				isSelected.put(i, false);
			}
		}
		if (convertView == null) {
			viewHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recipe, null);

			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.doctor = (TextView) convertView.findViewById(R.id.doctor);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.recipe_desp = (TextView) convertView.findViewById(R.id.recipe_desp);
			viewHolder.down = (ImageView) convertView.findViewById(R.id.down_expand);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupHolder) convertView.getTag();
		}

		viewHolder.time.setText(group.get(groupPosition).getCreateTime());
		viewHolder.doctor.setText(group.get(groupPosition).getDoctorName());
		viewHolder.money.setText("￥ " + group.get(groupPosition).getSettleAmount());
		// Entries are appended with no separator: items "A" and "B" give the label, then (char)
		// 9312 + "A", then (char) 9313 + "B".
		StringBuilder recipe_desp = new StringBuilder("处方摘要:");
		// 9312 is the circled digit one, used to number the items
		for (int i = 0; i < group.get(groupPosition).getHospitalFeeItem().size(); i++) {
			recipe_desp.append((char) (i + 9312) + group.get(groupPosition).getHospitalFeeItem().get(i).getFeeItemName());
		}
		viewHolder.recipe_desp.setText(recipe_desp.toString());
		// The checkbox is not cached in the holder, so it is looked up on each bind; its new
		// listener replaces the one a reused view held for another position.
		CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
		checkbox.setOnClickListener(new listner(groupPosition));
		// The arrow hides only when the group is expanded and has items, so an expanded empty
		// group still shows it.
		if (isExpanded && !group.get(groupPosition).getHospitalFeeItem().isEmpty()) {
			viewHolder.down.setVisibility(View.GONE);
		} else {
			viewHolder.down.setVisibility(View.VISIBLE);
		}
		// setChecked does not fire the OnClickListener, so restoring the stored flag here reports
		// nothing to the listener.
		checkbox.setChecked(isSelected.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recipe_child, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
			viewHolder.standard = (TextView) convertView.findViewById(R.id.standard);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.num = (TextView) convertView.findViewById(R.id.num);
			viewHolder.sum = (TextView) convertView.findViewById(R.id.sum);
			viewHolder.toptip = (LinearLayout) convertView.findViewById(R.id.toptip);
			viewHolder.up_expand = (LinearLayout) convertView.findViewById(R.id.up_expand);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChildHolder) convertView.getTag();
		}
		viewHolder.name.setText(group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemName());
		viewHolder.unit.setText(group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemUnit());
		viewHolder.standard.setText(group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemStandard());
		viewHolder.price.setText(group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemAmount() + "元");
		viewHolder.num.setText(group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemNum() + "");
		String all_sum = group.get(groupPosition).getHospitalFeeItem().get(childPosition).getFeeItemAllAmount() + "元";
		viewHolder.sum.setText(all_sum);
		// Only the last child shows the footer with the group's settle amount; other rows hide it,
		// which also resets recycled views that last showed a footer.
		if (childPosition == group.get(groupPosition).getHospitalFeeItem().size() - 1) {
			viewHolder.toptip.setVisibility(View.VISIBLE);
			viewHolder.up_expand.setVisibility(View.VISIBLE);
			TextView all_sumTV = (TextView) convertView.findViewById(R.id.all_sum);
			all_sumTV.setText(group.get(groupPosition).getSettleAmount() + "元");
		} else {
			viewHolder.toptip.setVisibility(View.GONE);
			viewHolder.up_expand.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	class ChildHolder {
		TextView name;
		TextView unit;
		TextView standard;
		TextView price;
		TextView num;
		TextView sum;
		LinearLayout toptip;
		LinearLayout up_expand;
	}

	class GroupHolder {
		TextView time;
		TextView doctor;
		TextView money;
		TextView recipe_desp;
		ImageView down;
	}

	/**
	 * Captures the group position at bind time, so each click acts on the group the row showed
	 * when it was drawn.
	 */
	private class listner implements View.OnClickListener {

		int position;

		public listner(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Switching to another reservation resets the current selection
			if (!TextUtils.equals(reservation, group.get(position).getReservation())) {
				// This resets the flags in the map of every hospital.
				int len = group.size();
				for (HashMap<Integer, Boolean> state : selectedState.values()) {
					for (int i = 0; i < len; i++) {
						state.put(i, false);
					}
				}
				// Storing the new reservation means later clicks on groups with the same
				// reservation keep the existing ticks.
				reservation = group.get(position).getReservation();
				// Passes -1 with false once the flags are cleared, so the listener hears of the
				// reset before the clicked group's own amount.
				listener.OnSumChange(-1, false);
				ids.clear();
				// Redraws all groups so visible checkboxes drop ticks cleared above; the clicked
				// box's state is still read from the view below.
				RecipeAdapter.this.notifyDataSetChanged();
			}
			// Looks the map up again because isSelected points at the hospital drawn last, which
			// need not be this group's.
			if (selectedState.containsKey(group.get(position).getHospitalId())) {
				isSelected = selectedState.get(group.get(position).getHospitalId());
			}
			if (((CompoundButton) view).isChecked()) {
				isSelected.put(position, true);
				listener.OnSumChange(group.get(position).getSettleAmount(), true);
				// The fee number becomes a string by concatenation, and removal below compares by
				// string equality.
				if (!ids.contains(group.get(position).getHiFeeNo() + "")){
					ids.add(group.get(position).getHiFeeNo() + "");
				}
				
			} else {
				isSelected.put(position, false);
				listener.OnSumChange(group.get(position).getSettleAmount(), false);
				if (ids.contains(group.get(position).getHiFeeNo() + "")){
					ids.remove(group.get(position).getHiFeeNo() + "");
				}
			}

		}
	}

	public interface OnReFreshListener {
		public void OnSumChange(double sum, boolean isChecked);

	}

	/**
	 * Later draws rebuild each hospital map with all flags false; reservation is kept, the
	 * listener is not called, and no redraw is requested here.
	 */
	public void clearSelected() {
		selectedState.clear();
		ids.clear();
	}
}
