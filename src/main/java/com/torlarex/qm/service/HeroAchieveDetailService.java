/*
 * Posts name, server and type with pid 5 to herourl, then hands the text reply to
 * HeroAchieveDetailParser and returns its map. AchieveDetailTask reads the list_complete and
 * list_uncomplete keys from that map.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.parser.HeroAchieveDetailParser;
import com.torlarex.qm.resources.Constant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 英雄成就详情服务类
 * @package:com.torlarex.qm.service
 *
 */
public class HeroAchieveDetailService {
	
	public static HashMap<String, Object>  getHeroAchieveDetails(String name,String server,String type){
		HashMap<String, Object> map=null;
		Map<String, String> param=new HashMap<String, String>();
		param.put("name", name);
		param.put("pid", "5");
		param.put("server", server);
		param.put("type", type);
		// A null reply skips parsing and returns null. There is no catch here, so any exception
		// from the request or the parser propagates to the caller.
		String resp=HttpGetMethod.postRequest(Constant.herourl, param);
		if(resp!=null){
			InputStream is=new ByteArrayInputStream(resp.getBytes());
			HeroAchieveDetailParser sax=new HeroAchieveDetailParser();
			 map= sax.getAchieveDetailMap(is);
		}
		return map;
	}

}
