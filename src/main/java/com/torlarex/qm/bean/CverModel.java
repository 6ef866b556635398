/*
 * Result of a version check: extends BaseModel with the update text in content, a download url,
 * and the version string in cver.
 */
package com.torlarex.qm.bean;

/**
 * 版本检查结果：最新版本号、更新内容和下载地址（无新版本时没有地址）
 */
public class CverModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String content;
	private String url;
	private String cver;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCver(String cver) {
		this.cver = cver;
	}
}
