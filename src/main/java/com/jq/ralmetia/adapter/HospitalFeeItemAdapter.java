/*
 * Renders HospitalFeeItem entries as rows of name, unit, standard, unit price, quantity and total.
 * Rows are inflated from item_recipe_simple through the context's LayoutInflater and reused
 * through a HospitalFeeItemViewHolder tag. Amounts get a 元 suffix with no rounding or formatting,
 * so they appear in their default string form.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.HospitalFeeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalFeeItemAdapter extends ArrayAdapter<HospitalFeeItem> {
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public HospitalFeeItemAdapter(Context context,
			List<HospitalFeeItem> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HospitalFeeItemViewHolder holder;
		// New rows look up all six text views once and store them in the holder. Recycled rows
		// read the holder back from the tag.
		if (view == null) {
			holder = new HospitalFeeItemViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_recipe_simple, null);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.unit = (TextView) view.findViewById(R.id.unit);
			holder.standard = (TextView) view.findViewById(R.id.standard);
			holder.price = (TextView) view.findViewById(R.id.price);

			holder.num = (TextView) view.findViewById(R.id.num);
			holder.sum = (TextView) view.findViewById(R.id.sum);
			view.setTag(holder);
		} else {
			holder = (HospitalFeeItemViewHolder) view.getTag();
		}
		HospitalFeeItem hfi = getItem(position);
		holder.name.setText(hfi.getFeeItemName());
		holder.unit.setText(hfi.getFeeItemUnit());
		holder.standard.setText(hfi.getFeeItemStandard());
		// Amounts are appended unchanged, so an amount of 12.5 shows as "12.5元".
		holder.price.setText(hfi.getFeeItemAmount() + "元");
		// Appending "" turns the count into text. If the count were an int passed straight to
		// setText, it would be read as a string resource id.
		holder.num.setText(hfi.getFeeItemNum() + "");
		holder.sum.setText(hfi.getFeeItemAllAmount() + "元");
		return view;
	}
}
