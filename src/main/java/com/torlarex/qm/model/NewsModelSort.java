package com.torlarex.qm.model;

import java.util.Comparator;

public class NewsModelSort implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		NewsModel c1 = (NewsModel) lhs;
		NewsModel c2 = (NewsModel) rhs;
		// The arguments are swapped, so larger ids sort first; ids are numbers, so "10" is after "9".
		return Integer.valueOf(c2.getId()).compareTo(Integer.valueOf(c1.getId()));// 降序
	}
}
