/*
 * Binds Department items into list rows that show the name under a letter section header. The
 * header letter comes from PinyinUtil's first letter of the name, in upper case. A header is shown
 * only on the first row and where that letter differs from the previous item's. If the list is not
 * sorted by that letter, the same header can appear more than once.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.List;

public class DepartmentAdapter extends ArrayAdapter<Department> {

	/**
	 * Fetched once from the context's system service and used to inflate every new row.
	 */
	private LayoutInflater inflater;

	public DepartmentAdapter(Context context, List<Department> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		DepartmentViewHolder holder;
		// A new row finds its views once and stores them in a holder tag. A recycled row takes
		// them back from the tag.
		if (view == null) {
			holder = new DepartmentViewHolder(this);
			view = inflater.inflate(R.layout.item_find2, null);

			holder.name = (TextView) view.findViewById(R.id.name);
			holder.section=(TextView) view.findViewById(R.id.section);
			view.setTag(holder);
		} else {
			holder = (DepartmentViewHolder) view.getTag();
		}

		Department dm = getItem(position);
		holder.name.setText(dm.getName());
		// The header letter is computed again for the previous item on each bind rather than
		// stored, so it works for any position the list asks for.
		String firstUpperLetter = PinyinUtil.getFirstLetter(getItem(position).getName());
		// The first row always shows a header, and later rows hide it when their letter matches
		// the row above. For example, names starting A, A, B get headers on rows 0 and 2 only.
		if (position == 0) {
			holder.section.setText(firstUpperLetter.toUpperCase());
			holder.section.setVisibility(View.VISIBLE);
		} else if (firstUpperLetter
				.equals(PinyinUtil.getFirstLetter(getItem(position - 1)
						.getName()))) {
			holder.section.setVisibility(View.GONE);
		} else {
			holder.section.setText(firstUpperLetter.toUpperCase());
			holder.section.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
