/*
 * Provides one drawing hook for each decoration position, matching the isDecor flags in DPInfo.
 * Every hook does nothing here, so a subclass overrides the ones it needs and draws into the given
 * rect with the given paint.
 */
package com.jq.ralmetia.view.datepicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {
	public void drawDecorTL(Canvas canvas, Rect rect, Paint paint) {

	}

	public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {

	}

	public void drawDecorTR(Canvas canvas, Rect rect, Paint paint) {

	}

	public void drawDecorL(Canvas canvas, Rect rect, Paint paint) {

	}

	public void drawDecorR(Canvas canvas, Rect rect, Paint paint) {

	}

	public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {

	}
}
