/*
 * Binds a list of "name:detail" strings to rows of the hero_attr_list layout through a
 * HeroAttrView holder. Each call inflates a fresh row, so nothing is carried over from a recycled
 * view, and the constructor flag picks the detail colour.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.view.HeroAttrView;

import java.util.List;

/**
 * <p>自定义界面view的ArrayAdapter
 * <p>用于展示"名称:详情"形式的属性列表
 * 
 */
public class HeroAttrListAdapter extends ArrayAdapter<String>
{
	/**
	 * When true, details are drawn green, except the "精通" entry, which stays in the plain colour.
	 */
	private boolean flag = true;

	public HeroAttrListAdapter(Activity activity,List<String> als,boolean f)
	{
		super(activity,0,als);
		flag = f;
	}

	

	
	/**
	 * The convertView is not reused: every call inflates and tags a new row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		View rowView = activity.getLayoutInflater().inflate(R.layout.hero_attr_list, null);
		HeroAttrView aview = new HeroAttrView(rowView);
		rowView.setTag(aview);
		String entry = getItem(position);
		
		// Entries with a colon render as name and detail: "力量:120" shows "力量：" (full-width colon)
		// and "120", "力量:" an empty detail. Entries without one become headers.
		if (entry != null && entry.contains(":"))
		{
			// The limit of -1 keeps trailing empty strings, so "力量:" still yields a result[1] of
			// "". With the default limit that element would be dropped and result[1] would throw.
			// For "a:b:c" the detail is just "b".
			String[] result = entry.split(":", -1);
			
			aview.getName().setText(result[0]+"："); 
			aview.getName().setTextColor(Color.parseColor("#C09A67"));
				 
			aview.getDetail().setText(result[1]);
			if(flag == true && !"精通".equals(result[0]))
			{
				aview.getDetail().setTextColor(Color.parseColor("#1EFF00"));
			}else
			{
				aview.getDetail().setTextColor(Color.parseColor("#F5EBD1")); 
			}
		}else
		{
			//没有冒号的条目作为标题显示
			aview.getName().setText(entry);
			aview.getName().setTextColor(Color.parseColor("#FFFFFF"));
			// The unit-less setTextSize is in scaled pixels, so headers are 17sp.
			aview.getName().setTextSize(17);
			aview.getDetail().setVisibility(View.GONE);
		}
		return rowView;
	}

}
