/*
 * Maps pet data for a character with HeroPetParser.getHeroPetMap. One overload first posts name
 * and server with pid 6 to herourl; the other parses reply text the caller already holds. Both
 * print and swallow exceptions, returning null when the reply is null or anything fails.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.parser.HeroPetParser;
import com.torlarex.qm.resources.Constant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 宠物Service
 * @package:com.torlarex.qm.service
 *
 */
public class HeroPetService {
	public static HashMap<String, Object> getHeroPetMap(String name,String server){
		HashMap<String, Object> map=null;
		try {
			Map<String, String> params=new HashMap<String, String>();
			params.put("name", name);
			params.put("server", server);
			params.put("pid", "6");
			String resp=HttpGetMethod.postRequest(Constant.herourl, params);
			if(resp!=null){
				 InputStream is=new ByteArrayInputStream(resp.getBytes());
				 HeroPetParser sax=new HeroPetParser();
				  map=sax.getHeroPetMap(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return map;
	}
	
	/**
	 * Despite its name, this parses with HeroPetParser, so for a given reply it yields the same
	 * pet map as getHeroPetMap, without making any request.
	 */
	public static HashMap<String, Object> getHeroMap(String resp){
		HashMap<String, Object> map=null;
		try {
			
			if(resp!=null){
				 InputStream is=new ByteArrayInputStream(resp.getBytes());
				 HeroPetParser sax=new HeroPetParser();
				 map=sax.getHeroPetMap(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return map;
	}

}
