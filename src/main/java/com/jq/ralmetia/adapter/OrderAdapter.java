/*
 * Renders one row per ProductOrder. Each row shows a type label and icon from getPoType, the
 * creation time, a count, the total price to two decimals, a payment status, a callback text and a
 * processing state line. The status comes from poState combined with the processing state string,
 * checked in a fixed order where the first match wins. The callback layout is hidden on every bind
 * and shown only in the failed branch.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.ProductOrder;

import java.util.List;

public class OrderAdapter extends ArrayAdapter<ProductOrder> {

	public OrderAdapter(Context context, List<ProductOrder> list) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.order_item, null);
			holder = new OrderViewHolder(this);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.order_type);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.createTime);
			holder.countView = (TextView) convertView.findViewById(R.id.hpCount);
			holder.amountView = (TextView) convertView.findViewById(R.id.patientAmount);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			holder.processStateView = (TextView) convertView.findViewById(R.id.processState);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.callbackLayout = (LinearLayout) convertView.findViewById(R.id.callbackState_l);
			holder.callbackView = (TextView) convertView
					.findViewById(R.id.callbackState);
			convertView.setTag(holder);
		} else
			holder = (OrderViewHolder) convertView.getTag();

		ProductOrder order = getItem(position);
		// Only types 1 to 5 set a label, and type 2 shows no icon.
		switch (order.getPoType()) {
		case 1:
			holder.typeView.setText("医院产品");
			holder.iconView.setImageResource(R.drawable.introduce);
			break;
		case 2:
			holder.typeView.setText("协医医疗");
			// Clears the icon so that a recycled row does not keep another type's image.
			holder.iconView.setImageDrawable(null);
			break;
		case 3:
			holder.typeView.setText("挂号订单");
			holder.iconView.setImageResource(R.drawable.news_guahao);
			break;
		case 4:
			holder.typeView.setText("医生问诊");
			holder.iconView.setImageResource(R.drawable.my_zx);
			break;
		case 5:
			holder.typeView.setText("医院缴费");
			holder.iconView.setImageResource(R.drawable.news_jiaofei);
			break;
		// Any other type leaves the label and icon from the row's last use.
		default:
			break;
		}
		holder.createTimeView.setText(order.getPoCreateTime());
		holder.countView.setText(order.getHpCount()+"");
		// For example, 12.5 shows as 12.50元. String.format uses the default locale, so the decimal
		// mark can vary.
		holder.amountView.setText(String.format("%.2f", order.getPoAllPrice())+"元");
		// Hidden before the status checks, so that only the failure branch below can show it
		// again.
		holder.callbackLayout.setVisibility(View.GONE);
		// Order matters here. With poState 1, processState "1" gives the first text, and "" or "0"
		// gives the second. Otherwise a getProcessStates value above 1 gives the failure text.
		// Anything else, including null, falls through to the later poState 1 branch. poState
		// values other than 0, 1, 8 and 9 leave the status text as it was.
		if ((order.getPoState() == (short) 1) && "1".equals(order.getProcessState())) {
			holder.statusView.setText("支付完成");
		} else if (1 == order.getPoState() && ("".equals(order.getProcessState()) || "0".equals(order.getProcessState()))) {
			holder.statusView.setText("支付处理中");
		} else if (order.getPoState() == (short) 1
				&& order.getProcessStates() > 1) {
			holder.statusView.setText("支付失败");
			holder.callbackLayout.setVisibility(View.VISIBLE);
		} else if (order.getPoState() == (short) 0)
			holder.statusView.setText("未支付");
		else if (1 == order.getPoState())
			holder.statusView.setText("支付成功");
		else if (8 == order.getPoState())
			holder.statusView.setText("过期");
		else if (9 == order.getPoState())
			holder.statusView.setText("取消");
		// The callback text is set on every row, even when its layout is hidden. Values 1 and 2
		// have their own texts; any other value gets the third.
		if (order.getCallbackState() == 1)
			holder.callbackView.setText("回退成功");
		else if (order.getCallbackState() == 2)
			holder.callbackView.setText("回退失败");
		else
			holder.callbackView.setText("回退中");
		// TextUtils.equals accepts null. "0" hides the line, "1", "2" and "3" show their texts,
		// with 2 and 3 sharing one, and anything else, null included, hides it too.
		if(TextUtils.equals("0", order.getProcessState())){
			holder.processStateView.setVisibility(View.GONE);
		}else{
			holder.processStateView.setVisibility(View.VISIBLE);
			if(TextUtils.equals("1", order.getProcessState()))
				holder.processStateView.setText("处理状态:成功");
			else if(TextUtils.equals("2", order.getProcessState()))
				holder.processStateView.setText("处理状态:医院提交失败，正在退款处理");
			else if(TextUtils.equals("3", order.getProcessState()))
				holder.processStateView.setText("处理状态:医院提交失败，正在退款处理");
			else
				holder.processStateView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
