/*
 * Serializable achievement detail whose public fields are assigned directly; getters expose only
 * the text fields, so status and alf are read as fields.
 */
package com.torlarex.qm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一个成就的详情，status为0时已完成；alf为其条件列表
 */
public class AchieveDetailForm implements Serializable {

	private static final long serialVersionUID = 1L;

	public int status;
	public String title;
	public String point;
	public String content;
	public String date;
	public String progress;
	public String imgurl;
	public String reward;
	/**
	 * Each element is one condition of the achievement.
	 */
	public List<AchieveListForm> alf;

	public String getTitle() {
		return title;
	}

	public String getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getProgress() {
		return progress;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getReward() {
		return reward;
	}
}
