/*
 * Handles a tap on one page of the ad pager. It opens InformationWebActivity with the url, type
 * name and id of the ad at the stored position, and it reads that ad from the adapter's ads list
 * at tap time.
 */
package com.jq.ralmetia.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralmetia.InformationWebActivity;

class AdClickListener implements View.OnClickListener {
    final InformationImageAdapter outer;
    private final ViewGroup group;
    private final int position;

    AdClickListener(final InformationImageAdapter outer, ViewGroup group, int position) {
        this.outer = outer;
        this.group = group;
        this.position = position;
    }

	@Override
	public void onClick(View v) {
		try{
			Intent intent = new Intent(group.getContext(), InformationWebActivity.class); 
			intent.putExtra("url", outer.ads.get(position).getUrl());
			intent.putExtra("advertiseName", outer.ads.get(position).getTypename());
			// The id is turned into a string with + "". Any exception, such as the position having
			// fallen outside a shrunken list, is printed and the tap does nothing.
			intent.putExtra("id", outer.ads.get(position).getId() + "");
			group.getContext().startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
