/*
 * Shows a user menu screen whose rows open FeedBackActivity, HomePageActivity, HistoryActivity,
 * the ScoreWallSDK ad list, a confirm dialog that calls ImageFileUtil.delAllFile and a version
 * check, next to a score count. init wires every row to its listener, uses an optional "list"
 * extra to enable the history row, and asks the two SDK instances for the score with this activity
 * as their UpdateScordNotifier. Score results arrive in updateScoreSuccess and updateScoreFailed,
 * which post Messages to handler so views and MyApplication's stored count change on the main
 * thread. MyHandler, registered with MyApplication, redraws the count from that stored value when
 * it receives CHANGED.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranero.escore.scorewall.ScoreWallSDK;
import com.dranero.escore.sdk.YjfSDK;
import com.dranero.escore.sdk.widget.UpdateScordNotifier;
import com.torlarex.qm.task.UpdateCverTask;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.util.ImageFileUtil;
import com.torlarex.qm.util.Tools;

import java.io.Serializable;
import java.util.List;

public class UserActivity extends Activity implements UpdateScordNotifier {
	private Button cancel;
	private RelativeLayout yijian, yingyong, lishi;
	private RelativeLayout clean;
	private RelativeLayout jiongtu;
	private RelativeLayout jc_cver;
	private TextView jbTextView;
	private TextView cver;
	private MyApplication myApplication;
	/**
	 * The only what value MyHandler reacts to; other values are ignored.
	 */
	private static final int CHANGED = 0x10;
	private ImageView historyImage;
	private List<String> list;
	private final int message_success = 1001;
	private final int message_failed = 1002;
	/**
	 * Set only when the incoming "list" extra is non-empty; while false, lishiListener does
	 * nothing.
	 */
	private boolean flag = false;
	private int jb = 0;
	private MyHandler myHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setContentView(R.layout.useractivtiy);
		myApplication = (MyApplication) getApplication();
		// Registered with MyApplication so a CHANGED message sent through it redraws jbTextView.
		myHandler = new MyHandler();
		myApplication.setHandler(myHandler);
		jiongtu = (RelativeLayout) findViewById(R.id.rl_jiongtu);
		jiongtu.setOnClickListener(jiongtuListener);
		jbTextView = (TextView) findViewById(R.id.jinbi);

		yijian = (RelativeLayout) findViewById(R.id.rl_yijianfk);
		yijian.setOnClickListener(yijianListener);

		yingyong = (RelativeLayout) findViewById(R.id.rl_yingy);
		yingyong.setOnClickListener(yingyongListener);

		lishi = (RelativeLayout) findViewById(R.id.rl_lishi);
		lishi.setOnClickListener(lishiListener);

		clean = (RelativeLayout) findViewById(R.id.clean_hc);
		clean.setOnClickListener(cleanListener);

		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(cancelListener);

		historyImage = (ImageView) findViewById(R.id.historyImage);

		Intent intent = getIntent();

		// The extra is cast unchecked; when it is absent, list stays null, flag stays false and
		// historyImage keeps its layout visibility.
		if ((intent.getSerializableExtra("list")) != null) {
			list = (List<String>) intent.getSerializableExtra("list");
		}
		if (list != null && list.size() > 0) {
			historyImage.setVisibility(View.VISIBLE);
			flag = true;
		}

		cver = (TextView) findViewById(R.id.cver);
		cver.setText(Tools.getAppVersionName(this));
		jc_cver = (RelativeLayout) findViewById(R.id.jc_cver);
		jc_cver.setOnClickListener(jc_cverListener);

		// Both SDK instances receive this activity as the second argument, the UpdateScordNotifier
		// whose updateScore methods relay results to handler.
		YjfSDK.getInstance(this, this).initInstance();
		ScoreWallSDK.getInstance(this, this).getScore();
	}

	private View.OnClickListener jc_cverListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UpdateCverTask uct = new UpdateCverTask(UserActivity.this, true);
			uct.execute();
		}
	};

	private View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			back();
		}
	};

	private View.OnClickListener yijianListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(UserActivity.this, FeedBackActivity.class);
			startActivity(intent);
		}
	};

	private View.OnClickListener lishiListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens history only when the "list" extra was non-empty and the lines read from
			// "hero.txt" are non-empty. The local list shadows the field. The activity's own
			// intent is reused, so HistoryActivity gets the original "list" extra beside
			// "histroy_list".
			if (flag && list != null) {
				List<String> list = HeroFileUtil.readFileByLines("hero.txt");
				if (list != null && list.size() > 0) {
					Intent intent = getIntent();
					intent.putExtra("histroy_list", (Serializable) list);
					intent.setClass(UserActivity.this, HistoryActivity.class);
					startActivity(intent);
				}
			}
		}

	};

	private View.OnClickListener cleanListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(UserActivity.this).setTitle("提示信息")
					.setMessage("缓存会使程序运行的更流畅，确定删除吗？").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									ImageFileUtil.delAllFile(null);
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							}).show();
		}
	};
	private View.OnClickListener yingyongListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ScoreWallSDK.getInstance(UserActivity.this, UserActivity.this)
					.showAdlist();
		}
	};

	private View.OnClickListener jiongtuListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(UserActivity.this, HomePageActivity.class);
			startActivity(intent);
		}
	};

	final class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CHANGED:
				// The count comes from MyApplication, not the message, so a sender only has to set
				// what to CHANGED.
				jbTextView.setText(myApplication.getJbcount() + "");
				break;
			}
		}
	}

	/**
	 * Back is consumed and sent to the same confirmation as the cancel button, so default back
	 * handling never runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void back() {
		new AlertDialog.Builder(UserActivity.this).setTitle("提示信息")
				.setMessage("确定退出吗？").setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Confirming brings the home screen forward, then System.exit(0)
								// ends the whole process, not only this activity.
								Intent exit = new Intent(Intent.ACTION_MAIN);
								exit.addCategory(Intent.CATEGORY_HOME);
								exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(exit);
								System.exit(0);
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();
	}

	@Override
	protected void onResume() {
		// Portrait is forced on every resume unless landscape was explicitly requested.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is created, so it runs on
	 * the main thread's Looper. SDK callbacks post here instead of touching views.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case message_success:
				// A score of 0 is ignored: after 50 and then 0, the view and MyApplication still
				// hold 50.
				if (msg.getData().getInt("currentScore") != 0) {
					jb = msg.getData().getInt("currentScore");
					jbTextView.setText(jb + "");
					myApplication.setJbcount(jb);
				}
				break;
			case message_failed:
				Toast.makeText(UserActivity.this, msg.arg1 + "-" + msg.obj,
						Toast.LENGTH_LONG).show();
				break;
			}
			super.handleMessage(msg);
		};

	};

	@Override
	public void updateScoreFailed(int type, int code, String error) {
		// Example: type 2, code 500 and error "x" give a toast reading "2-[updateScoreFailed]:
		// 500/x".
		Message msg = new Message();
		msg.what = message_failed;
		msg.arg1 = type;
		msg.obj = "[updateScoreFailed]: " + code + "/" + error;
		handler.sendMessage(msg);
	}

	@Override
	public void updateScoreSuccess(int type, int currentScore, int changeScore,
			String unit) {

		Message msg = new Message();
		msg.what = message_success;
		// type and changeScore are stored too, but handler reads only currentScore.
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("currentScore", currentScore);
		bundle.putInt("changeScore", changeScore);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
