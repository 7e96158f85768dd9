/*
 * Cancels the IdVerifyTask it wraps, with interruption, when the loading dialog reports a cancel.
 */
package com.ralmetia;

import com.jq.ralmetia.view.CancelListener;

/**
 * 取消身份证验证任务
 */
class IdVerifyCancelListener implements CancelListener {

    final IdVerifyTask task;

    IdVerifyCancelListener(IdVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.cancel(true);
    }
}
