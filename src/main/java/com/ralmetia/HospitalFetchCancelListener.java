/*
 * Cancels its HospitalFetchTask, with interruption, when the loading dialog reports a cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

class HospitalFetchCancelListener implements CancelListener {
		private final HospitalFetchTask task;

		HospitalFetchCancelListener(HospitalFetchTask task) {
			this.task = task;
		}

		@Override
		public void onCancel() {
			task.cancel(true);
		}

	}
