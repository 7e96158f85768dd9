/*
 * Holds one MsgAdapter row's views: send and receive loading layouts, percentage texts, progress
 * bars and loading texts, the time bar, the symptom block, and the doctor and user bubbles, each
 * with a text and an image.
 */
package com.jq.ralmetia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MsgViewHolder {
    final MsgAdapter outer;

    MsgViewHolder(final MsgAdapter outer) {
        this.outer = outer;
    }
	LinearLayout sendLoadingLayout;
	TextView sendPercentText;
	ProgressBar sendProgressBar;
	TextView sendLoadingText;
	
	LinearLayout loadingLayout;
	TextView percentageText;
	ProgressBar progressBar;
	TextView loadingText;

	LinearLayout timeLayout;
	TextView dayText;
	TextView timeText;
	
	RelativeLayout symptomLayout;
	TextView sexText;
	TextView ageText;
	TextView symptomText;
	
	LinearLayout doctorLayout;
	TextView doctorText;
	ImageView doctorImage;
	
	LinearLayout userLayout;
	TextView userText;
	ImageView userImage;
}
