/*
 * Renders message rows, each wrapping a MessageInfo. A row shows a per-type title and icon, the
 * description, the creation time, a tag image and a delete view. Clicking delete makes
 * NewsDeleteListener send the row position to the OnItemDeleteListener given in the constructor;
 * this adapter never removes the item itself.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.MessageInfo;
import com.jq.ralmetia.bean.MessageInfoUser;

import java.util.List;

public class NewsAdapter extends ArrayAdapter<MessageInfoUser> {

	/**
	 * Package-visible so that NewsDeleteListener can call it.
	 */
	OnItemDeleteListener listener;
	private Context context;

	public NewsAdapter(Context c, List<MessageInfoUser> list,
			OnItemDeleteListener l) {
		super(c, 0, list);
		context = c;
		listener = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		if (convertView == null) {
			holder = new NewsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.news_Desc);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.create_time);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.tagView = (ImageView) convertView.findViewById(R.id.new_tag);
			holder.deleteView = (TextView) convertView.findViewById(R.id.del);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		// A row without a MessageInfo is returned as it is, so a recycled view keeps the texts,
		// icon and listener of the row it last showed.
		MessageInfo it = getItem(position).getMessageInfo();
		if (it == null)
			return convertView;

		holder.descView.setText(it.getMessageinfoDesc());
		holder.timeView.setText(it.getMessageinfoCreateTime());
		// Types 1 to 4 use fixed titles and type 5 uses the message's own title. Any other type
		// leaves the title and icon from the recycled row.
		if (1 == it.getMessageinfoType()) {
			holder.titleView.setText("系统消息");
			holder.iconView.setImageResource(R.drawable.news_putong);
		} else if (2 == it.getMessageinfoType()) {
			holder.titleView.setText("预约类消息");
			holder.iconView.setImageResource(R.drawable.news_guahao);
		} else if (3 == it.getMessageinfoType()) {
			holder.titleView.setText("缴费消息");
			holder.iconView.setImageResource(R.drawable.news_jiaofei);
		} else if (4 == it.getMessageinfoType()) {
			holder.titleView.setText("会诊类消息");
			holder.iconView.setImageResource(R.drawable.news_consult);
		}else if (5 == it.getMessageinfoType()) {
			holder.titleView.setText(it.getMessageinfoTitle());
			holder.iconView.setImageResource(R.drawable.news_report);
		}
		// The tag shows for states 0 and 1 and is hidden for any other state.
		if (getItem(position).getState() == 0
				|| 1 == getItem(position).getState())
			holder.tagView.setVisibility(View.VISIBLE);
		else
			holder.tagView.setVisibility(View.GONE);
		// Attached again on each bind, so a recycled row reports its current position.
		holder.deleteView.setOnClickListener(new NewsDeleteListener(this,
				position));
		return convertView;
	}

}
