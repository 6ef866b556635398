/*
 * Holds one attribute row's root view and finds its name and detail TextViews on first use, then
 * reuses them.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 角色属性列表的一行：名称和详情
 *
 */
public class HeroAttrView {

	private View baseView;
	private TextView name;
	private TextView detail;

	public HeroAttrView(View baseView){
		this.baseView = baseView;
	}

	public TextView getName(){
		// The lookup runs once per holder, so the holder must stay with the same row view.
		if(name==null){
			name = (TextView) baseView.findViewById(R.id.hero_attr_name);
		}
		return name;
	}

	public TextView getDetail(){
		if(detail==null){
			detail = (TextView) baseView.findViewById(R.id.hero_attr_detail);
		}
		return detail;
	}

}
