package com.jq.ralmetia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralmetia.R;

import java.util.ArrayList;

/**
 * Popup list of text items. It reports the clicked position to the listener and then closes.
 */
public class DropDownMenu implements AdapterView.OnItemClickListener {
	private Context context;

	private PopupWindow popup;

	private ListView listView;

	LayoutInflater inflater;

	ArrayList<String> items;

	private OnMenuItemSelectedListener listener;

	public DropDownMenu(Context context) {
		this.context = context;
		// Initial capacity only. The list grows as items are added.
		items = new ArrayList<String>(5);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popmenu, null);
		listView = (ListView) view.findViewById(R.id.listView);
		// The adapter reads items directly, so addItems is expected to be called before show.
		listView.setAdapter(new MenuItemAdapter(this));
		listView.setOnItemClickListener(this);

		int width = context.getResources().getDimensionPixelSize(R.dimen.popmenu_width);
		popup = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background lets outside touches and the back key dismiss the popup.
		popup.setBackgroundDrawable(new ColorDrawable(0));
	}

	// 菜单消失
	public void dismiss() {
		popup.dismiss();
	}

	// 菜单显示
	public void show(View view) {
		// Shifted 10 px right. Focus and outside touch are set after showing, so update() applies
		// them to the open window.
		popup.showAsDropDown(view, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
	}

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends in order. Duplicates are kept.
	 */
	public void addItems(String[] strings) {
		for (String str : strings) {
			items.add(str);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		if (listener != null) {
			listener.onItemSelected(position);
		}
		// Closes after the listener runs, even when no listener is set.
		dismiss();
	}
}
