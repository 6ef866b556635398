/*
 * Serializable record passed as the "ha" extra; health and power are shown as text, and the two
 * optional string lists fill the attribute ListViews.
 */
package com.torlarex.qm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 角色属性：生命、能量、装备等级，基础属性和其他属性
 */
public class HeroAttForm implements Serializable {

	private static final long serialVersionUID = 1L;

	public String health;
	public String power;
	public String el;
	public List<String> foundation;
	public List<String> other;
}
