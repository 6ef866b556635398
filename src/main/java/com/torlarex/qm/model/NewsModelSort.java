package com.torlarex.qm.model;

import java.util.Comparator;

public class NewsModelSort implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		NewsModel c1 = (NewsModel) lhs;
		NewsModel c2 = (NewsModel) rhs;
		// The arguments are swapped, so larger ids sort first.
		return c2.getId().compareTo(c1.getId());// 降序
	}
}
