/*
 * Serializable public-field record passed in the list_equip extra; id must be a valid index into
 * HeroDetailActivity's slot array.
 */
package com.torlarex.qm.model;

import java.io.Serializable;

/**
 * 角色的一件装备：id为装备栏位，item和param用于查询装备详情，bdcolor为品质边框
 */
public class EquipImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String item;
	public String imageurl;
	public String param;
	public int id;
	public String bdcolor;
}
