package com.jq.ralmetia.view;

import android.view.View;

/**
 * A view that an exit animation hides, or removes from its parent when shouldRemove says so.
 */
interface DismissibleView {

	View getView();

	boolean shouldRemove();
}
