/*
 * Lists saved hero entries handed over in the launching intent as "server@@name" strings and lets
 * the user open or delete one. A tap, or the "查看" context item, builds a HeroForm with level "85",
 * stores its name and server in MyApplication and runs HerosTask. HerosTask fetches equipment data
 * off the UI thread and, on success, forwards it to HeroDetailTabActivity and finishes. The "删除"
 * item runs HeroDeleteTask, which removes the record from hero.txt and from mData. The flag field
 * is shared between the progress dialog's cancel listener and HerosTask, so a cancelled load shows
 * nothing.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.SpecialAdapter;
import com.torlarex.qm.model.HeroAttForm;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.model.Note;
import com.torlarex.qm.service.HeroDetailService;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends Activity {
	/**
	 * One map per accepted history entry, keyed "name" and "server"; its indexes line up with the
	 * list rows, so click and menu positions index it directly. Stays null when the intent carries
	 * no list.
	 */
	private List<Map<String, Object>> mData;
	private ListView listView;
	private MyApplication myApplication;
	private ProgressDialog mpDialog;
	/**
	 * True while a load is wanted; HerosTask resets it to true at each start and the dialog's
	 * cancel listener sets it to false.
	 */
	private boolean flag = true;
	private SpecialAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/*
	 * 初始化
	 */
	private void init() {
		setContentView(R.layout.history);
		myApplication = (MyApplication) getApplication();
		listView = (ListView) findViewById(R.id.history_list);
		// The extra is read under the key exactly as spelled here, so the sender must use the same
		// spelling.
		List<String> list = (List<String>) getIntent().getSerializableExtra(
				"histroy_list");
		if (list != null) {
			mData = getData(list);
			// Binds each map's "name" and "server" values to the history_name and history_server
			// views of a row.
			adapter = new SpecialAdapter(this,
					mData, R.layout.history_listview, new String[] { "name",
							"server" }, new int[] { R.id.history_name,
							R.id.history_server });
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(listListener);
		listView.setOnItemLongClickListener(longListener);
	}

	/*
	 * 长按事件
	 */
	OnItemLongClickListener longListener = new OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The menu listener is attached on the first long press rather than in init; returning
			// false leaves the press unhandled so the list goes on to open the context menu built
			// by that listener.
			listView.setOnCreateContextMenuListener(contextMenuListener);
			return false;
		}

	};

	/*
	 * 上下文菜单
	 */
	OnCreateContextMenuListener contextMenuListener = new OnCreateContextMenuListener() {
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			menu.setHeaderTitle("信息选项");
			// The ids 1 and 2 are not used to pick the action; onContextItemSelected compares the
			// title text, so these titles and those checks must stay identical.
			menu.add(0, 1, 0, "查看");
			menu.add(0, 2, 0, "删除");
		}
	};

	/*
	 * 点击事件
	 */
	OnItemClickListener listListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			HeroForm hero = new HeroForm();
			hero.setName((String) mData.get(position).get("name"));
			hero.setAddress((String) mData.get(position).get("server"));
			hero.level = "85";
			// Here the shared name and server are updated before the network check, so they change
			// even when no load starts; the menu path updates them only after the check passes.
			myApplication.setName(hero.getName());
			myApplication.setServer(hero.getAddress());
			if (Tools.checkNetwork(HistoryActivity.this)) {
				HerosTask ht = new HerosTask(hero);
				ht.execute();
			} else {
				Toast.makeText(HistoryActivity.this, "您的网络不稳定，请检查您的网络！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/*
	 * 菜单选择事件
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu position indexes mData straight away, which holds only while the list has no
		// header rows.
		AdapterContextMenuInfo menuInfo = ((AdapterContextMenuInfo) item
				.getMenuInfo());
		HeroForm hero = new HeroForm();
		hero.setName((String) mData.get(menuInfo.position).get("name"));
		hero.setAddress((String) mData.get(menuInfo.position).get("server"));
		if (item.toString().equals("查看")) {
			if (Tools.checkNetwork(HistoryActivity.this)) {
				hero.level = "85";
				myApplication.setName(hero.getName());
				myApplication.setServer(hero.getAddress());
				HerosTask ht = new HerosTask(hero);
				ht.execute();
			} else {
				Toast.makeText(HistoryActivity.this, "您的网络不稳定，请检查您的网络！",
						Toast.LENGTH_SHORT).show();
			}
		} else if (item.toString().equals("删除")) {
			// The row position is captured now and removed from mData when the task finishes.
			HeroDeleteTask hdt = new HeroDeleteTask(hero.name, hero.address,
					menuInfo.position);
			hdt.execute();
		}
		return super.onContextItemSelected(item);
	}

	/*
	 * 删除文件
	 */
	private class HeroDeleteTask extends
			AsyncTask<String, Void, HashMap<String, Object>> {
		private String name, server;
		private int position;

		public HeroDeleteTask(String name, String server, int position) {
			this.name = name;
			this.server = server;
			this.position = position;

		}

		@Override
		protected HashMap<String, Object> doInBackground(String... arg0) {
			// The record key joins server and name with "@@" in the same order getData splits
			// them.
			HeroFileUtil.deleteFile(server + "@@" + name, "hero.txt");
			return null;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the background delete, removing the row whatever
			// deleteFile did.
			mData.remove(position);
			// Removing the last entry closes the screen instead of leaving an empty list.
			if (mData.size() == 0) {
				back();
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/*
	 * 装备信息方法
	 */
	private class HerosTask extends
			AsyncTask<String, Void, HashMap<String, Object>> {
		private HeroForm hero;

		public HerosTask(HeroForm hero) {
			this.hero = hero;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created for each load and kept in the shared mpDialog field, so
			// onPostExecute cancels the most recent one.
			mpDialog = new ProgressDialog(HistoryActivity.this);
			mpDialog.setMessage("加载中，请稍等...");
			mpDialog.setIndeterminate(false);
			mpDialog.setCancelable(true);
			mpDialog.show();
			// Reset here so a cancel from an earlier load does not suppress this one.
			flag = true;
			mpDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					flag = false;
				}
			});
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... arg0) {
			HashMap<String, Object> map = null;
			try {
				// If the dialog was cancelled before the background step starts, the service is
				// skipped and null is returned.
				if (flag) {
					HeroDetailService hds = new HeroDetailService();
					// The coin count is turned into text by concatenation, and the app version
					// name is sent with it.
					map = hds.getHeroEquip(hero.name, hero.address, hero.level,
							myApplication.getJbcount() + "",
							Tools.getAppVersionName(HistoryActivity.this));
				}
			} catch (Exception e) {

			}
			return map;
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			// A cancelled load returns without any toast or navigation; the dialog is already
			// gone.
			if (flag) {
				if (result != null) {
					// Success needs a "list" entry; the result is then only followed when a "note"
					// with status 0 is present.
					if (result != null && result.size() > 0
							&& result.containsKey("list")) {
						HeroAttForm ha = null;
						Note note = null;
						if (result.containsKey("ha")) {
							ha = (HeroAttForm) result.get("ha");
						}
						if (result.containsKey("note")) {
							note = (Note) result.get("note");
						}
						if (note != null && note.status == 0) {
							// Reuses the launching intent, so its existing extras travel along
							// with "list_equip", "type" and "ha".
							Intent intent = getIntent();
							intent.setClass(HistoryActivity.this,
									HeroDetailTabActivity.class);
							intent.putExtra("list_equip",
									(Serializable) result.get("list"));
							intent.putExtra("type", "collection");
							if (ha != null) {
								intent.putExtra("ha", ha);
							}
							startActivity(intent);
							// Finishing here keeps back navigation from returning to this list.
							finish();
						} else {
							Toast.makeText(HistoryActivity.this,
									note != null ? note.message : "服务器端繁忙，请您稍后再试。",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Note note = null;
						if (result.containsKey("note")) {
							note = (Note) result.get("note");
						}
						Toast.makeText(HistoryActivity.this,
								note != null ? note.message : "服务器端繁忙，请您稍后再试。",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(HistoryActivity.this, "服务器端繁忙，请您稍后再试。",
							Toast.LENGTH_SHORT).show();
				}
				if (mpDialog != null) {
					mpDialog.cancel();
				}
			}
		}

	}

	/*
	 * 数据组装
	 * 
	 * @param history
	 * 
	 * @return 服务器和名字的列表
	 */
	private List<Map<String, Object>> getData(List<String> history) {
		// Returns null only for null input; an entry must split into exactly two parts, e.g.
		// "s1@@hero" gives server "s1" and name "hero", while "a@@b@@c" (three parts) and "a@@"
		// (split drops the trailing empty part, leaving one) are skipped.
		List<Map<String, Object>> list = null;

		if (history != null) {

			list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < history.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				String[] names = history.get(i).split("@@");
				if (names != null && names.length == 2) {
					map.put("server", names[0]);
					map.put("name", names[1]);
					list.add(map);
				}
			}
		}
		return list;
	}

	/**
	 * Public entry that starts the same delete task as the "删除" menu item.
	 */
	public void deleteParamListView(String name, String server, int position) {
		HeroDeleteTask hdt = new HeroDeleteTask(name, server, position);
		hdt.execute();
	}

	/*
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes the activity and still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 非横屏时固定为竖屏
	 */
	@Override
	protected void onResume() {
		// Runs on every resume: a requested landscape is kept, any other orientation is forced to
		// portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	private void back() {
		finish();
	}

}
