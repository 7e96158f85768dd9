package com.jq.yibao.zf;

/**
 * Told of every change of a GridPasswordView's password, and once more when all its cells are
 * filled.
 */
public interface OnPasswordChangedListener {

    // 密码改变
    void onPasswordChanged(String psw);

    // 输入完成
    void onInputFinish(String psw);
}
