/*
 * Serializable record for one profession, with private fields behind accessors. Its attributes are
 * stored two levels deep: pfalm holds groups, and each group holds its own list of entries.
 */
package com.torlarex.qm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个职业：id、名称、重要变化、代码、图片地址和分组的属性
 */
public class ProfessionalDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String content;
	private String code;
	private String imgUri;
	/**
	 * Each element is a ProfAttrListModel, that is one typed group with its own attribute list.
	 */
	private List<ProfAttrListModel> pfalm;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImgUri() {
		return imgUri;
	}

	public void setImgUri(String imgUri) {
		this.imgUri = imgUri;
	}

	public List<ProfAttrListModel> getPfalm() {
		return pfalm;
	}

	public void setPfalm(List<ProfAttrListModel> pfalm) {
		this.pfalm = pfalm;
	}
}
