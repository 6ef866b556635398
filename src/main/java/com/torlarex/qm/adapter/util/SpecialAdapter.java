/*
 * A SimpleAdapter with no added behaviour: each row binds the map values under the keys in from to
 * the view ids in to, matched by position.
 */
package com.torlarex.qm.adapter.util;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 收藏列表的适配器
 */
public class SpecialAdapter extends SimpleAdapter {

	public SpecialAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
