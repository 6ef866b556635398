/*
 * Scrapes equipment details from page HTML with regexes and returns them as EquipDetail items in
 * page order. First come the name and colour from the first h3, then labelled text after a br
 * inside a span, then one entry per li. Each li's non-blank text pieces are joined with semicolons
 * into its name, and price or cost rows take a separate path. Null or empty input returns null.
 */
package com.torlarex.qm.parser;

import com.torlarex.qm.model.EquipDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则查询装备类
 */
public class HeroEquipParser {
	/**
	 * 从页面html中解析装备属性
	 * 
	 * @param html
	 *            页面html
	 * @return 装备属性集合
	 */
	public static List<EquipDetail> getEquips(String html) {
		List<EquipDetail> list = null;
		if (html == null) {
			return null;
		}
		String regEx1 = "<h3([\\s\\S]*?)</h3>";
		String regEx2 = "<br\\s/>([\\s\\S]*?)</span>";
		String regEx3 = "<li([\\s\\S]*?)</li>";
		String regEx4 = ">([\\s\\S]*?)</";
		String regEx5 = "src=\"([\\s\\S]*?)\"";
		String regEx6 = ">([\\s\\S]*?)<";
		String regEx7 = "color([\\s\\S]*?)\"";
		if (html != null && html.length() > 0) {
			list = new ArrayList<EquipDetail>();
			Pattern p = Pattern.compile(regEx1);
			Matcher m = p.matcher(html);
			Matcher m2 = null;
			// Only the first h3 is read. regEx6 takes the first text between > and <, and regEx7
			// takes what follows 'color' up to the next quote, so class="color-blue" gives
			// '-blue'.
			if (m.find()) {
				p = Pattern.compile(regEx6);
				m2 = p.matcher(m.group());
				EquipDetail ed = new EquipDetail();
				if (m2.find()) {
					ed.name = m2.group(1);
				}
				p = Pattern.compile(regEx7);
				m2 = p.matcher(m.group());
				if (m2.find()) {
					ed.color = m2.group(1);
				}
				list.add(ed);
			}
			p = Pattern.compile(regEx2);
			m = p.matcher(html);
			if (m.find()) {
				EquipDetail ed = new EquipDetail();
				p = Pattern.compile(regEx6);
				m2 = p.matcher(m.group());
				if (m2.find()) {
					ed.name = "幻化:<br/> " + m2.group(1);
					ed.color = "-huanhua";
				}
				list.add(ed);
			}
			p = Pattern.compile(regEx3);
			m = p.matcher(html);
			while (m.find()) {
				EquipDetail ed = new EquipDetail();
				StringBuffer ttr = null;
				String str = m.group().trim();
				Matcher m1 = null;
				ttr = new StringBuffer();
				// Rows that have an image, or that lack both the sale-price and the cost labels,
				// take the general path. The others take the price path, which collects text after
				// icon- class names.
				if (str.contains("<img") || !(str.contains("出售价格") || str.contains("花费")))// 当前字符串是否包含
				{
					m1 = Pattern.compile(regEx4).matcher(str);
					m2 = Pattern.compile(regEx7).matcher(str);
					if (m2.find()) {
						ed.color = m2.group(1);
					}
					while (m1.find()) {
						String str1 = m1.group().trim();
						if (str1.contains("<img")) {
							m2 = Pattern.compile(regEx5).matcher(str1);
							if (m2.find()) {
								ed.imageurl = m2.group(1);
							}
						}
						// Each non-blank text run between > and < is trimmed and appended, with
						// ';' between runs.
						m2 = Pattern.compile(regEx6).matcher(str1);
						while (m2.find()) {
							if (m2.group(1).trim() != null
									&& m2.group(1).trim().length() > 0) {
								if (ttr != null && ttr.length() > 0) {
									ttr.append(";");
									ttr.append(m2.group(1).trim());
								} else {
									ttr.append(m2.group(1).trim());
								}
							}
						}
					}
				} else {
					m2 = Pattern.compile(regEx7).matcher(str);
					if (m2.find()) {
						ed.color = m2.group(1);
					}
					if (str.contains("出售价格")) {
						ttr.append("出售价格：");
					} else if (str.contains("花费")) {
						ttr.append("花费：");
					}
					m2 = Pattern.compile("class=\"icon-(.*?)<").matcher(
							str);
					while (m2.find()) {
						if (m2.group(1).trim() != null
								&& m2.group(1).trim().length() > 0) {
							if (ttr != null && ttr.length() > 0) {
								ttr.append(";");
								ttr.append(m2.group(1).trim());
							} else {
								ttr.append(m2.group(1).trim());
							}
						}
					}
				}
				if (ttr != null && ttr.length() > 0) {
					// The arrow entity becomes the arrow character, and newlines and tabs are
					// dropped; rows with no collected text are never added.
					ed.name = ttr.toString().replaceAll("&#8594;", "→")
							.replaceAll("\n", "").replaceAll("\t", "");// 属性描述
					if (!list.contains(ed)) {
						list.add(ed);
					}
				}
			}
		}
		return list;
	}
}
