/*
 * Binds GhTableBean items to grid cells showing date, zdate, sdate and ynH text. Each bind hides
 * all three inner layouts, then shows only the one picked by the item's sx value. It also sets the
 * cell background from the item's ys value.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.GhTableBean;

import java.util.List;

public class GhTableAdapter extends ArrayAdapter<GhTableBean> {

	private LayoutInflater inflater;

	public GhTableAdapter(Context context, List<GhTableBean> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GhTableViewHolder holder;
		if (convertView == null) {
			holder = new GhTableViewHolder(this);
			convertView = inflater.inflate(R.layout.gv_gh_item, null);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl);
			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.ll1);
			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			holder.layout0 = (LinearLayout) convertView.findViewById(R.id.ll0);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
			holder.zdateView = (TextView) convertView.findViewById(R.id.zdate);
			holder.sdateView = (TextView) convertView.findViewById(R.id.sdate);
			holder.ynHView = (TextView) convertView.findViewById(R.id.ynH);
			convertView.setTag(holder);
		} else {
			holder = (GhTableViewHolder) convertView.getTag();
		}
		// getItem returns the element at this position from the list given to the constructor.
		GhTableBean item = getItem(position);
		holder.dateView.setText(item.getDate());
		holder.zdateView.setText(item.getZdate());
		holder.sdateView.setText(item.getSdate());
		holder.ynHView.setText(item.getYnH());
		holder.dateView.setText(item.getDate());
		// All three layouts are hidden first so a recycled cell never keeps the previous item's
		// choice. If sx is not 0, 1 or 2, the cell shows none of them.
		holder.layout0.setVisibility(View.INVISIBLE);
		holder.layout1.setVisibility(View.INVISIBLE);
		holder.layout2.setVisibility(View.INVISIBLE);
		// For example, sx 1 shows only layout1. For the background, ys 0 gives white, 1 #F2F2F2, 2
		// #A8A8A8 and 3 #8EC51F; any other ys sets nothing, so the cell keeps its previous
		// background.
		if(item.getSx()==0){holder.layout0.setVisibility(View.VISIBLE);
		}else if(item.getSx()==1){holder.layout1.setVisibility(View.VISIBLE);
		}else if(item.getSx()==2){holder.layout2.setVisibility(View.VISIBLE);}
		//颜色判断
		if(item.getYs()==0){holder.rootLayout.setBackgroundColor(Color.WHITE);
		}else if(item.getYs()==1){holder.rootLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
		}else if(item.getYs()==2){holder.rootLayout.setBackgroundColor(Color.parseColor("#A8A8A8"));
		}else if(item.getYs()==3){holder.rootLayout.setBackgroundColor(Color.parseColor("#8EC51F"));}
		return convertView;
	}

}
