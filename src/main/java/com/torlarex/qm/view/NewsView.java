/*
 * Holds the title, time and count text widgets of one news entry; each is fetched from baseView by
 * ID on its getter's first call and returned from its field afterwards.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 魔兽快讯显示
 *
 */
public class NewsView {
	private View baseView;
	private TextView title;
	private TextView time;
	private TextView count;
	
	
	public NewsView(View baseView){
		this.baseView = baseView;
	}
	
	public TextView getTitleView(){
		
		if(title==null){
			title = (TextView) baseView.findViewById(R.id.news_title);
		}
		
		return title;
	}
	
	public TextView getTimeView(){
		if(time==null){
			time = (TextView) baseView.findViewById(R.id.news_time);
		}

		return time;
	}
	
	public TextView getCountView(){
		if(count==null){
			// Unlike the other two IDs, this one lacks the news_ prefix, but it must still be
			// inside baseView's hierarchy.
			count = (TextView) baseView.findViewById(R.id.img_count);
		}
		
		return count;
	}


}
