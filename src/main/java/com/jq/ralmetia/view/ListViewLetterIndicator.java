package com.jq.ralmetia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmetia.R;
import com.jq.ralmetia.bean.Department;
import com.jq.ralmetia.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室弹出式字母ListView提示器
 */
public class ListViewLetterIndicator extends LinearLayout implements AbsListView.OnScrollListener {
	/**
	 * Holds one TextView per letter A to Z. They are built on the first layout, because their text
	 * size depends on the measured height.
	 */
	private LinearLayout letterContainer;

	private ListView listView;

	private TextView hintView;

	/**
	 * Upper-cased pinyin of each department name, in the same order as the items passed to
	 * setData.
	 */
	private List<String> letters;

	/**
	 * Index into A to Z of the highlighted letter, not an index into letters.
	 */
	private int selectedIndex;

	/**
	 * False while a finger is on the strip, so list scroll callbacks cannot move the highlight
	 * away from the touched letter.
	 */
	boolean scrollEnabled = true;

	public ListViewLetterIndicator(Context context) {
		this(context, null);
	}

	public ListViewLetterIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		setBackgroundColor(getResources().getColor(R.color.letter_indicator_background));

		letterContainer = new LinearLayout(getContext());
		letterContainer.setOrientation(VERTICAL);
		letterContainer.setGravity(Gravity.CENTER);
		int width = (int) getResources().getDimension(R.dimen.letter_indicator_width);
		addView(letterContainer, width, LayoutParams.MATCH_PARENT);
	}

	private void layoutLetters() {
		// onLayout calls this repeatedly. It only builds children until all 26 exist.
		if (letterContainer.getChildCount() != "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) {
			int height = letterContainer.getHeight();
			// Each letter gets height / 32 px of text, e.g. a 640 px strip gives 20 px letters,
			// leaving room beyond the 26 rows.
			int padding = (int) Math.floor(height / ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() + 6));
			View item;
			LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
				String c = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
				item = new TextView(getContext());
				((TextView) item).setText(c);
				((TextView) item).setIncludeFontPadding(false);
				((TextView) item).setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
				((TextView) item).setTextColor(getResources().getColor(R.color.letter_indicator_text_normal));
				letterContainer.addView(item, params);
			}
		}
	}

	private void selectLetter(int index) {
		// Repaints when the index changes. While index 0 is selected it always repaints and shows
		// the hint again.
		if (selectedIndex == 0 || selectedIndex != index) {
			((TextView) letterContainer.getChildAt(selectedIndex)).setTextColor(getResources().getColor(
					R.color.letter_indicator_text_normal));
			TextView select = (TextView) letterContainer.getChildAt(index);
			select.setTextColor(getResources().getColor(R.color.letter_indicator_text_select));
			selectedIndex = index;
			String hint = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(selectedIndex));
			showHint(hint, true);
		}
	}

	/**
	 * Does nothing when no hint view was passed to setData.
	 */
	private void showHint(String msg, boolean flag) {
		if (hintView != null) {
			hintView.setText(msg);
			hintView.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param listView
	 *            关联的listview
	 * @param items
	 *            关联listview的item数据
	 */
	public void setData(ListView listView, List<Department> items) {
		setData(listView, items, null);
	}

	/**
	 * 设置数据
	 * 
	 * @param listView
	 *            关联的listview
	 * @param items
	 *            关联listview的item数据
	 * @param hintView
	 *            提示的textview
	 */
	@SuppressLint("DefaultLocale")
	public void setData(ListView listView, List<Department> items, TextView hintView) {
		this.listView = listView;
		// The list is reused across calls, so indexes always match the latest items.
		if (letters == null) {
			letters = new ArrayList<String>();
		} else {
			letters.clear();
		}
		this.hintView = hintView;
		for (int i = 0; i < items.size(); i++) {
			String pinyin = PinyinUtil.toPinyin(items.get(i).getName());
			// Later lookups read the first character, so each name's pinyin is expected to be
			// non-empty.
			letters.add(i, pinyin.toUpperCase());
		}
		// Replaces any scroll listener the list already had.
		this.listView.setOnScrollListener(this);
		selectedIndex = 0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float y;
		// Every touch is consumed by the return below, so children of this view never receive
		// touches.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			scrollEnabled = false;
			y = event.getY();
			int idx = 0;
			// Finds the letter whose vertical bounds contain the touch point.
			for (; idx < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); idx++) {
				TextView letter = (TextView) letterContainer.getChildAt(idx);
				float top = letter.getTop();
				int height = letter.getHeight();
				if (top < y && top + height > y) {
					break;
				}
			}
			// A touch in a gap or above the first letter falls back to A.
			if (idx >= "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()) {
				idx = 0;
			}
			// Anything below the top of Z clamps to Z.
			if (y > ((TextView) letterContainer.getChildAt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1)).getTop()) {
				idx = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() - 1;
			}
			selectLetter(idx);

			char letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(idx);
			if (letter < 'A') {
				listView.setSelection(1);
			} else {
				// Jumps to the first item whose initial is at or after the letter. Data index i is
				// selected as list position i + 1. If nothing matches, the list does not move.
				for (int i = 0; i < letters.size(); i++) {
					if (letters.get(i).charAt(0) >= letter) {
						listView.setSelection(i + 1);
						break;
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The 100 ms delay lets scroll callbacks caused by setSelection pass before syncing
			// resumes.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollEnabled = true;
				}
			}, 100);
			showHint("", false);
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout so letterContainer already has its height.
		layoutLetters();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		try {
			// List position firstVisibleItem maps to data index firstVisibleItem - 1, the header
			// row counting as the first item. Any exception from the lookup is caught and logged.
			if (scrollEnabled && letters != null && letters.size() != 0) {
				if (letters != null) {
					char ch = letters.get(Math.max(firstVisibleItem - 1, 0)).charAt(0);
					// Initials below 'A', such as digits, highlight A.
					if (ch < 'A') {
						selectLetter(0);
						return;
					}
					// An initial that matches no letter from B onward leaves the highlight
					// unchanged.
					for (int i = 1; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
						if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) == ch) {
							selectLetter(i);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
