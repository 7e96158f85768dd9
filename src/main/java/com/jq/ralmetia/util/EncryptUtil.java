/*
 * Single entry point for password hashing, handing the work to HashUtil.
 */
package com.jq.ralmetia.util;

/**
 * 支付密码加密：MD5（调用方再转小写）
 */
public class EncryptUtil {

	public static String encrypt(String password) {
		return HashUtil.hash(password);
	}
}
