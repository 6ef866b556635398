/*
 * Caches the name text and image of one list entry, looking each up by ID in baseView on first use
 * so that later binding reuses them.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 图鉴
 *
 */
public class MortarsView {
	
	private View baseView;
	private TextView title;
	private ImageView img;
	
 
	public MortarsView(View baseView){
		this.baseView = baseView;
	}
	
	public TextView getTitleView(){
		
		if(title==null){
			// A null from findViewById is not treated as found, so the search repeats until the ID
			// exists.
			title = (TextView) baseView.findViewById(R.id.mortar_list_name);
		}
		
		return title;
	}
	
	public ImageView getImgView(){
		if(img==null){
			img = (ImageView) baseView.findViewById(R.id.mortar_list_img);
		}

		return img;
	}

}
