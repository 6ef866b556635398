/*
 * Serializable group of achievements holding a type string plus AchieveForm and HeroPetForm lists;
 * HeroAchieveParser sets type from a GROUP element's TYPE attribute and appends to ahfs through
 * the public fields.
 */
package com.torlarex.qm.model;

import java.io.Serializable;
import java.util.List;

public class GroupForm implements Serializable{
	
	private static final long serialVersionUID = 793705022207648616L;
	
	public String type;
	public List<AchieveForm> ahfs;
	public List<HeroPetForm> pets;
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public List<AchieveForm> getAhfs() {
		return ahfs;
	}

	public void setAhfs(List<AchieveForm> ahfs) {
		this.ahfs = ahfs;
	}

	public List<HeroPetForm> getPets() {
		return pets;
	}

	public void setPets(List<HeroPetForm> pets) {
		this.pets = pets;
	}
	
}
