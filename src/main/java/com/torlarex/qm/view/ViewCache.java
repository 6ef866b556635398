/*
 * Caches the seven text widgets and one image widget of a role-info view; each getter searches
 * baseView by ID only while its field is null and afterwards returns the same object, so callers
 * can fetch widgets repeatedly while binding without searching the tree again.
 */
package com.torlarex.qm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;

/**
 * 个人信息的角色信息的View
 *
 */
public class ViewCache {
	
	private View baseView;
	private TextView camp;//阵营
	private TextView guild;//公会
	private TextView nameView;//角色名
	private TextView levelView;//等级
	private TextView raceView;//种族
	private TextView profView;//职业
	private TextView server;//服务器
	private ImageView imageView;//头像
	/**
	 * No lookup happens here, so building the cache is cheap, and a getter that is never called
	 * never touches its ID.
	 */
	public ViewCache(View baseView){
		this.baseView = baseView;
	}
	
	public TextView getCamp(){
		
		if(camp==null){
			camp = (TextView) baseView.findViewById(R.id.camp);
		}
		
		
		return camp;
	}
	public TextView getGuild(){
		if(guild==null){
			guild = (TextView) baseView.findViewById(R.id.guild);
		}
		
		return guild;
	}
	
	public TextView getNameView(){
		
		if(nameView==null){
			nameView = (TextView) baseView.findViewById(R.id.name);
		}
		
		return nameView;
	}
	public TextView getLevelView(){
		if(levelView==null){
			levelView = (TextView) baseView.findViewById(R.id.level);
		}
		
		return levelView;
	}
	public TextView getRaceView(){
		if(raceView==null){
			raceView = (TextView) baseView.findViewById(R.id.race);
		}
		
		return raceView;
	}
	public TextView getProfView(){
		if(profView==null){
			profView = (TextView) baseView.findViewById(R.id.prof);
		}
		
		return profView;
	}
	
	
	public TextView getServerView(){
		if(server==null){
			server = (TextView) baseView.findViewById(R.id.server);
		}
		
		return server;
	}
	
	public ImageView getImageView(){
		
		if(imageView==null){
			// The avatar is found under image4, an ID unlike the field name, so a change to the
			// layout ID must be matched on this line.
			imageView = (ImageView) baseView.findViewById(R.id.image4);
		}
		
		
			return imageView;
	}

}
