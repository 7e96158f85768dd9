/*
 * Callback that receives the list position whose delete icon was tapped.
 */
package com.jq.ralmetia.adapter;

public interface OnItemDeleteListener2 {

	public void onItemDelete(int index);

}
