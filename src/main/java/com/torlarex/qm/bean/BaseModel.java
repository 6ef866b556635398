/*
 * Serializable base that holds the status code and message common to server replies; subclasses
 * add their own fields and inherit these two.
 */
package com.torlarex.qm.bean;

import java.io.Serializable;

/**
 * 服务器返回的公共部分：status和message，由BaseParser填写
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
