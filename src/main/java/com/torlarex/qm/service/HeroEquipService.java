/*
 * Builds tooltip addresses on wowurl from an item path and a semicolon-separated option string,
 * then fetches them with a GET. The reply is either parsed into EquipDetail objects or returned as
 * raw text. Both methods swallow exceptions silently and return null on any failure.
 */
package com.torlarex.qm.service;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.model.EquipDetail;
import com.torlarex.qm.parser.HeroEquipParser;
import com.torlarex.qm.resources.Constant;

import java.util.List;

/**
 * 英雄装备详细资料服务类 http请求 数据解析
 *
 */
public class HeroEquipService {

	/**
	 * 获取从参数中获取特定英雄的所有信息和装备列表
	 * 
	 * @param m_url
	 *    装备地址路径
	 * @param param
	 *   精度 等级 物品id 翻译成：tip=器官弑星弓&comper=0&chn=zh&gem0=0&gem1=0&ench=0&glyph=0&set=0&extraSock=0
	 * @return 装备信息
	 */
	public List<EquipDetail> getEquipDetail_wow(String m_url,String param) {
		//http://www.battlenet.com.cn/wow/zh/item/45033/tooltip?chn=zh&gem0=0&gem1=0&gem2=0&ench=0&side=2&set=0&extraSocket=0
		
		StringBuffer url=new StringBuffer();
		url.append(Constant.wowurl);
		url.append(m_url);//从列表获取
		url.append("/tooltip");//固定参数
		// Options arrive joined by ';' and become '&' pairs: m_url "wow/zh/item/45033" with param
		// "chn=zh;gem0=0" gives wowurl + "wow/zh/item/45033/tooltip?chn=zh&gem0=0". A null or
		// empty param leaves the address ending at /tooltip with no query.
		if(param!=null&&param.length()>0){
			url.append("?");
			url.append(param.replaceAll(";", "&"));
		}
		List<EquipDetail> list=null;
		try {
			String resp = HttpGetMethod.getRequest(url.toString());
			
			 // HeroEquipParser takes the reply string directly, unlike the stream-based parsers
			 // the other services use.
			 list=HeroEquipParser.getEquips(resp);
			
			
		} catch (Exception e) {
		}
		
		return list;
	}
	
	/**
	 * Builds the same address as getEquipDetail_wow but returns the unparsed reply, leaving
	 * parsing to the caller.
	 */
	public String getEquipDetail_resp(String m_url,String param) {
		//http://www.battlenet.com.cn/wow/zh/item/45033/tooltip?chn=zh&gem0=0&gem1=0&gem2=0&ench=0&side=2&set=0&extraSocket=0
		
		StringBuffer url=new StringBuffer();
		url.append(Constant.wowurl);
		url.append(m_url);//从列表获取
		url.append("/tooltip");//固定参数
		if(param!=null&&param.length()>0){
			url.append("?");
			url.append(param.replaceAll(";", "&"));
		}
		String resp=null;
		try {
			 resp = HttpGetMethod.getRequest(url.toString());
			
		} catch (Exception e) {
		}
		
		return resp;
	}
	 
}
