/*
 * Extracts a background-image URL from page HTML with one regex.
 */
package com.torlarex.qm.http;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
	
	/**
	 * 从页面html中提取最后一个背景图片地址
	 * @param html 页面html
	 * @return 图片地址，未找到时为null
	 */
	public static String getHeroDetails(String html){
		String str = null;
		if(html != null && html.length()>0){
			try{
				String regEx2 = "\\{ background-image: url\\(\"(.*?)\"";
				Pattern p = Pattern.compile(regEx2);
				Matcher m = p.matcher(html);
				// Each find overwrites str, so with several matches the last URL is returned; the
				// lazy group stops at the first closing quote.
				while (m.find()) {
					str = m.group(1);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return str;
	}
	
}
