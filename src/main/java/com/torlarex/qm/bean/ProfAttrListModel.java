/*
 * A named group of profession attributes: type labels the group and profs holds its entries; being
 * Serializable, whole groups can be passed as extras.
 */
package com.torlarex.qm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 职业的一组属性，type为组名
 */
public class ProfAttrListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private List<ProfAttrModel> profs;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ProfAttrModel> getProfs() {
		return profs;
	}

	public void setProfs(List<ProfAttrModel> profs) {
		this.profs = profs;
	}
}
