/*
 * Toggles one article's id in the adapter's selectedIds when its checkbox is tapped, adding it if
 * absent and removing it if present.
 */
package com.jq.ralmetia.adapter;

import android.view.View;

import com.jq.ralmetia.bean.Information.ArticleListEntity;

class SelectClickListener implements View.OnClickListener {
    final InformationListAdapter outer;
    private final ArticleListEntity entity;

    SelectClickListener(final InformationListAdapter outer, ArticleListEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

	@Override
	public void onClick(View v) {
		if (!outer.selectedIds.contains(entity.getId())) {
			// Stored as a string so it matches the contains check in
			// InformationListAdapter.getView.
			outer.selectedIds.add(entity.getId()+"");
		} else {
			outer.selectedIds.remove(entity.getId()+"");
		}
	}
}
