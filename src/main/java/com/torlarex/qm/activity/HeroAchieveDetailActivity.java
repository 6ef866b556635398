/*
 * Shows achievement details from two serialized lists in the intent, complete and uncomplete, each
 * in its own expandable list. Two buttons switch which list is visible and highlight the button
 * that was pressed. The switch goes through AchieveTask, whose background step does nothing, so
 * the change is applied in onPostExecute on the UI thread. The title is built from the server and
 * name held in MyApplication.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.qm.adapter.util.AchieveExpandableAdapter;
import com.torlarex.qm.model.AchieveDetailForm;

import java.util.List;

/**
 * 英雄成就详情处理类
 */
public class HeroAchieveDetailActivity extends Activity { // 继承自Activity

	private ExpandableListView list_complete, list_uncomplete;
	private Button button1, button2;
	private TextView achieve_title;
	private LinearLayout achieve_detail_lay;
	/**
	 * Each flag is set when its list extra is present but empty; either one hides
	 * achieve_detail_lay.
	 */
	private boolean flag = false, unflag = false;
	private MyApplication myApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApplication = (MyApplication) getApplication();
		this.setContentView(R.layout.hero_achieve_detail);
		achieve_detail_lay = (LinearLayout) findViewById(R.id.achieve_detail_lay);
		list_complete = (ExpandableListView) findViewById(R.id.achieve_detail_complete);
		list_uncomplete = (ExpandableListView) findViewById(R.id.achieve_detail_uncomplete);
		list_complete.setGroupIndicator(null);
		list_uncomplete.setGroupIndicator(null);
		button1 = (Button) findViewById(R.id.achieve_detail_button1);
		button2 = (Button) findViewById(R.id.achieve_detail_button2);
		achieve_title = (TextView) findViewById(R.id.achieve_title);
		Intent intent = getIntent();
		List<AchieveDetailForm> complete = null, uncomplete = null;
		achieve_title.setText(myApplication.getServer() + "-" + myApplication.getName());
		if (intent.getSerializableExtra("list_complete") != null) {
			complete = (List<AchieveDetailForm>) intent
					.getSerializableExtra("list_complete");
			if (complete.size() == 0)
				flag = true;
		}
		if (intent.getSerializableExtra("list_uncomplete") != null) {
			uncomplete = (List<AchieveDetailForm>) intent
					.getSerializableExtra("list_uncomplete");
			if (uncomplete.size() == 0)
				unflag = true;
		}

		// A list that is missing or empty gets no adapter.
		if (complete != null && complete.size() > 0) {
			AchieveExpandableAdapter achieveList = new AchieveExpandableAdapter(
					complete, this);
			list_complete.setAdapter(achieveList);
		}
		if (uncomplete != null && uncomplete.size() > 0) {
			AchieveExpandableAdapter un_achieveList = new AchieveExpandableAdapter(
					uncomplete, this);
			list_uncomplete.setAdapter(un_achieveList);
			// With no complete entries, the uncomplete list is made visible here; otherwise its
			// starting visibility comes from the layout.
			if (complete == null || complete.size() == 0) {
				list_uncomplete.setVisibility(View.VISIBLE);
			}
		}
		// An empty list on either side hides the layout, even when the other list has items.
		if (flag || unflag)
			achieve_detail_lay.setVisibility(View.GONE);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// true selects the complete list and false the uncomplete one.
				AchieveTask at = new AchieveTask(true);
				at.execute();
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AchieveTask at = new AchieveTask(false);
				at.execute();
			}
		});
	}

	@Override
	protected void onResume() {
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onResume();
	}

	public class AchieveTask extends AsyncTask<Void, Void, Void> { // 三个参数的意义：1传递给doInBackground函数的参数2表示的是后台doInBackground函数异步执行时回调的方法参数
																	// 3表示的是后台doInBackground函数执行结束后的返回值
		boolean flag = true;

		public AchieveTask(boolean flag) {
			this.flag = flag;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}

		/* 上面的后台任务执行完毕后自动调用该方法 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Both buttons are first reset to the unselected colours, and then the chosen one is
			// repainted with the selected colours.
			button1.setBackgroundColor(Color.parseColor("#482B16"));
			button2.setBackgroundColor(Color.parseColor("#482B16"));
			button1.setTextColor(Color.parseColor("#9D9D9D"));
			button2.setTextColor(Color.parseColor("#9D9D9D"));
			if (!flag) {
				list_uncomplete.setVisibility(View.VISIBLE);
				list_complete.setVisibility(View.GONE);
				button2.setBackgroundColor(Color.parseColor("#9C4303"));
				button2.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				list_uncomplete.setVisibility(View.GONE);
				list_complete.setVisibility(View.VISIBLE);
				button1.setBackgroundColor(Color.parseColor("#9C4303"));
				button1.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
	}
}
