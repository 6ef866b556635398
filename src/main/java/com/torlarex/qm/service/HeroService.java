/*
 * Searches for characters on herourl and parses the results with HeroParser. getHero sends a GET
 * to herourl plus the caller's suffix and returns a plain list. getHeroMap sends a pid 1 POST
 * carrying the query, client version and optional page, and returns a map. Exceptions are printed
 * and yield null.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.parser.HeroParser;
import com.torlarex.qm.resources.Constant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英雄列表服务类
 *
 */
public class HeroService {

	/**
	 * 
	 * @param name
	 *            拼接在请求地址后的查询内容
	 */
	public List<HeroForm> getHero(String name) {
		List<HeroForm> list = null;
		try {
			// name is concatenated unchanged onto herourl, so it has to carry its own '?' and
			// parameters, for example "?q=abc".
			String resp = HttpGetMethod
					.getHeros(Constant.herourl + name);
			 InputStream is=new ByteArrayInputStream(resp.getBytes());
			 HeroParser sax=new HeroParser();
			 list=sax.getHeros(is);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return list;

	}

	public HashMap<String, Object> getHeroMap(String name,String page,String cver) {
		HashMap<String, Object> map = null;
		try {
			Map<String, String> params=new HashMap<String, String>();
			params.put("q", name);
			params.put("pid", "1");
			params.put("cver", cver);
			// Page is sent only when it is non-empty.
			if(page!=null&&page.length()>0)
			   params.put("page", page);
			String resp = HttpGetMethod
					.postRequest(Constant.herourl, params);
			 InputStream is=new ByteArrayInputStream(resp.getBytes());
			 HeroParser sax=new HeroParser();
			 map=sax.getHerosMap(is);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return map;

	}

}
