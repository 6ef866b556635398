/*
 * Shows a hero's achievements for the server and name held in MyApplication: a total progress bar
 * with points, plus two lists, by kind and recent, that a horizontal fling swaps. Groups come from
 * the intent's "groups" extra, else from the application's cache, else from AchieveInnerTask. That
 * task loads them in the background and calls init when a non-empty list arrives; until then init
 * shows only the loading bar. Tapping a kind starts AchieveDetailTask for that item. Back opens
 * HistoryActivity first when the screen was started with type "collection".
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlarex.qm.activity.util.MyProgress;
import com.torlarex.qm.adapter.util.AchieveKindsListAdapter;
import com.torlarex.qm.adapter.util.AchieveRecentListAdapter;
import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.model.GroupForm;
import com.torlarex.qm.service.HeroAchieveService;
import com.torlarex.qm.task.AchieveDetailTask;
import com.torlarex.qm.util.HeroFileUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 英雄成就处理类
 */

public class HeroAchieveActitivy extends Activity implements OnTouchListener,
		OnGestureListener {// 继承自Activity

	private TextView achieve_title, achieve_tt;
	private String name, server;
	private ListView achieve_kind_listview, achieve_recent_listview;
	private MyApplication myApplication;
	private MyProgress myProgress = null;
	private ProgressBar achieve_progerssbar;
	private LinearLayout achieve_body;
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.heroachieve);
		myApplication = (MyApplication) getApplication();
		// The activity itself is the gesture listener, so the swipes that both lists forward
		// through onTouch end up in onFling below.
		mGestureDetector = new GestureDetector(this);
		achieve_title = (TextView) findViewById(R.id.achieve_title);
		achieve_tt = (TextView) findViewById(R.id.achieve_total);
		achieve_kind_listview = (ListView) findViewById(R.id.achieve_kinds);
		achieve_recent_listview = (ListView) findViewById(R.id.achieve_recent);
		// Only the kinds list is visible at first; a right-to-left fling brings in the recent
		// list.
		achieve_recent_listview.setVisibility(View.GONE);
		achieve_progerssbar = (ProgressBar) findViewById(R.id.achieve_progerssbar);
		achieve_body = (LinearLayout) findViewById(R.id.achieve_body);
		// 对listView增加Touch．Listener监听
		achieve_kind_listview.setOnTouchListener(this);
		// 用于长按事件用的
		achieve_kind_listview.setLongClickable(true);
		achieve_recent_listview.setOnTouchListener(this);
		achieve_recent_listview.setLongClickable(true);

		name = myApplication.getName();
		server = myApplication.getServer();
		achieve_title.setText(server + "-" + name);
		List<GroupForm> list = null;

		// type stays null when the extra is missing, and onKeyDown checks for that.
		type = this.getIntent().getStringExtra("type");
		// Groups handed in by AchieveTask, or cached in the application, are used at once.
		// Otherwise init shows the progress bar, and the task calls init again when data arrives.
		if (getIntent().hasExtra("groups")) {
			// The extra is assumed to hold a serialized List<GroupForm>.
			list = (List<GroupForm>) getIntent().getSerializableExtra("groups");
		} else if (myApplication.getGf() != null) {
			list = myApplication.getGf();
		} else {
			// The task starts before init(null) shows the loading bar. Its onPostExecute later
			// calls init again with the loaded groups.
			AchieveInnerTask ait = new AchieveInnerTask(name, server);
			ait.execute();
		}
		init(list);
	}

	/**
	 * Given a list, hides the loading bar, shows the body and fills the views; given null, shows
	 * only the loading bar. It may run twice: first with null, then from AchieveInnerTask.
	 */
	private void init(List<GroupForm> list) {
		if (list != null) {
			achieve_progerssbar.setVisibility(View.GONE);
			achieve_body.setVisibility(View.VISIBLE);

			myProgress = (MyProgress) findViewById(R.id.achieve_total_prog);
			AchieveForm achieve_total = null;
			GroupForm achieve_kinds = null, achieve_recent = null;

			// Groups are matched by type, and a later group of the same type replaces an earlier
			// one. A total group with an empty list is skipped, and its type then matches neither
			// of the other checks.
			for (GroupForm gf : list) {
				if (gf.type != null && gf.ahfs != null && gf.ahfs.size() > 0
						&& gf.type.equals("total")) {
					// Only the first entry of the total group is used.
					achieve_total = gf.ahfs.get(0);
				} else if (gf.type != null && gf.type.equals("kinds")) {
					achieve_kinds = gf;
				} else if (gf.type != null && gf.type.equals("recent")) {
					achieve_recent = gf;
				}

			}
			// The bar is shown and given a 0 to 100 range before any total is parsed. With no
			// total, or a total without a percent sign, it stays visible at progress 0.
			myProgress.setVisibility(View.VISIBLE);
			myProgress.setMax(100);

			if (achieve_total != null && achieve_total.getContent().indexOf("%") != -1) {
				// The number is the text between "(" and "%)". For example, "1200 (45%)" gives
				// "45", which sets the progress to 45.
				String per = achieve_total.getContent().substring(
						achieve_total.getContent().indexOf("(") + 1,
						achieve_total.getContent().indexOf("%)"));
				int pro = 0;
				// A piece that does not parse as a number hides the bar. pro stays 0, and the text
				// and the points are still set.
				try {
					pro = Integer.parseInt(per);
				} catch (Exception e) {
					myProgress.setVisibility(View.GONE);
				}

				myProgress.setContent(achieve_total.getContent());

				myProgress.setProgress(pro);
				achieve_tt.setText("总成就点数：" + achieve_total.getPoints());
			}
			// A missing or empty group leaves its list without an adapter.
			if (achieve_kinds != null && achieve_kinds.ahfs != null
					&& achieve_kinds.ahfs.size() > 0) {
				AchieveKindsListAdapter achieveList = new AchieveKindsListAdapter(
						HeroAchieveActitivy.this, achieve_kinds.ahfs);
				achieve_kind_listview.setAdapter(achieveList);
			}
			if (achieve_recent != null && achieve_recent.ahfs != null
					&& achieve_recent.ahfs.size() > 0) {
				AchieveRecentListAdapter achieveList = new AchieveRecentListAdapter(
						HeroAchieveActitivy.this, achieve_recent.ahfs);
				achieve_recent_listview.setAdapter(achieveList);
			}

			// Only the kinds list opens details; items in the recent list have no click handler.
			achieve_kind_listview.setOnItemClickListener(listListener);
		} else {
			achieve_progerssbar.setVisibility(View.VISIBLE);
			achieve_body.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For type "collection", Back reuses this screen's intent, with all its extras, to
			// open HistoryActivity. It adds the lines of hero.txt as histroy_list when there are
			// any.
			if (type != null && type.equals("collection")) {
				Intent intent = getIntent();
				List<String> list = HeroFileUtil.readFileByLines("hero.txt");
				if (list != null && list.size() > 0)
					intent.putExtra("histroy_list", (Serializable) list);
				intent.setClass(HeroAchieveActitivy.this, HistoryActivity.class);
				HeroAchieveActitivy.this.startActivity(intent);
			}
			// finish runs on every Back press, and the key still reaches the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ListView listView = (ListView) parent;
			// The adapter's item is assumed to be an AchieveForm. Its detail_param, together with
			// name and server, goes to AchieveDetailTask.
			AchieveForm ahdf = (AchieveForm) listView
					.getItemAtPosition(position);
			AchieveDetailTask ht = new AchieveDetailTask(name, server,
					ahdf.detail_param, HeroAchieveActitivy.this);
			ht.execute();
		}
	};

	private class AchieveInnerTask extends
			AsyncTask<Void, Void, HashMap<String, Object>> { // 三个参数的意义：1传递给doInBackground函数的参数2表示的是后台doInBackground函数异步执行时回调的方法参数
															// 3表示的是后台doInBackground函数执行结束后的返回值
		private String name, server;
		/**
		 * Cleared in onPreExecute when name or server is null, so doInBackground then skips the
		 * request and returns null.
		 */
		private boolean flag = true;

		public AchieveInnerTask(String name, String server) {
			this.name = name;
			this.server = server;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (name == null || server == null) {
				flag = false;
			}
		}

		@Override
		protected HashMap<String, Object> doInBackground(Void... params) { // 3表示的是后台doInBackground函数执行结束后的返回值
			// getHeroMap runs off the UI thread, and its map is handed to onPostExecute.
			return flag ? HeroAchieveService.getHeroMap(name, server) : null;// 该函数是AsyncTask中的核心方法,即用来啊该该类的时候就去让它去执行耗时操作，显然，我们想它来从服务器获取数据任务
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		/* 上面的后台任务执行完毕后自动调用该方法 */
		@Override
		protected void onPostExecute(final HashMap<String, Object> result) {
			super.onPostExecute(result);

			// A null result, a missing "groups" entry or an empty list leaves the loading bar
			// showing; only a non-empty list reaches init.
			if (result != null && result.get("groups") != null) {
				List<GroupForm> list = (List<GroupForm>) result.get("groups");
				if (list != null && list.size() > 0) {
					init(list);
				}
			}
			// 更新界面了
		}
	}

	@Override
	protected void onResume() {
		// Any requested orientation other than landscape is switched to portrait before resuming.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onResume();
	}

	private GestureDetector mGestureDetector;
	/**
	 * Both thresholds are raw pixels, not density-scaled.
	 */
	private int horizontalMinDistance = 120;
	private int minVelocity = 20;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both lists send their touch events here, and the detector turns them into calls to
		// onFling and the other callbacks below.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// With e1 at x 400 and e2 at 250, the 150-pixel drag is above 120 and, with a velocity
		// above 20, swaps kinds for recent. A left-to-right drag of more than 120 swaps back, and
		// drags of 120 or less change nothing.
		if (e1.getX() - e2.getX() > horizontalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			if (achieve_recent_listview != null && achieve_recent_listview.getVisibility()==View.GONE) {
				achieve_kind_listview.setVisibility(View.GONE);
				achieve_recent_listview.setVisibility(View.VISIBLE);
			}
		} else if (e2.getX() - e1.getX() > horizontalMinDistance
				&& Math.abs(velocityX) > minVelocity) {
			if (achieve_kind_listview != null && achieve_kind_listview.getVisibility()==View.GONE) {
				achieve_recent_listview.setVisibility(View.GONE);
				achieve_kind_listview.setVisibility(View.VISIBLE);
			}
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returning false for the down event makes onTouch return false, so each list still
		// receives the gesture for its own scrolling and item clicks.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}
}
