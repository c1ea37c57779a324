/*
 * Null-tolerant readers for org.json objects that return a default instead of throwing, plus
 * string checks, digit extraction, a fixed channel-name lookup and manifest meta-data reading. The
 * JSON getters catch any exception, so a missing key or wrong type yields the default.
 * getJsonString also maps the literal text "null" to "". isEmpty likewise treats null, blank text
 * and the word "null" as empty.
 */
package com.valvotra.minidai.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据类型转换工具类
 */
public class DataUtils {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 *  提取字符串中的数字.
	 */
	public static String stripNonDigits(String input) {

		Pattern ePattern = Pattern.compile("[^0-9]");
		Matcher eMatcher = ePattern.matcher(input);
		// Removes every non-digit, so "a1-2 b3" gives "123". A null input throws
		// NullPointerException from matcher.
		String allValid = eMatcher.replaceAll("").trim();

		return allValid;
	}

	/**
	 *  测试文本是否为空.
	 */
	public static boolean isEmpty(String s) {
		// Both "   " and " null " count as empty, so a value cleaned by getJsonString and the text
		// "null" are treated alike.
		return s == null || s.trim().length() == 0 || s.trim().equals("null") || "".equals(s.trim());
	}

	/**
	 *  测试文本是否不为空.
	 */
	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * 取得JSONObject中的一个String值, 此方法在遇到null值时返回""
	 * 
	 * @see #getJsonString(JSONObject, String, String)
	 */
	public static String getJsonString(JSONObject jo, String key) {
		return getJsonString(jo, key, "");
	}

	/**
	 * 取得JSONObject中的一个String值, 此方法在遇到null值时返回""
	 * 
	 * @return 字符串(去掉首尾空白)或""
	 */
	public static String getJsonString(JSONObject jo, String key, String defVal) {
		String r = defVal;
		try {
			if ((jo != null) && jo.has(key)) {
				// On Android, getString turns other values into text, so 5 gives "5". A JSON null
				// comes back as "null" and ends up as "", not defVal. Any exception leaves defVal.
				r = jo.getString(key).trim();
				if (r.equals("null")) {
					r = "";
				}
			}
		} catch (Exception ex) {
		}
		return r;
	}

	/**
	 * 取得JSONObject中的一个int值，如果没有该值返回0
	 */
	public static int getJsonInt(JSONObject jo, String key) {
		return getJsonInt(jo, key, 0);
	}

	/**
	 * 取得JSONObject中的一个int值
	 * 
	 * @return int
	 * @param defVal
	 *            当该值不存在时取缺省值
	 */
	public static int getJsonInt(JSONObject jo, String key, int defVal) {
		int r = defVal;
		try {
			if ((jo != null) && jo.has(key)) {
				// getInt accepts numeric strings such as "42". A non-numeric value throws, the
				// exception is ignored, and defVal is returned.
				r = jo.getInt(key);
			}
		} catch (Exception ex) {
		}
		return r;
	}

	/**
	 * 取得JSONObject中的一个JSONObject. 此方法在遇到null值时返回一个空的JSONObject
	 */
	public static JSONObject getJsonObject(JSONObject jo, String key) {
		// The empty object is returned for a null jo, a missing key or a non-object value, so
		// callers never receive null.
		JSONObject r = new JSONObject();
		try {
			if ((jo != null) && jo.has(key)) {
				r = jo.getJSONObject(key);
			}
		} catch (Exception ex) {
		}
		return r;
	}

	/**
	 * 取得JSONObject中的一个JSONArray. 此方法在遇到null值时返回一个空的JSONArray
	 */
	public static JSONArray getJsonArray(JSONObject jo, String key) {
		JSONArray r = new JSONArray();
		try {
			if ((jo != null) && jo.has(key)) {
				r = jo.getJSONArray(key);
			}
		} catch (Exception ex) {
			// jo cannot be null here, since the exception can only come after has() returned true.
			DataUtils.logError("test", jo.toString());
		}
		return r;
	}

	public static void logError(String tag, String str) {
		Log.e(tag, str);
	}

	//定义渠道号
	public static String channelIdFor(String str) {
		String baifenbai = "";
		// A null str throws NullPointerException. Any name not listed returns "".
		switch (str) {
			case "a_minidai_vivo":
				baifenbai = "676";
				break;
			case "a_minidai_leshi":
				baifenbai = "677";
				break;
			case "a_minidai_oppo":
				baifenbai = "675";
				break;
			case "a_minidai_360":
				baifenbai = "680";
				break;
			case "a_minidai_yingyongbao":
				baifenbai = "674";
				break;
			case "a_minidai_huawei":
				baifenbai = "681";
				break;
			case "a_minidai_meizu":
				baifenbai = "678";
				break;
			case "a_minidai_aliyinyong":
				baifenbai = "679";
				break;
		}
		return baifenbai;
	}

	/**
	 * 读取应用清单中的meta-data字符串值
	 */
	public static String getMetaData(String key, Context context) {
		String value = "";
		try {
			// A missing key gives null rather than "". If the manifest has no meta-data at all,
			// metaData is null and the NullPointerException thrown here is not caught.
			value = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
}
