/*
 * Keeps the search history and the last submitted complaint record in the "record" preferences
 * file through PrefsHelper. Lists are stored as comma-joined strings and split again on read. The
 * static methods all use the Context that the constructor stores, so a RecordStore must be
 * constructed before any of them runs.
 */
package com.jq.ralmetia.util;

import android.content.Context;

import com.jq.ralmetia.bean.PhotoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地记录：搜索历史，以及"我的主诉"上次提交的描述和照片路径。
 * 先以 new RecordStore(context) 指定上下文，再调用静态方法。
 */
public class RecordStore {

	/**
	 * Static and shared by all callers; the application context is stored so that no Activity is
	 * kept alive.
	 */
	private static Context context;

	public RecordStore(Context context) {
		RecordStore.context = context.getApplicationContext();
	}

	private static PrefsHelper prefs() {
		return PrefsHelper.getInstance("record");
	}

	/**
	 * 搜索历史，新的在前；没有历史时只含常量 ""（SearchActivity 用 == 判断）
	 */
	public static ArrayList<String> load() {
		String keywords = prefs().getString(context, "keywords");
		if (keywords.length() == 0) {
			// "".split(",") yields a one-element array holding "", so with no history the list is
			// [""].
			keywords = "";
		}
		return new ArrayList<String>(Arrays.asList(keywords.split(",")));
	}

	/**
	 * 把关键字放到历史最前面，已有的同一关键字移到前面
	 */
	public static void saveKeyword(String keyword) {
		ArrayList<String> keywords = load();
		// Drops the empty placeholder left by load, then the first earlier copy of the keyword, so
		// it appears once, at the front.
		keywords.remove("");
		keywords.remove(keyword);
		keywords.add(0, keyword);
		prefs().putString(context, "keywords", join(keywords));
	}

	public static void clear() {
		prefs().remove(context, "keywords");
	}

	/**
	 * 保存主诉描述和已提交照片的路径
	 */
	public static void saveRecord(String description, List<PhotoBean> photos) {
		List<String> paths = new ArrayList<String>();
		for (PhotoBean photo : photos) {
			// Only the paths are kept; other PhotoBean data is not stored.
			paths.add(photo.getPhotoPath());
		}
		prefs().putString(context, "description", description);
		prefs().putString(context, "photos", join(paths));
	}

	/**
	 * 第一项是描述，其后是照片路径；没有照片时第二项为 ""
	 */
	public static ArrayList<String> readRecord() {
		ArrayList<String> record = new ArrayList<String>();
		record.add(prefs().getString(context, "description"));
		// With no stored photos, "" splits to [""], so the record has an empty second item.
		record.addAll(Arrays.asList(prefs().getString(context, "photos").split(",")));
		return record;
	}

	public ArrayList<String> getPaths() {
		return readRecord();
	}

	/**
	 * An empty list gives "" and one item gives that item alone, with no commas added.
	 */
	private static String join(List<String> items) {
		StringBuilder sb = new StringBuilder();
		for (String item : items) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(item);
		}
		return sb.toString();
	}
}
