/*
 * Static helpers for a network check, the app's versionName and achievement progress. The two
 * progress parsers return 0 to 100, and return 0 whenever no usable figure is found.
 */
package com.torlarex.qm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络检查、版本号和成就进度的计算
 */
public class Tools {

	private static final Pattern NUMBER = Pattern.compile("\\d+");

	/**
	 * 是否有已连接的网络
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 清单中的versionName，取不到时为""
	 */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 取文字中的百分比："45%"为45，"1234/2000 (61%)"为61
	 */
	public static int getProper(String text) {
		Matcher m = Pattern.compile("(\\d+)(\\.\\d+)?\\s*%").matcher(text);
		// Only the whole part before the % is kept, and the value is capped at 100: "45.8%" gives
		// 45 and "150%" gives 100. A text with no percentage gives 0.
		return m.find() ? Math.min(100, Integer.parseInt(m.group(1))) : 0;
	}

	/**
	 * 数量型条件的进度（0-100）："a/b"按a/b计算，否则以progress中的数量对比content中的目标数量
	 */
	public static int getProperByJin(String progress, String content) {
		// Commas are dropped first, so "1,234" reads as 1234.
		Matcher m = NUMBER.matcher(progress.replace(",", ""));
		if (!m.find()) {
			return 0;
		}
		long amount = Long.parseLong(m.group());
		long target = 0;
		// The second number after a slash is the target: "80/50" gives 160, which is capped to
		// 100. If a slash is present but no second number follows, the content is used instead.
		if (progress.contains("/") && m.find()) {
			target = Long.parseLong(m.group());
		} else if (content != null) {
			// "1,234" against "赚取10,000金币。" gives 1234 * 100 / 10000 = 12.
			Matcher t = NUMBER.matcher(content.replace(",", ""));
			if (t.find()) {
				target = Long.parseLong(t.group());
			}
		}
		// A zero target, as in "30/0", or a content with no digits gives 0 rather than dividing by
		// zero.
		if (target <= 0) {
			return 0;
		}
		return (int) Math.min(100, amount * 100 / target);
	}
}
