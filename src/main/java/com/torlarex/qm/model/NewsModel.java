/*
 * A news item: id, title, time, count and its pictures, with private fields behind accessors.
 * Identity depends on id alone, so collections treat a refreshed copy of an item as the same
 * entry.
 */
package com.torlarex.qm.model;

import java.util.List;

/**
 * 一条快讯，按id判断是否相同
 */
public class NewsModel {
	private String id;
	private String title;
	private String time;
	private String count;
	private List<MortarModel> mortars;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<MortarModel> getMortars() {
		return mortars;
	}

	public void setMortars(List<MortarModel> mortars) {
		this.mortars = mortars;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when this id is non-null and matches the other's; title, time, count and
		// mortars are ignored.
		return o instanceof NewsModel && id != null
				&& id.equals(((NewsModel) o).id);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0.
		return id == null ? 0 : id.hashCode();
	}
}
