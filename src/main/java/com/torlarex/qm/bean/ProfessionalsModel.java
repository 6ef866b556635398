/*
 * Bean for a parsed result holding a dver string, an update flag and a list of
 * ProfessionalDetailModel entries, in addition to whatever BaseModel carries.
 */
package com.torlarex.qm.bean;

import java.util.List;

public class ProfessionalsModel extends BaseModel {

	private String dver;
	private Boolean update;
	private List<ProfessionalDetailModel> pfs;

	public String getDver() {
		return dver;
	}

	public void setDver(String dver) {
		this.dver = dver;
	}

	public Boolean getUpdate() {
		return update;
	}

	public void setUpdate(Boolean update) {
		this.update = update;
	}

	public List<ProfessionalDetailModel> getPfs() {
		return pfs;
	}

	public void setPfs(List<ProfessionalDetailModel> pfs) {
		this.pfs = pfs;
	}

}
