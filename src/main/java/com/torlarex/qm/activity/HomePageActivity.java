/*
 * Shows a news list that starts from the cache in news.txt, sorted with NewsModelSort, then asks
 * NewsService for newer items using the first cached item's id. ImgTask runs that request off the
 * UI thread, prepends the returned items, scrolls to the top and writes them back to news.txt. The
 * refresh image starts the same task again, and tapping an item opens MortarActivity with its id
 * and, when present, its mortars. The id field carries the newest known id from one fetch to the
 * next.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.NewsListAdapter;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.model.NewsModelSort;
import com.torlarex.qm.service.NewsService;
import com.torlarex.qm.task.UpdateCverTask;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/*
 * 首页类
 */
public class HomePageActivity extends Activity {
	// 新闻版块
	private List<NewsModel> list_news;
	private ListView list_mortar;
	private View loadingView;
	private NewsListAdapter newsList;
	/**
	 * Baseline id sent with each fetch; stays "" when the cache is empty, and then any fetched
	 * first id is accepted as the new baseline.
	 */
	private String id = "";
	private boolean flag = false;
	// 分页起始位置
	private int start = 0;
	// 更新图片
	private ImageView update_image;
	// 进度条
	private ProgressBar prog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.setContentView(R.layout.homepage);
		prog = (ProgressBar) findViewById(R.id.update_progress);
		update_image = (ImageView) findViewById(R.id.update_image);
		list_mortar = (ListView) findViewById(R.id.list_news);
		list_news = new ArrayList<NewsModel>();
		// The cache is loaded before the adapter is built so the first screen already shows cached
		// items.
		getNewsModel();
		newsList = new NewsListAdapter(this, list_news);
		list_mortar.setAdapter(newsList);
		list_mortar.setOnItemClickListener(listListener);
		if (list_news != null && list_news.size() > 0) {
			id = list_news.get(0).getId();
		}
		if (Tools.checkNetwork(HomePageActivity.this)) {
			ImgTask It = new ImgTask(id);
			It.execute();
		} else {
			Toast.makeText(HomePageActivity.this, "您的网络不稳定，请检查您的网络！",
					Toast.LENGTH_SHORT).show();
		}
		update_image.setOnClickListener(buttonListener);
		if (flag) {
			UpdateCverTask uct = new UpdateCverTask(this, false);
			uct.execute();
			flag = false;
		}
	}

	/*
	 * 点击监听
	 */
	OnClickListener newsButtonListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		}
	};

	/*
	 * 点击监听
	 */
	OnClickListener buttonListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Each click starts a new fetch; onPreExecute hides this image, so it cannot be
			// pressed again until the task finishes.
			ImgTask It = new ImgTask(id);
			It.execute();
		}
	};

	/*
	 * 点击事件
	 */
	OnItemClickListener listListener = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ListView listView = (ListView) parent;
			NewsModel nm = (NewsModel) listView.getItemAtPosition(position);
			// The loading footer has no item.
			if (nm == null)
				return;
			Intent intent = new Intent();
			intent.setClass(HomePageActivity.this, MortarActivity.class);
			intent.putExtra("id", nm.getId());
			// Mortars are attached only when the item has a non-empty list.
			if (nm.getMortars() != null && nm.getMortars().size() > 0) {
				intent.putExtra("mortars", (Serializable) nm.getMortars());
			}
			HomePageActivity.this.startActivity(intent);
		}
	};

	/**
	 * 设置新闻信息
	 */
	public void setNewsList() {
		// Over 20 items, builds an adapter over a 20-item window from start and moves start
		// forward: with 45 items, calls show 0–19, then 20–39, then 40–44. A footer is added on
		// each such call.
		if (list_news.size() > 20) {
			newsList = new NewsListAdapter(this, list_news.subList(start,
					(list_news.size() > (start + 20)) ? start + 20 : list_news
							.size()));
			start += 20;
			list_mortar.addFooterView(loadingView);
		} else {
			newsList = new NewsListAdapter(this, list_news);
		}
	}

	/**
	 * 获取新闻信息
	 */
	private void getNewsModel() {
		// Each cached line must be "id@@@@title@@@@time@@@@count"; lines that do not split into
		// exactly four parts are skipped, and duplicates are judged by NewsModel's equals.
		List<String> cache = HeroFileUtil.readFileByLines("news.txt");
		NewsModel nsm;
		if (cache != null && cache.size() > 0) {
			for (String s : cache) {
				nsm = new NewsModel();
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
	 * 把数据写到文件当中
	 * 
	 * @param nms
	 */

	private void writeNewsModel(List<NewsModel> nms) {
		// Each model is written as one four-field line in the format getNewsModel reads back; a
		// failure on one item is swallowed and the rest are still written.
		if (nms != null && nms.size() > 0) {
			for (NewsModel s : nms) {
				// Clears mortars on the same objects just added to list_news, so those rows no
				// longer carry mortars when tapped.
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

	private class ImgTask extends
			AsyncTask<String, Void, HashMap<String, Object>> {
		private String id;

		public ImgTask(String id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Swaps the refresh image for the progress bar while the fetch runs; onPostExecute
			// swaps them back.
			update_image.setVisibility(View.GONE);
			prog.setVisibility(View.VISIBLE);
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... arg0) {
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
				List<NewsModel> list = (List<NewsModel>) result.get("news");
				if (list != null) {
					// Ids are compared as integers, so "120" beats "95" even though it sorts lower
					// as text.
					if (list.size() > 0 && list.get(0).getId() != null) {
						if (id == null || id.equals("")
								|| Integer.parseInt(list.get(0).getId()) > Integer
										.parseInt(id)) {
							HomePageActivity.this.id = list.get(0).getId();
						}
					}
					// New items go to the top in the order the service returned them; the list is
					// not sorted again.
					list_news.addAll(0, list);
					newsList.notifyDataSetChanged();
					list_mortar.setSelection(0);
					writeNewsModel(list);
				}
			}
			// Restored whether or not the fetch returned anything.
			prog.setVisibility(View.GONE);
			update_image.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 非横屏时固定为竖屏
	 */
	@Override
	protected void onResume() {
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

}
