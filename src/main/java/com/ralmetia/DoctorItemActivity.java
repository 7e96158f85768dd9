/*
 * Builds a three-tab screen from fixed titles, with each tab hosting GhTableActivity through an
 * intent, then restyles the tab labels and opens on the second tab. Tab content comes from these
 * intents, not from createTabContent.
 */
package com.ralmetia;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class DoctorItemActivity extends TabActivity implements
		TabHost.TabContentFactory {

	// tab的标题
	private String[] tabTitles = new String[] { "风湿病教育门诊", "骨科门诊", "内科" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.doctor_itemview);
		Resources res = getResources();
		final TabHost tabHost = getTabHost(); // The activity TabHost

		for (int i = 0; i < tabTitles.length; i++) {
			Intent intent = new Intent(this, GhTableActivity.class);
			// The title serves as both the tab tag and its label, with the "line" drawable as the
			// icon; each tab gets a new GhTableActivity intent with no extras.
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tabTitles[i], res.getDrawable(R.drawable.line)).setContent(intent);
			tabHost.addTab(spec);
		}

		// Styling runs after every tab is added, because it walks the tab widget's children.
		styleTabs(tabHost);

		// Index 1 selects the "骨科门诊" tab.
		tabHost.setCurrentTab(1);
	}

	/**
	 * tab样式
	 * 
	 * @param tabHost
	 */
	private void styleTabs(TabHost tabHost) {
		// Each label is the android.R.id.title view of a tab indicator, set to 16sp serif italic
		// white.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setTextSize(16);
			tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
			tv.setTextColor(getResources().getColorStateList(android.R.color.white));
		}

	}

	@Override
	public View createTabContent(String tag) {
		
		return null;
	}

}
