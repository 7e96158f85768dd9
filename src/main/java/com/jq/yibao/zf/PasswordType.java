package com.jq.yibao.zf;

/**
 * What a GridPasswordView's cells accept, in the order of the passwordType attribute's values.
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
