/*
 * Serializable holder for one profession attribute: pname and pcontent hold its name and text,
 * while speci and parts are kept as plain strings; ProfAttrListModel collects these into typed
 * groups.
 */
package com.torlarex.qm.bean;

import java.io.Serializable;

/**
 * 职业的一条属性：名称、内容、所属天赋speci和部位parts
 */
public class ProfAttrModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pname;
	private String pcontent;
	private String speci;
	private String parts;

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPcontent() {
		return pcontent;
	}

	public void setPcontent(String pcontent) {
		this.pcontent = pcontent;
	}

	public String getSpeci() {
		return speci;
	}

	public void setSpeci(String speci) {
		this.speci = speci;
	}

	public void setParts(String parts) {
		this.parts = parts;
	}
}
