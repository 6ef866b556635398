/*
 * Shows the pets held in the application-wide MyApplication object as a grid, titled with the
 * stored server and name joined by a dash.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.torlarex.qm.adapter.util.HeroPetListAdapter;
import com.torlarex.qm.model.HeroPetForm;

import java.util.HashMap;
import java.util.List;

public class HeroPetActivity extends Activity {
	private GridView gv;
	private TextView title;
	private HashMap<String, Object> map;
	private MyApplication myApplication;
	private String name;
	private String server;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hero_pet_gridview);
		myApplication = (MyApplication) getApplication();
		gv = (GridView)findViewById(R.id.hero_pet_gridview);
		title = (TextView)findViewById(R.id.hero_title);
		name = myApplication.getName();
		server = myApplication.getServer();
		title.setText(server+"-"+name+"");
		// When this map is null, init leaves the grid without an adapter.
		map = myApplication.getHeropet();
		init(map);
	}
	private void init(HashMap<String, Object> map){
		if(map != null){
			// Expects the entry under "pets" to be a list of HeroPetForm, which the adapter
			// receives as is.
			List<HeroPetForm> pets = (List<HeroPetForm>) map.get("pets");
			HeroPetListAdapter list = new HeroPetListAdapter(HeroPetActivity.this, pets);
			gv.setAdapter(list);
		}
	}
	/**
	 * Back finishes the activity but still passes the key on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Locks the screen to portrait on each resume unless landscape was requested.
	 */
	protected void onResume() {
		// 非横屏
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// 如果不是横屏，则变成竖屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}
}
