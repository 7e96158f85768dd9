/*
 * Receives gesture results: drag deltas, a scale factor about a focus point, and a fling's start
 * position with its velocities.
 */
package com.jq.ralmetia.view.photoview;

public interface OnGestureListener {

   void onDrag(float dx, float dy);

   void onScale(float scaleFactor, float focusX, float focusY);

   void onFling(float startX, float startY, float velocityX, float velocityY);
}
