/*
 * Shows a grid of expressions from a list of drawable names. getView looks up each name as a
 * drawable id at run time and reuses the recycled cell when it is already an ImageView.
 */
package com.jq.ralmetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Expression picker grid: each item is a drawable name, shown as that drawable.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convertView of any other type is dropped and a new ImageView is made in its place.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(getContext());
		// getIdentifier gives 0 when this package has no drawable of that name.
		imageView.setImageResource(getContext().getResources().getIdentifier(getItem(position),
				"drawable", getContext().getPackageName()));
		return imageView;
	}
}
