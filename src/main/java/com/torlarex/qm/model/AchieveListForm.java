/*
 * Serializable achievement condition: an int status plus title and image URL, with getters for the
 * two strings.
 */
package com.torlarex.qm.model;

import java.io.Serializable;

/**
 * 成就的一个条件，status为0时已达成
 */
public class AchieveListForm implements Serializable {

	private static final long serialVersionUID = 1L;

	public int status;
	public String title;
	public String imgurl;

	public String getTitle() {
		return title;
	}

	public String getImgurl() {
		return imgurl;
	}
}
