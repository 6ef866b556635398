/*
 * Reads hero.txt line by line in the background through HeroFileUtil. It then starts
 * MainTabActivity with the lines as the "list" extra and finishes the launching activity.
 */
package com.torlarex.qm.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.bean.ProfessionalsModel;
import com.torlarex.qm.util.HeroFileUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 启动页任务：读取英雄列表后进入主界面
 *
 */
public class SplashTask extends AsyncTask<Void, Void, HashMap<String, Object>> {

	private Activity context;

	public SplashTask(Activity context) {
		this.context = context;
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected HashMap<String, Object> doInBackground(Void... params) {
		HashMap<String, Object> map = null;
		try {
			// The map is created before reading, so onPostExecute always receives a non-null map.
			// A null or failed read only leaves out "heros", and the main screen starts without
			// the list.
			map=new HashMap<String, Object>();
			List<String> list=HeroFileUtil.readFileByLines("hero.txt");
			if(list!=null){
				map.put("heros", list);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;

	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		super.onPostExecute(result);
		Intent intent = new Intent();
		intent.setClass(context, MainTabActivity.class);
		if(result.containsKey("heros")){
			intent.putExtra("list", (Serializable)(result.get("heros")));
		}
		if(result.containsKey("pfsm")){
			intent.putExtra("pfsm", (ProfessionalsModel)(result.get("pfsm")));
		}
		context.startActivity(intent);
		// Calling finish() after startActivity removes this activity from the back stack, so Back
		// does not return to it.
		context.finish();
	}

}
