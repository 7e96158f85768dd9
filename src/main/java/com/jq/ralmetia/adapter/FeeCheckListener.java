/*
 * Handles a click on a fee group's checkbox so that at most one fee stays selected. It clears
 * every checked flag and the adapter's selected fee numbers, reports -1 with false to the
 * adapter's listener and redraws. If the box ended checked, it then marks only the clicked
 * position, reports that fee's settle amount with true and records its fee number as a string.
 */
package com.jq.ralmetia.adapter;

import android.view.View;
import android.widget.CompoundButton;

class FeeCheckListener implements View.OnClickListener {
	final HospitalFeeAdapter adapter;
	/**
	 * Group position this listener was bound to by getGroupView.
	 */
	int position;

	public FeeCheckListener(HospitalFeeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int size = adapter.fees.size();
		for (int i = 0; i < size; i++) {
			adapter.checkedStates.put(i, false);
		}
		// The reservation is taken from the clicked fee whether the box ends checked or unchecked.
		adapter.reservation = adapter.fees.get(position).getReservation();
		adapter.listener.onAmountChanged(-1, false);
		adapter.selectedFeeNos.clear();
		adapter.notifyDataSetChanged();
		if (((CompoundButton) v).isChecked()) {
			adapter.checkedStates.put(position, true);
			adapter.listener.onAmountChanged(
					adapter.fees.get(position).getSettleAmount(), true);
			if (!adapter.selectedFeeNos.contains(adapter.fees.get(position)
					.getHiFeeNo() + ""))
				adapter.selectedFeeNos.add(adapter.fees.get(position)
						.getHiFeeNo() + "");
		} else {
			// The reset above already took this fee's amount off the total.
			adapter.checkedStates.put(position, false);
			if (adapter.selectedFeeNos.contains(adapter.fees.get(position)
					.getHiFeeNo() + ""))
				adapter.selectedFeeNos.remove(adapter.fees.get(position)
						.getHiFeeNo() + "");
		}
	}
}
