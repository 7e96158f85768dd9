package com.jq.yibao.zf;

/**
 * Package-private interface that GridPasswordView implements.
 */
interface PasswordView {

    // 获取密码
    String getPassWord();

    // 清除密码
    void clearPassword();

    // 显示或隐藏密码
    void setPasswordVisibility(boolean visible);

    // 翻转密码可见性
    void togglePasswordVisibility();

    // 设置密码
    void setPassword(String password);

    // 设置输入完成接口
    void setOnPasswordChangedListener(
            OnPasswordChangedListener onPasswordChangedListener);

    // 设置密码输入类型
    void setPasswordType(PasswordType passwordType);
}
