/*
 * Abstracts touch-gesture handling. MotionEvents go in through onTouchEvent, the scale and drag
 * state can be queried, and results are delivered to an OnGestureListener.
 */
package com.jq.ralmetia.view.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

   boolean onTouchEvent(MotionEvent ev);

   boolean isScaling();

   boolean isDragging();

   void setOnGestureListener(OnGestureListener listener);
}
