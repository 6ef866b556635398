/*
 * A plain, non-Serializable detail line compared by value across all three fields, nulls included.
 */
package com.torlarex.qm.model;

/**
 * 装备详情的一行：文字、品质颜色和图片地址。内容相同的两行相等
 */
public class EquipDetail {
	public String name;
	public String color;
	public String imageurl;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof EquipDetail)) {
			return false;
		}
		EquipDetail ed = (EquipDetail) o;
		return same(name, ed.name) && same(color, ed.color)
				&& same(imageurl, ed.imageurl);
	}

	@Override
	public int hashCode() {
		// Uses only name, which still agrees with equals because equal lines have equal names;
		// lines that differ only in colour or image share a hash.
		return name == null ? 0 : name.hashCode();
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
