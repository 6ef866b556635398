/*
 * Holds one profession row's root view and finds its picture and name views on first use. Later
 * calls return the cached views.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 职业列表的一行：图片和名称
 *
 */
public class ProfessionalListView {

	private View baseView;
	private ImageView imageView;
	private TextView nameView;

	public ProfessionalListView(View baseView){
		this.baseView = baseView;
	}

	public ImageView getImageView(){
		// The cached view belongs to the baseView given at construction.
		if(imageView==null){
			imageView = (ImageView) baseView.findViewById(R.id.professional_img);
		}
		return imageView;
	}

	public TextView getNameView(){
		if(nameView==null){
			nameView = (TextView) baseView.findViewById(R.id.professional_name);
		}
		return nameView;
	}

}
