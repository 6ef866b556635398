/*
 * Loads news through pid 7 on herourl, replacing a null or empty id with "0" before sending.
 * getNews uses a GET and returns NewsModelParser's list; getHeroMap uses a POST and returns its
 * map. Exceptions are printed and turned into a null result.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.parser.NewsModelParser;
import com.torlarex.qm.resources.Constant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻信息服务类
 *
 */
public class NewsService {

	/**
	 * 
	 * @param id
	 *            新闻id，为空时使用0
	 */
	public List<NewsModel> getNews(String id) {
		List<NewsModel> list = null;
		try {
			// A null or "" id gives mid=0, so the address becomes herourl + "?pid=7&mid=0". Any
			// other id, even one made only of spaces, is sent unchanged.
			String newid=((id==null||id.equals(""))?"0":id);
			String resp = HttpGetMethod
					.getHeros(Constant.herourl + "?pid=7&mid="+newid);
			 InputStream is=new ByteArrayInputStream(resp.getBytes());
			 NewsModelParser sax=new NewsModelParser();
			 list=sax.getHeros(is);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return list;

	}

	public HashMap<String, Object> getHeroMap(String id,String type) {
		HashMap<String, Object> map = null;
		try {
			String newid=((id==null||id.equals(""))?"0":id);
			Map<String, String> params=new HashMap<String, String>();
			params.put("mid", newid);
			params.put("pid", "7");
			// type is added only when it equals "true" exactly, so "false", "TRUE" or null all
			// leave it out of the request.
			if(type!=null&&type.equals("true"))
			   params.put("type", type);
			String resp = HttpGetMethod
					.postRequest(Constant.herourl, params);
			 InputStream is=new ByteArrayInputStream(resp.getBytes());
			 NewsModelParser sax=new NewsModelParser();
			 map=sax.getHerosMap(is);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return map;

	}

}
