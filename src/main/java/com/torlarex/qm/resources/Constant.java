/*
 * Mutable static strings holding the base addresses that every service builds its requests on,
 * plus the data version the client reports.
 */
package com.torlarex.qm.resources;

public class Constant {
	public static String hostUrl="http://203.0.113.10:8080/WowServer/wowandroid";//主机域名
	public static String herourl="http://203.0.113.10:8080/WowServer/wowandroid";//主机域名
	public static String heroequipurl="http://203.0.113.10:8080/WowServer/wowandroid";//主机域名
	public static String feedback="http://203.0.113.10:8080/WowServer/wowandroid";//建议和意见
	public static String wowurl="http://www.battlenet.com.cn/";//wow真实域名
	/**
	 * ProfessionalsService appends this as the dver query value of its pid=101 request.
	 */
	public static String dver="0.1";//当前数据版本号
}
