/*
 * Serializable achievement summary with public fields set directly; getters cover only five
 * fields, so detail_param and img are read as fields.
 */
package com.torlarex.qm.model;

import java.io.Serializable;

/**
 * 成就概要：总成就、成就分类或最近成就中的一项，字段由HeroAchieveParser直接赋值
 */
public class AchieveForm implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public String points;
	public String detail_param;
	public String date;
	public String desc;
	public String img;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPoints() {
		return points;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}
}
