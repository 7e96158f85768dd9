/*
 * Subclasses Gson's TypeToken so that the UpverBean type can be captured and read at runtime.
 */
package com.ralmetia;

import com.google.gson.reflect.TypeToken;
import com.jq.ralmetia.bean.UpverBean;

class UpverBeanTypeToken2 extends TypeToken<UpverBean> {
	final CheckUpdateTask task;

	UpverBeanTypeToken2(CheckUpdateTask task) {
		this.task = task;

	}
}
