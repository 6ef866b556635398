/*
 * Wraps one inflated achievement child view and hands out its widgets; each getter finds its
 * widget with findViewById on its first call and keeps it in a field, so later calls skip the
 * search. The getters do not depend on each other, so they can be called in any order.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.util.MyProgress;

/**
 * 成就系统可查看更多
 *
 */
public class AchieveChildView {
	
	private View baseView;
	private ImageView image1;
	private ImageView image2;
	private MyProgress progress;
	private TextView title;
	private TextView title2;
	private LinearLayout layout;
	private LinearLayout child1;
	private LinearLayout child2;
	
	/**
	 * baseView must already contain the layout with these IDs; only the root is stored here, and
	 * nothing is searched until a getter runs.
	 */
	public AchieveChildView(View baseView){
		this.baseView = baseView;
	}
	
	public ImageView getImage(){
		if(image1==null){
			// A null result is not kept as found, so a missing ID is searched again on every call;
			// a widget of another type under this ID throws ClassCastException.
			image1 = (ImageView) baseView.findViewById(R.id.achieve_detail_list_tele_img);
		}
		return image1;
	}
	
	public MyProgress getProgress(){
		if(progress==null){
			progress = (MyProgress) baseView.findViewById(R.id.achieve_child_prog);
		}
		return progress;
	}
	
	public ImageView getImage2(){
		if(image2==null){
			image2 = (ImageView) baseView.findViewById(R.id.achieve_detail_list_tele_img2);
		}
		return image2;
	}
	
	public TextView getTitle(){
		if(title==null){
			title = (TextView) baseView.findViewById(R.id.achieve_detail_list_tele_title);
		}
		return title;
	}
	
	public LinearLayout getLayout(){
		if(layout==null){
			layout = (LinearLayout) baseView.findViewById(R.id.achieveListForm_layout);
		}
		return layout;
	}
	
	public LinearLayout getChild1(){
		if(child1==null){
			child1 = (LinearLayout) baseView.findViewById(R.id.achieveChild1);
		}
		return child1;
	}
	
	public LinearLayout getChild2(){
		if(child2==null){
			child2 = (LinearLayout) baseView.findViewById(R.id.achieveChild2);
		}
		return child2;
	}
	
	public TextView getTitle2(){
		if(title2==null){
			title2 = (TextView) baseView.findViewById(R.id.achieve_detail_list_tele_title2);
		}
		return title2;
	}
	
	
	
	

}
