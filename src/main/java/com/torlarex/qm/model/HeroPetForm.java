/*
 * Serializable pet record with private fields behind accessors; status and color are strings, so
 * an ownership check compares status with the string "0", not a number.
 */
package com.torlarex.qm.model;

import java.io.Serializable;

/**
 * 宠物：名称、物品、图片、状态（"0"为已拥有）和品质颜色
 */
public class HeroPetForm implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String item;
	private String img;
	private String status;
	private String color;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
