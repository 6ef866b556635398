/*
 * Plain public-field status record: status, message, a total count in num and the next page number
 * in page.
 */
package com.torlarex.qm.model;

/**
 * 服务器返回的状态信息：status、message、总数num、下一页page
 */
public class Note {
	public int status;
	public String message;
	public int num;
	public int page;
}
