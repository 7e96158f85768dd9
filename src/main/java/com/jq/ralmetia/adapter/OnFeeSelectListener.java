/*
 * Receives fee amount changes. FeeCheckListener sends -1 with false before any add.
 */
package com.jq.ralmetia.adapter;

public interface OnFeeSelectListener {
	public void onAmountChanged(double amount, boolean addOrNot);
}
