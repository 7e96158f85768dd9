/*
 * Binds each ProductOrder to an order_item row, showing its type label and icon, creation time,
 * count, total price, payment state and, for flagged orders, a pooled-processing line. Each row's
 * child views are found once, kept in a ViewHolder stored as the row's tag, and rewritten in place
 * whenever the list hands a recycled row back.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.ProductOrder;

import java.util.List;

public class PayAdapter extends ArrayAdapter<ProductOrder> {

	public PayAdapter(Context context, List<ProductOrder> objects) {
		// The resource id of 0 is never used to inflate rows, because getView below inflates
		// order_item itself.
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is available for reuse, so one is inflated and its views
		// are looked up once; otherwise the holder is read back from the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.order_item, null);
			viewHolder = new ViewHolder();
			viewHolder.order_type = (TextView) convertView
					.findViewById(R.id.order_type);
			viewHolder.createTime = (TextView) convertView
					.findViewById(R.id.createTime);
			viewHolder.hpCount = (TextView) convertView
					.findViewById(R.id.hpCount);

			viewHolder.patientAmount = (TextView) convertView
					.findViewById(R.id.patientAmount);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.status);
			viewHolder.processState = (TextView) convertView.findViewById(R.id.processState);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field below is rewritten on each call because a recycled row still shows the
		// previous item's values.
		ProductOrder productOrder = getItem(position);
		// poType values 1 to 5 each map to a label, and types 2 and 4 clear the icon.
		switch (productOrder.getPoType()) {
		case 1:
			viewHolder.order_type.setText("医院产品");
			viewHolder.icon.setImageResource(R.drawable.introduce);
			break;
		case 2:
			viewHolder.order_type.setText("协医医疗");
			viewHolder.icon.setImageDrawable(null);
			break;
		case 3:

			viewHolder.order_type.setText("挂号订单");
			viewHolder.icon.setImageResource(R.drawable.news_guahao);
			break;
		case 4:
			viewHolder.order_type.setText("医生问诊");
			viewHolder.icon.setImageDrawable(null);
			break;
		case 5:

			viewHolder.order_type.setText("医院缴费");
			viewHolder.icon.setImageResource(R.drawable.news_jiaofei);
			break;

		}

		viewHolder.createTime.setText(productOrder.getPoCreateTime());
		// Concatenating with an empty string produces text, so the count is not passed to the
		// setText overload that takes a resource id.
		viewHolder.hpCount.setText(productOrder.getHpCount() + "");
		// The price is formatted to two decimals with the default locale, so 12.5 becomes
		// "12.50元".
		viewHolder.patientAmount.setText(String.format("%.2f",productOrder.getPoAllPrice()) + "元");
		// (0未支付 1支付成功 8过期 9取消)
		if (productOrder.getPoState() == 0) {
			viewHolder.status.setText("未支付");
		} else if (1 == productOrder.getPoState()) {
			viewHolder.status.setText("支付成功");
		} else if (8 == productOrder.getPoState()) {
			viewHolder.status.setText("过期");
		} else if (9 == productOrder.getPoState()) {
			viewHolder.status.setText("取消");
		}
		// isOverall is null-checked before it is unboxed. A value of 1 shows the pooled state, and
		// 0 or null hides it.
		if (productOrder.getIsOverall() != null && 1 == productOrder.getIsOverall()) {
			// Visibility is set back to VISIBLE here because a recycled row may have been hidden
			// by one of the GONE branches.
			viewHolder.processState.setVisibility(View.VISIBLE);
			// TextUtils.equals accepts a null processState. Values other than "0" to "3" hide the
			// line.
			if (TextUtils.equals("0",productOrder.getProcessState())) {
				viewHolder.processState.setText("统筹:未处理");
			}else if (TextUtils.equals("1",productOrder.getProcessState())) {
				viewHolder.processState.setText("统筹:成功");
			}else if (TextUtils.equals("2",productOrder.getProcessState())) {
				viewHolder.processState.setText("统筹:成功，医院失败");
			}else if (TextUtils.equals("3",productOrder.getProcessState())) {
				viewHolder.processState.setText("统筹:医院失败");
			}else {
				viewHolder.processState.setVisibility(View.GONE);
			}
		} else {
			viewHolder.processState.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView order_type;
		TextView createTime;
		TextView processState;
		TextView hpCount;
		TextView patientAmount;
		TextView status;
		ImageView icon;
	}
}
