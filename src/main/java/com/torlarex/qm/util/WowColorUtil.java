/*
 * Maps an item quality code to a "#RRGGBB" string. "huanhua" anywhere in the code wins over a
 * quality digit, and unknown codes get the default colour.
 */
package com.torlarex.qm.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 魔兽物品品质代码（如"-q4"、"q3"）对应的颜色，"-huanhua"为幻化
 */
public class WowColorUtil {

	private static final String[] QUALITY = { "#9d9d9d", "#ffffff",
			"#1eff00", "#0070dd", "#a335ee", "#ff8000", "#e6cc80", "#00ccff" };
	private static final Pattern CODE = Pattern.compile("q(\\d)");

	/**
	 * @return "#RRGGBB"，无法识别时为默认的浅色
	 */
	public static String getColorValue(String code) {
		if (code != null) {
			if (code.contains("huanhua")) {
				return "#ff80ff";
			}
			Matcher m = CODE.matcher(code);
			// Only the first "q" that is followed by a digit counts, and only that single digit:
			// "-q4" gives index 4, "#a335ee".
			if (m.find()) {
				int q = Integer.parseInt(m.group(1));
				// The digits 8 and 9 are past the table and fall through to the default.
				if (q < QUALITY.length) {
					return QUALITY[q];
				}
			}
		}
		return "#f5ebd1";
	}
}
