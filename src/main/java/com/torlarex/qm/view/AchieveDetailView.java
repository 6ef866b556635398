/*
 * Caches the widgets of one achievement detail view: each getter looks its widget up in baseView
 * once and returns the stored reference afterwards, so binding data repeatedly costs one search
 * per widget.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 成就系统明细
 *
 */
public class AchieveDetailView {
	private View baseView;
	private TextView title;
	private TextView date;
	private TextView point;
	private TextView content;
	private TextView reward;
	private ImageView image;
	private ImageView image2;
	
	/**
	 * Only the root is kept; lookups wait for the getters, so the root must contain the IDs by the
	 * time they are called.
	 */
	public AchieveDetailView(View baseView){
		this.baseView = baseView;
	}
	
	public TextView getTitle(){
		if(title==null){
			title = (TextView) baseView.findViewById(R.id.achieve_detail_title);
		}
		return title;
	}
	public TextView getDate(){
		if(date==null){
			date = (TextView) baseView.findViewById(R.id.achieve_detail_date);
		}
		return date;
	}
	public TextView getPoint(){
		if(point==null){
			point = (TextView) baseView.findViewById(R.id.achieve_detail_point);
		}
		return point;
	}
	public TextView getContent(){
		if(content==null){
			content = (TextView) baseView.findViewById(R.id.achieve_detail_content);
		}
		return content;
	}
	public TextView getReward(){
		if(reward==null){
			reward = (TextView) baseView.findViewById(R.id.achieve_detail_reward);
		}
		return reward;
	}
	
	public ImageView getImage(){
		if(image==null){
			image = (ImageView) baseView.findViewById(R.id.achieve_detail_img);
		}
		return image;
	}
	
	public ImageView getImage2(){
		if(image2==null){
			// The field is image2 but the ID searched is achieve_detail_jiantou, so renaming
			// either one means keeping the pair in step.
			image2 = (ImageView) baseView.findViewById(R.id.achieve_detail_jiantou);
		}
		return image2;
	}
	
	
	
	
}
