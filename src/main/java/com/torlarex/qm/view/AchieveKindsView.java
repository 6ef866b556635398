/*
 * Holds the text and progress widgets of one achievement category row, finding each in baseView on
 * first request and reusing it afterwards.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.TextView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.util.MyProgress;

/**
 * 成就系统各种类目录简述
 *
 */
public class AchieveKindsView {
	
	private View baseView;
	private TextView kind_text;
	private MyProgress kind_prog;
	
	public AchieveKindsView(View baseView){
		this.baseView = baseView;
	}
	
	public TextView getKind_text(){
		
		if(kind_text==null){
			kind_text = (TextView) baseView.findViewById(R.id.achieve_kinds_text);
		}
		
		
		return kind_text;
	}
	
	public MyProgress getKind_prog(){
		if(kind_prog==null){
			// The view found here is cast to MyProgress, so the widget under this ID must be of
			// that type.
			kind_prog = (MyProgress) baseView.findViewById(R.id.achieve_kinds_prog);
		}
		return kind_prog;
	}

	

}
