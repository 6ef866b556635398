/*
 * Fetches a character's detail map by posting name, server, gold, cver and an optional level with
 * pid 2 to heroequipurl, then parsing the reply with HeroDetailParser.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.parser.HeroDetailParser;
import com.torlarex.qm.resources.Constant;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 英雄具体信息服务类
 *
 */
public class HeroDetailService {
	/**
	 * 
	 * @param name 英雄名
	 * @param server 英雄所属服务器
	 * @param level 等级
	 * @param gold 是否金闪闪
	 * @param cver 软件版本号
	 */
	public HashMap<String, Object> getHeroEquip(String name,String server,String level,String gold,String cver){
		HashMap<String, Object> map=null;
		// Every exception is swallowed without logging, so the caller sees only a null map and
		// gets no hint of the cause.
		try {
			
			Map<String, String> params=new HashMap<String, String>();
			params.put("name", name);
			params.put("pid", "2");
			params.put("server", server);
			params.put("gold", gold);
			params.put("cver", cver);
			// Level is sent only when it is non-empty, so a null or "" level leaves the key out of
			// the request instead of sending an empty value.
			if(level!=null&&level.length()>0)
			   params.put("level", level);
			String resp=HttpGetMethod.postRequest(Constant.heroequipurl, params);
			 InputStream is=new ByteArrayInputStream(resp.getBytes());
			 HeroDetailParser sax=new HeroDetailParser();
			 map=sax.getEquipsMap(is);
		} catch (Exception e) {
		}
		return map;
	}

}
