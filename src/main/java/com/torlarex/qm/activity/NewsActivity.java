/*
 * Shows a list of news items, first from a local cache file and then topped up from a network
 * service. On create, cached lines are parsed into NewsModel objects, deduplicated, sorted with
 * NewsModelSort and handed to a NewsListAdapter. The id of the first sorted item, or null, is
 * passed to a background ImgTask that calls NewsService.getHeroMap. Items it returns are inserted
 * at the top of the adapter and written back to the cache file. Tapping an item opens
 * MortarActivity, and Back asks for confirmation before going home and ending the process.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.NewsListAdapter;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.model.NewsModelSort;
import com.torlarex.qm.service.NewsService;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends Activity {

	private View loadingView;
	private ListView list_mortar;
	private NewsListAdapter newsList;
	private List<NewsModel> list_news;
	private Button news_button;
	/**
	 * Offset into list_news of the next page of 20 items; setNewsList advances it after building a
	 * page.
	 */
	private int start = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setContentView(R.layout.news);
		list_mortar = (ListView) findViewById(R.id.list_news);
		loadingView = LayoutInflater.from(this).inflate(
				R.layout.news_list_footer, null);
		list_news = new ArrayList<NewsModel>();
		news_button = (Button) findViewById(R.id.news_button);
		news_button.setOnClickListener(buttonListener);

		// Order matters: the cache must be loaded before setNewsList chooses between paging and
		// the whole list, and newsList must exist before ImgTask.onPostExecute inserts into it.
		getNewsModel();
		setNewsList();
		list_mortar.setAdapter(newsList);
		list_mortar.setOnItemClickListener(listListener);

		// Because list_news is already sorted, this is the first item's id, or null when the cache
		// held nothing usable.
		String id = null;
		if (list_news != null && list_news.size() > 0) {
			id = list_news.get(0).getId();
		}

		// Without a network only the cached items are shown; no task is started.
		if (Tools.checkNetwork(this)) {
			ImgTask It = new ImgTask(id);
			It.execute();
		} else {
			Toast.makeText(this, "您的网络不稳定，请检查您的网络！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * With more than 20 items the adapter gets a sublist and the loading footer is added, e.g. 25
	 * items with start 0 gives subList(0, 20) and start becomes 20; with 20 or fewer it gets the
	 * whole list. init calls this before setAdapter, which older ListView versions require for
	 * addFooterView.
	 */
	public void setNewsList() {
		if (list_news.size() > 20) {
			newsList = new NewsListAdapter(this,
					list_news.subList(
							start,
							list_news.size() > start + 20 ? 20 : list_news
									.size()));
			start += 20;
			list_mortar.addFooterView(loadingView);
		} else {
			newsList = new NewsListAdapter(this, list_news);
		}
	}

	/**
	 * Lines that do not split into exactly four fields are skipped, and the duplicate check relies
	 * on NewsModel.equals; a null or empty cache leaves list_news empty.
	 */
	private void getNewsModel() {
		List<String> cache = HeroFileUtil.readFileByLines("news.txt");
		if (cache != null && cache.size() > 0) {
			for (String s : cache) {
				NewsModel nsm = new NewsModel();
				// each cached line: id@@@@title@@@@time@@@@count
				String[] resp = s.split("@@@@");
				if (resp != null && resp.length == 4) {
					nsm.setId(resp[0]);
					nsm.setTitle(resp[1]);
					nsm.setTime(resp[2]);
					nsm.setCount(resp[3]);
					if (!list_news.contains(nsm)) {
						list_news.add(nsm);
					}
				}
			}
		}

		if (list_news.size() > 0) {
			Collections.sort(list_news, new NewsModelSort());
		}
	}

	/**
	 * Each model is written with its own writeFile call, using the same separator that
	 * getNewsModel splits on, and a failure on one item is swallowed so the rest are still
	 * written.
	 */
	private void writeNewsModel(List<NewsModel> nms) {
		if (nms != null && nms.size() > 0) {
			for (NewsModel s : nms) {
				// These are the same objects just inserted into the adapter, so after this call a
				// tapped item carries no mortars extra to MortarActivity.
				s.setMortars(null);
				try {
					StringBuilder resp = new StringBuilder();
					resp.append(s.getId()).append("@@@@");
					resp.append(s.getTitle()).append("@@@@");
					resp.append(s.getTime()).append("@@@@");
					resp.append(s.getCount());

					HeroFileUtil.writeFile(resp.toString(), "news.txt");
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Loads items from NewsService off the UI thread; the id is fixed at construction and the
	 * execute parameters are ignored.
	 */
	private class ImgTask extends AsyncTask<String, Void, HashMap<String, Object>> {

		private String id;

		public ImgTask(String id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			NewsService hs = new NewsService();
			return hs.getHeroMap(id, null);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			if (result != null) {
				// The service result is expected to hold a List of NewsModel under the key "news";
				// a missing key or null result leaves the list unchanged.
				List<NewsModel> list = (List<NewsModel>) result.get("news");
				if (list != null) {
					// New items go to the front of the list that the adapter holds, and setSelection(0)
					// scrolls the list to them.
					for (int i = 0; i < list.size(); i++) {
						// Inserting item i at position i keeps the fetched order at the top, e.g.
						// fetched [a, b] on top of [x] gives [a, b, x].
						newsList.insert(list.get(i), i);
					}
					newsList.notifyDataSetChanged();
					list_mortar.setSelection(0);
					writeNewsModel(list);
				}
			}
		}

	}

	/**
	 * The button only shows a toast.
	 */
	View.OnClickListener buttonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Toast.makeText(NewsActivity.this, "下拉", Toast.LENGTH_LONG).show();
		}
	};
	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ListView listView = (ListView) parent;
			NewsModel nm = (NewsModel) listView.getItemAtPosition(position);
			// The loading footer has no item.
			if (nm == null)
				return;
			// The id is always passed; mortars are added only when present and non-empty.
			Intent intent = new Intent();
			intent.setClass(NewsActivity.this, MortarActivity.class);
			intent.putExtra("id", nm.getId());
			if (nm.getMortars() != null && nm.getMortars().size() > 0) {
				intent.putExtra("mortars", (Serializable) nm.getMortars());
			}
			startActivity(intent);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) so the activity is not closed directly; confirming
		// starts the home screen and then ends the whole process with System.exit(0), while the
		// other button only closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("提示信息")
					.setMessage("确定退出吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent exit = new Intent(
											Intent.ACTION_MAIN);
									exit.addCategory(Intent.CATEGORY_HOME);
									exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(exit);
									System.exit(0);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
