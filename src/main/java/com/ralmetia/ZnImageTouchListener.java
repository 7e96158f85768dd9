/*
 * Turns a tap on the body image into a body-region choice. The press position is stored on
 * ACTION_DOWN; on ACTION_UP, a near-stationary touch is scaled to a 640 by 873 reference grid and
 * matched against fixed rectangles. The match is written into the shared diagnosisState, then
 * ZnBranchActivity opens with the hospital id. The image size from ZnImageLayoutListener feeds the
 * scaling, and genderIndex from the flip runnable picks the label.
 */
package com.ralmetia;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ZnImageTouchListener implements View.OnTouchListener {

    final ZnImageActivity activity;

    ZnImageTouchListener(ZnImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A move of 5 pixels or more on either axis counts as a drag and is ignored; the
                // region test then uses the down position, not the up one.
                if (Math.abs(event.getX() - activity.touchDownX) >= 5.0f || Math.abs(event.getY()
                        - activity.touchDownY) >= 5.0f) {
                    break;
                }

                // 将触点换算到 640x873 的参考图坐标
                int touchedX = (int) (activity.touchDownX * 640f / activity.imageWidth);
                // Example: with a 320 by 436 image, a press at (150, 75) maps to (150*640/320,
                // 75*873/436) = (300, 150), inside the first rectangle.
                int touchedY = (int) (activity.touchDownY * 873f / activity.imageHeight);

                Intent intent = new Intent(activity.getActivity(), ZnBranchActivity.class);
                intent.putExtra("hospitalId", activity.hospitalId);

                // Rectangles are tested in order and the first match wins; all bounds are strict,
                // so a point on an edge, such as x = 300 and y = 200, matches none and nothing
                // opens.
                if (touchedX > 270 && touchedX < 350 && touchedY > 110 && touchedY < 200) {
                    Log.i("dotcor", "头部");

                    ZnImageActivity.diagnosisState.setIntroduction("头部");
                    ZnImageActivity.diagnosisState.setAge(0);
                    activity.startActivity(intent);
                } else if (touchedX > 270 && touchedX < 350 && touchedY > 200 && touchedY < 230) {
                    Log.i("dotcor", "颈部");

                    ZnImageActivity.diagnosisState.setIntroduction("颈部");
                    ZnImageActivity.diagnosisState.setAge(1);
                    activity.startActivity(intent);
                } else if (touchedX > 240 && touchedX < 380 && touchedY > 230 && touchedY < 300) {
                    Log.i("dotcor", "胸部");
                    // genderIndex 0 and 2 take the first label, with value 2 or 13 respectively; 1
                    // and 3 take the other label, with value 8.
                    if (ZnImageActivity.genderIndex == 0 || ZnImageActivity.genderIndex == 2) {
                        ZnImageActivity.diagnosisState.setIntroduction("胸部");
                        ZnImageActivity.diagnosisState.setAge(ZnImageActivity.genderIndex == 0 ? 2 : 13);
                    } else {
                        ZnImageActivity.diagnosisState.setIntroduction("背部");
                        ZnImageActivity.diagnosisState.setAge(8);
                    }
                    activity.startActivity(intent);
                } else if (touchedX > 250 && touchedX < 380 && touchedY > 300 && touchedY < 400) {
                    Log.i("dotcor", "腹部");
                    if (ZnImageActivity.genderIndex == 0 || ZnImageActivity.genderIndex == 2) {
                        ZnImageActivity.diagnosisState.setIntroduction("腹部");
                        ZnImageActivity.diagnosisState.setAge(ZnImageActivity.genderIndex == 0 ? 3 : 14);
                    } else {
                        ZnImageActivity.diagnosisState.setIntroduction("背部");
                        ZnImageActivity.diagnosisState.setAge(8);
                    }
                    activity.startActivity(intent);
                } else if (touchedX > 260 && touchedX < 370 && touchedY > 420 && touchedY < 470) {
                    Log.i("dotcor", "生殖器");
                    if (ZnImageActivity.genderIndex == 0 || ZnImageActivity.genderIndex == 2) {
                        ZnImageActivity.diagnosisState.setIntroduction("生殖器");
                        ZnImageActivity.diagnosisState.setAge(ZnImageActivity.genderIndex == 0 ? 6 : 15);
                    } else {
                        ZnImageActivity.diagnosisState.setIntroduction("排泄部");
                        ZnImageActivity.diagnosisState.setAge(7);
                    }
                    activity.startActivity(intent);
                } else if ((touchedX > 210 && touchedX < 310 && touchedY > 480 && touchedY < 820) || (touchedX > 320
                        && touchedX < 430 && touchedY > 480 && touchedY < 820)) {
                    Log.i("dotcor", "下肢");
                    ZnImageActivity.diagnosisState.setIntroduction("下部");
                    ZnImageActivity.diagnosisState.setAge(11);
                    activity.startActivity(intent);
                } else if ((touchedX > 180 && touchedX < 240 && touchedY > 230 && touchedY < 350) || (touchedX > 380
                        && touchedX < 450 && touchedY > 230 && touchedY < 350)) {
                    Log.i("dotcor", "上肢");
                    ZnImageActivity.diagnosisState.setIntroduction("上肢");
                    ZnImageActivity.diagnosisState.setAge(10);
                    activity.startActivity(intent);
                } else if ((touchedX > 110 && touchedX < 180 && touchedY > 400 && touchedY < 500) || touchedX > 455
                        && touchedX < 530 && touchedY > 400 && touchedY < 500) {
                    Log.i("dotcor", "四肢");
                    ZnImageActivity.diagnosisState.setIntroduction("四部");
                    ZnImageActivity.diagnosisState.setAge(4);
                    activity.startActivity(intent);
                }

                break;
            default:
                break;
        }
        // Returning true consumes every event, so ACTION_UP is delivered to this listener after
        // ACTION_DOWN.
        return true;
    }

}
