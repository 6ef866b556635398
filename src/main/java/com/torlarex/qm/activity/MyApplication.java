package com.torlarex.qm.activity;

import android.app.Application;
import android.graphics.Bitmap;

import com.torlarex.qm.activity.UserActivity.MyHandler;
import com.torlarex.qm.model.GroupForm;

import java.util.HashMap;
import java.util.List;

/*
 * 全局类
 */
public class MyApplication extends Application {
	// 金钱的个数
	private int jbcount;
	// 英雄姓名
	private String name;
	// 英雄服务器
	private String server;
	// manager页面的信息
	private List<GroupForm> gf;
	// 查询的宠物信息
	private HashMap<String, Object> heropet;
	// 成就信息
	private String achieve_resp;
	// 臼
	private Bitmap mortar_bitmap;
	/**
	 * Null until set.
	 */
	private MyHandler handler = null;

	/**
	 * @return the handler
	 */
	public MyHandler getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(MyHandler handler) {
		this.handler = handler;
	}

	/**
	 * @return the jbcount
	 */
	public int getJbcount() {
		// Defaults to 0. HistoryActivity sends it with every equipment request.
		return jbcount;
	}

	/**
	 * @param jbcount
	 *            the jbcount to set
	 */
	public void setJbcount(int jbcount) {
		this.jbcount = jbcount;
	}

	/**
	 * @return the mortar_bitmap
	 */
	public Bitmap getMortar_bitmap() {
		// Held by the Application, so one bitmap is shared across screens for the life of the
		// process.
		return mortar_bitmap;
	}

	/**
	 * @param mortar_bitmap
	 *            the mortar_bitmap to set
	 */
	public void setMortar_bitmap(Bitmap mortar_bitmap) {
		this.mortar_bitmap = mortar_bitmap;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		// HistoryActivity sets name and server just before each lookup, so they hold the last hero
		// requested.
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the server
	 */
	public String getServer() {
		return server;
	}

	/**
	 * @param server
	 *            the server to set
	 */
	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * @return the achieve_resp
	 */
	public String getAchieve_resp() {
		return achieve_resp;
	}

	/**
	 * @param achieve_resp
	 *            the achieve_resp to set
	 */
	public void setAchieve_resp(String achieve_resp) {
		this.achieve_resp = achieve_resp;
	}

	/**
	 * @return the gf
	 */
	public List<GroupForm> getGf() {
		return gf;
	}

	/**
	 * @param gf
	 *            the gf to set
	 */
	public void setGf(List<GroupForm> gf) {
		this.gf = gf;
	}

	/**
	 * @return the heropet
	 */
	public HashMap<String, Object> getHeropet() {
		return heropet;
	}

	/**
	 * @param heropet
	 *            the heropet to set
	 */
	public void setHeropet(HashMap<String, Object> heropet) {
		this.heropet = heropet;
	}

}
