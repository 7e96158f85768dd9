/*
 * Gson TypeToken subclass that captures the UpverBean type for UpdateCheckTask's parsing.
 */
package com.ralmetia;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.UpverBean;

class UpverBeanTypeToken extends TypeToken<UpverBean> {
	final UpdateCheckTask task;

	UpverBeanTypeToken(UpdateCheckTask task) {
		this.task = task;
	}
}
