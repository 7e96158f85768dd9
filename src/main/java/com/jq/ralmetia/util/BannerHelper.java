/*
 * Static helpers that do four jobs: size a banner container, derive chat login credentials from
 * the app account, pick a date into a TextView, and build time-based file names. Each method
 * stands alone and keeps no state. The credential helpers lean on EncryptUtil and the banner
 * sizing leans on DensityUtil.
 */
package com.jq.ralmetia.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 轮播图尺寸、环信账号、日期选择、文件名等杂项
 */
public class BannerHelper {

	/**
	 * 轮播图容器按屏宽的一半设高，返回该高度
	 */
	public static int measureBannerHeight(Context context, ViewPager viewPager, ViewGroup container) {
		// Half the screen width in pixels, so a 1080-pixel-wide screen gives a 540-pixel
		// container.
		int height = DensityUtil.getScreenWidth(context) / 2;
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = height;
		container.setLayoutParams(params);
		return height;
	}

	/**
	 * Same as setup; both only set the container height and drop the returned value.
	 */
	public static void init(Context context, ViewPager viewPager, ViewGroup container) {
		measureBannerHeight(context, viewPager, container);
	}

	public static void setup(Context context, ViewPager viewPager, ViewGroup container) {
		measureBannerHeight(context, viewPager, container);
	}

	/**
	 * 环信用户名：账号转小写（环信用户名不区分大小写，统一存小写）
	 */
	public static String toChatAccount(String account) {
		// Locale.US keeps lowercasing independent of the device language, so letters such as "I"
		// always map to plain ASCII.
		return account.toLowerCase(Locale.US);
	}

	public static String toChatUserId(String loginName) {
		return toChatAccount(loginName);
	}

	/**
	 * 环信密码：登录密码的 MD5
	 */
	public static String toChatPassword(String password) {
		// Gives the 32-character uppercase hex MD5 from HashUtil via EncryptUtil.
		return EncryptUtil.encrypt(password);
	}

	public static String encrypt(String password) {
		return EncryptUtil.encrypt(password);
	}

	/**
	 * 弹出日期选择框，选中后以 yyyy-MM-dd 写入 textView；初始日期取 textView 中的日期
	 */
	public static void pickDate(final TextView textView, Context context) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			// If the text does not parse, the calendar keeps the current time, so the dialog opens
			// on today.
			calendar.setTime(format.parse(textView.getText().toString()));
		} catch (Exception e) {
			// 不是日期时从今天开始
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar picked = Calendar.getInstance();
				// DatePickerDialog reports a 0-based month, the same base Calendar.set expects, so
				// the values pass straight through.
				picked.set(year, month, day);
				textView.setText(format.format(picked.getTime()));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 以当前时间命名的文件名（不含扩展名），如 "20150715143000123"
	 */
	public static String getTimeStamp() {
		// 17 digits: 8 for the date, 6 for the time and 3 for the milliseconds.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}

	public static String newFileName() {
		return getTimeStamp();
	}

	public static String generateFileName() {
		return getTimeStamp();
	}
}
