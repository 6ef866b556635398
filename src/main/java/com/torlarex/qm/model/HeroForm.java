/*
 * Plain public-field record for one character in search results, read mostly through getters, with
 * setters only for name and address. It does not implement Serializable, so it cannot be passed as
 * a serializable intent extra.
 */
package com.torlarex.qm.model;

/**
 * 角色查询结果中的一个角色，字段由HeroParser直接赋值
 */
public class HeroForm {
	public String url;
	public String name;
	public String level;
	public String race;
	public String professional;
	public String address;// 服务器
	public String photourl;
	public String camp;
	public String battlegroup;
	public String guild;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public String getRace() {
		return race;
	}

	public String getProfessional() {
		return professional;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCamp() {
		return camp;
	}

	public String getGuild() {
		return guild;
	}
}
