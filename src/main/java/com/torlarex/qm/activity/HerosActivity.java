/*
 * Searches characters by name and shows them in a paged list, then opens a detail screen for a
 * tapped row. HeroSearch fetches the first page and replaces the list; tapping a row runs
 * HerosTask, which fetches equipment and attributes and starts HeroDetailTabActivity. Scrolling to
 * the bottom starts a plain thread running updateListViewData, which fetches the next page and
 * hands the rows to myHandler with message 2 so they are appended on the UI thread. The tasks
 * share flag (cleared when the progress dialog is cancelled), loadflag (one page load at a time),
 * page and heroname.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.ImageHeroListAdapter;
import com.torlarex.qm.model.HeroAttForm;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.model.Note;
import com.torlarex.qm.service.HeroDetailService;
import com.torlarex.qm.service.HeroService;
import com.torlarex.qm.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HerosActivity extends Activity {
	private AutoCompleteTextView edit1;
	private ImageButton button1;
	private TextView text3;
	private ListView listview;
	private List<HeroForm> list = new ArrayList<HeroForm>();
	private ImageHeroListAdapter adapter;
	private ProgressDialog mpDialog = null;
	/**
	 * Cleared by the progress dialog's cancel listener; doInBackground then skips the request if
	 * it has not started, and onPostExecute ignores the result and leaves the dialog alone.
	 */
	private boolean flag = true;
	/**
	 * Cleared before a page-load thread starts and set back when it ends, including on an
	 * exception, so the many onScroll calls at the bottom start only one load.
	 */
	private boolean loadflag = true;//判断是否能够加载
	/**
	 * Taken from note.page after each search or page load; zero turns paging off, since onScroll
	 * requires a non-zero page.
	 */
	private int page = 0;// 请求页数
	/**
	 * Set by the search button and by a successful HeroSearch; updateListViewData sends it as the
	 * query for later pages.
	 */
	private String heroname = null;// 请求的角色名称
	private View loadingView;// 拉动刷新
	private MyApplication myApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setContentView(R.layout.heros);
		myApplication = (MyApplication) getApplication();
		listview = (ListView) findViewById(R.id.ListView01);
		loadingView = LayoutInflater.from(this).inflate(R.layout.list_footer,
				null);
		text3 = (TextView) findViewById(R.id.text3);
		edit1 = (AutoCompleteTextView) findViewById(R.id.edit1);
		button1 = (ImageButton) findViewById(R.id.button1);
		button1.setOnClickListener(buttonListener);
		adapter = new ImageHeroListAdapter(HerosActivity.this, list, listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(listListener);
		listview.setOnScrollListener(scrollListener);

		// A non-empty "heroname" extra starts a search as soon as the screen opens.
		String hname = getIntent().getStringExtra("heroname");
		if (hname != null && hname.length() > 0) {
			HeroSearch hpk = new HeroSearch(hname);
			hpk.execute();
		}
	}

	private class HeroSearch extends AsyncTask<String, Void, HashMap<String, Object>> {

		private String name;

		public HeroSearch(String name) {
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each task replaces the shared mpDialog, so later cancel calls reach the newest
			// dialog.
			mpDialog = new ProgressDialog(HerosActivity.this);
			mpDialog.setMessage("加载中，请稍等...");
			mpDialog.setIndeterminate(false);
			mpDialog.setCancelable(true);
			mpDialog.show();
			mpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					flag = false;
				}
			});
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			HashMap<String, Object> map = null;
			if (flag) {
				HeroService hs = new HeroService();
				// A null page argument asks for the first page of results.
				map = hs.getHeroMap(name,null,Tools.getAppVersionName(HerosActivity.this));
			}
			return map;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			if (flag) {
				if (result == null) {
					mpDialog.cancel();
					Toast.makeText(HerosActivity.this, "加载失败",Toast.LENGTH_SHORT).show();
				} else {
					Note note = (Note) result.get("note");
					// Status 1 means no match; any other status replaces the list contents.
					if (note.status == 1) {
						mpDialog.cancel();
						Toast.makeText(HerosActivity.this, "没有您要查找的角色",
								Toast.LENGTH_SHORT).show();
					} else {
						// Clearing first makes a new search replace earlier rows instead of
						// appending to them.
						list.clear();
						list.addAll((List<HeroForm>) result.get("heros"));
						if(list.size() == 0){
							text3.setText("没有找到您查找的角色");
						}else{
							text3.setText("搜索角色存在" + note.num + "个");
						}
						// Storing the server's page enables scroll paging for this search.
						page = note.page;
						heroname = name;
						adapter.notifyDataSetChanged();
						mpDialog.cancel();
					}
				}
			}
		}
	}

	private class HerosTask extends AsyncTask<String, Void, HashMap<String, Object>> {

		private HeroForm hero;

		public HerosTask(HeroForm hero) {
			this.hero = hero;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mpDialog = new ProgressDialog(HerosActivity.this);
			mpDialog.setMessage("加载中，请稍等...");
			mpDialog.setIndeterminate(false);
			mpDialog.setCancelable(true);
			mpDialog.show();
			// Resetting flag here keeps an earlier cancelled dialog from suppressing this request.
			flag = true;
			mpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					flag = false;
				}
			});
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			HashMap<String, Object> map = null;
			// Any exception leaves map null, which onPostExecute reports with the busy-server
			// toast.
			try{
				if (flag) {
					HeroDetailService hds = new HeroDetailService();
					map = hds.getHeroEquip(hero.name, hero.address,hero.level,String.valueOf(myApplication.getJbcount()),Tools.getAppVersionName(HerosActivity.this));
				}
			}catch(Exception e){
			}
			return map;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			if (flag) {
				if (result != null) {
					// Opening the detail screen needs the "list" entry; without it only the note's
					// message, or the fallback text, is shown.
					if (result != null && result.size() > 0 && result.containsKey("list")) {
						Note note = null;
						HeroAttForm ha =  null;
						if(result.containsKey("ha")){
							ha = (HeroAttForm)result.get("ha");
						}
						if (result.containsKey("note")) {
							note = (Note) result.get("note");
						}
						// Status 0 means success. The activity's own intent is retargeted rather
						// than a new one built, so its existing extras travel along; name and
						// server are stored in MyApplication, where HeroPetActivity reads them.
						if (note != null && note.status == 0) {
							Intent it = getIntent();//取intent
							it.setClass(HerosActivity.this, HeroDetailTabActivity.class);
							it.putExtra("list_equip", (Serializable)result.get("list"));//装备信息
							myApplication.setName(hero.name);
							myApplication.setServer(hero.address);
							if(ha != null){
								it.putExtra("ha",ha);//角色属性对象信息
							}
							HerosActivity.this.startActivity(it);
						} else {
							Toast.makeText(HerosActivity.this, note != null ? note.message : "服务器端繁忙，请您稍后再试。",Toast.LENGTH_SHORT).show();
						}
					}else{
						Note note = null;
						if (result.containsKey("note")) {
							note = (Note) result.get("note");
						}
						Toast.makeText(HerosActivity.this, note != null ? note.message : "服务器端繁忙，请您稍后再试。",Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(HerosActivity.this, "服务器端繁忙，请您稍后再试。", Toast.LENGTH_SHORT).show();
				}
				// Inside the flag check, so a dialog the user already cancelled is not cancelled
				// again.
				if (mpDialog != null) {
					mpDialog.cancel();
				}
			}
		}

	}

	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		// 重写条目单击事件
		public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
			ListView listView = (ListView) parent; // 这里返回是一个ListView,在下面
			// 通过getItemAtPosition方法获得项
			HeroForm hero = (HeroForm) listView.getItemAtPosition(position);
			HerosTask ht = new HerosTask(hero);
			ht.execute();

		}
	};


	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Searches only when Tools.checkNetwork passes; otherwise a toast asks the user to
			// check the network.
			if(Tools.checkNetwork(HerosActivity.this)){
				heroname = edit1.getText().toString();
				// Resetting flag lets a new search run after an earlier dialog was cancelled.
				flag = true;
				if (heroname != null && heroname.length() > 0) {
					HeroSearch hpk = new HeroSearch(heroname);
					hpk.execute();
				}
			}else{
				Toast.makeText(HerosActivity.this, "您的网络不稳定，请检查您的网络！", Toast.LENGTH_SHORT).show();
			}

		}
	};

	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// Page 0 means no further pages, so the loading footer is removed when one is
				// attached.
				if (page == 0) {
					if (listview.getFooterViewsCount() != 0)
						listview.removeFooterView(loadingView);
				}
				// obj is null when the request failed or the reply had no "heros" entry; the list
				// is then only refreshed.
				if (msg.obj != null)
					list.addAll((List<HeroForm>) msg.obj);
				adapter.notifyDataSetChanged(); // 易忘点
				break;

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 设置滚动事件，用于拉动列表数据 拉动数据
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView paramAbsListView, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Fires when the last row is visible: for example first 10, visible 5 and total 15
			// gives 15 == 15, provided a next page exists and no load is running.
			if (visibleItemCount + firstVisibleItem == totalItemCount && page != 0 && loadflag) {
				loadflag = false;
				// The network request runs on a separate thread; the UI is touched only through
				// myHandler.
				new Thread() {
					public void run() {
						updateListViewData();
					}
				}.start();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		}
	};

	public void updateListViewData() {
		try {
			HeroService hs = new HeroService();
			Message message = new Message();
			// Uses the searched name as the query, so paging continues the current search.
			HashMap<String, Object> map = hs.getHeroMap(heroname, String.valueOf(page),Tools.getAppVersionName(this));
			if (map != null) {
				if (map.containsKey("heros")) {
					List<HeroForm> heros = (List<HeroForm>) map.get("heros");
					// New rows are appended on the UI thread, through message 2 on myHandler, which
					// also refreshes the list view.
					message.obj = heros;
					if (map.containsKey("note")) {
						Note note = (Note) map.get("note");
						// Advancing page to the server's value makes the next scroll request the
						// following page.
						page = note.page;
					}
				} else {
					// A reply without "heros" sets page to 0, which ends paging.
					page = 0;
				}
			}
			// The message is sent even when map is null, so the handler still refreshes the list.
			message.what = 2;
			myHandler.sendMessage(message);
			loadflag = true;
		} catch (Exception e) {
			loadflag = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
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
