/*
 * Serializable picture entry, a name and an image URL, which lets MortarActivity receive a list of
 * them in the "mortars" extra.
 */
package com.torlarex.qm.model;

import java.io.Serializable;

/**
 * 快讯中的一张图片：名称和地址
 */
public class MortarModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String img;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
