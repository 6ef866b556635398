/*
 * Gives cached access to the image and text widgets of one pet item view, searching baseView once
 * per widget on first request.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 英雄 宠物
 *
 */
public class HeroPetView {
	
	
	private View baseView;
	private ImageView image1;
	private TextView title;
	
	
	public HeroPetView(View baseView){
		this.baseView = baseView;
	}
	
	public ImageView getImage(){
		if(image1==null){
			image1 = (ImageView) baseView.findViewById(R.id.pet_ItemImage);
		}
		return image1;
	}
	
	
	/**
	 * Uses the same lazy lookup as getImage; the two lookups are independent of each other.
	 */
	public TextView getTitle(){
		if(title==null){
			title = (TextView) baseView.findViewById(R.id.pet_ItemText);
		}
		return title;
	}
	

}
