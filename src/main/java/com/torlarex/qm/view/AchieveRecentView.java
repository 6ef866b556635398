/*
 * Caches the image and the four text widgets of a recent-achievement view; each getter searches
 * baseView only while its field is still null, then returns the stored widget.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 成就系统中最近达成的成就
 *
 */
public class AchieveRecentView {
	
	private View baseView;
	private ImageView recent_img;
	private TextView recent_tl;
	private TextView recent_pt;
	private TextView recent_ct;
	private TextView recent_dt;
	
	
	public AchieveRecentView(View baseView){
		this.baseView = baseView;
	}
	
	
	public TextView getRecent_tl(){
		
		if(recent_tl==null){
			// If the ID is absent, findViewById gives null, the field stays null, and the next
			// call searches again.
			recent_tl = (TextView) baseView.findViewById(R.id.achieve_tl);
		}
		return recent_tl;
	}
	
	public TextView getRecent_pt(){
		
		if(recent_pt==null){
			recent_pt = (TextView) baseView.findViewById(R.id.achieve_pt);
		}
		return recent_pt;
	}
	
	public TextView getRecent_ct(){
		
		if(recent_ct==null){
			recent_ct = (TextView) baseView.findViewById(R.id.achieve_ct);
		}
		return recent_ct;
	}
	
	public TextView getRecent_dt(){
		
		if(recent_dt==null){
			recent_dt = (TextView) baseView.findViewById(R.id.achieve_dt);
		}
		return recent_dt;
	}
	
	public ImageView getRecent_img(){
		if(recent_img==null){
			recent_img = (ImageView) baseView.findViewById(R.id.achieve_img);
		}
		return recent_img;
	}

}
