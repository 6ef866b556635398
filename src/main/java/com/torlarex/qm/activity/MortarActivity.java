/*
 * Shows one news item's pictures in a horizontally swiped ViewFlow. Pictures passed in the
 * "mortars" extra are shown at once; if none arrive, MortarTask fetches the item by its "id" extra
 * and appends the pictures of the first returned news entry to the same list, then notifies the
 * adapter.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.torlarex.qm.adapter.util.MortarListAdapter;
import com.torlarex.qm.model.MortarModel;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.service.NewsService;
import com.torlarex.qm.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一条快讯的图片，逐张横向滑动查看。没有带来图片时（缓存的快讯）按id向服务器查询
 */
public class MortarActivity extends Activity {
	/**
	 * The adapter holds this same list, so adding to it and calling notifyDataSetChanged is how
	 * late results appear.
	 */
	private List<MortarModel> mortars = new ArrayList<MortarModel>();
	private MortarListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mortar);
		ViewFlow viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		List<MortarModel> list = (List<MortarModel>) getIntent()
				.getSerializableExtra("mortars");
		if (list != null) {
			mortars.addAll(list);
		}
		adapter = new MortarListAdapter(this, mortars);
		viewFlow.setAdapter(adapter);
		// A fetch happens only when the extra was missing or held an empty list.
		if (mortars.size() == 0) {
			new MortarTask(getIntent().getStringExtra("id")).execute();
		}
	}

	private class MortarTask extends AsyncTask<Void, Void, HashMap<String, Object>> {
		private String id;

		public MortarTask(String id) {
			this.id = id;
		}

		@Override
		protected HashMap<String, Object> doInBackground(Void... params) {
			return new NewsService().getHeroMap(id, "true");
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			// A missing "news" entry or an empty list leaves the view empty with no message.
			if (result != null && result.get("news") != null) {
				List<NewsModel> news = (List<NewsModel>) result.get("news");
				if (news.size() > 0 && news.get(0).getMortars() != null) {
					mortars.addAll(news.get(0).getMortars());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
