/*
 * Screen for sending a typed feedback message, which opens the soft keyboard shortly after it
 * starts. When the button is pressed with non-empty text, it hides the keyboard, shows a spinner
 * and posts the text, the device id and a fixed pid on a separate thread. After a fixed two-second
 * wait it shows a thank-you dialog whose OK button closes the screen. The dialog follows the wait,
 * not the request.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.resources.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FeedBackActivity extends Activity {
	private EditText edit;
	private Button button;
	private String imei;
	private ProgressDialog m_pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setContentView(R.layout.feedback);
		edit = (EditText) findViewById(R.id.feedbackcontent);
		button = (Button) findViewById(R.id.back);

		TelephonyManager tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		
		// Reading the device id needs the READ_PHONE_STATE permission. The value is kept in a
		// field so that myThread can send it with the feedback.
		imei = tm.getDeviceId();

		// 弹出软键盘
		Timer timer = new Timer();
		// The keyboard is toggled 100 ms later so the EditText is shown first. This runs on the
		// Timer's thread, not the UI thread, and then ends that thread.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) edit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 100);

		button.setOnClickListener(buttonListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity, and the key event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		finish();
	}

	@Override
	protected void onResume() {
		// Any requested orientation other than landscape is switched to portrait before the screen
		// resumes.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	OnClickListener buttonListener = new OnClickListener() {
		public void onClick(View v) {
			// Only non-empty text starts a task; pressing the button with an empty box does
			// nothing.
			if (edit.getText().toString()!=null&&
					edit.getText().toString().length()>0) {
				FeedBackTask task  = new FeedBackTask(edit.getText().toString());
				task.execute();
			}
		}
	};
	/**
	 * The constructor runs on the UI thread at click time, before execute. It hides the keyboard
	 * and shows the spinner, storing it in the activity's m_pDialog field, so a second task
	 * replaces the dialog that the field holds.
	 */
	private class FeedBackTask extends AsyncTask<String, Void, Void> {
		private String content;
		public FeedBackTask(String str){
			this.content = str;
			// 关闭屏幕键盘
			final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(
	        		FeedBackActivity.this.getCurrentFocus().getWindowToken(),
	        		InputMethodManager.HIDE_NOT_ALWAYS);
			m_pDialog = new ProgressDialog(FeedBackActivity.this);
			m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_pDialog.setTitle("提示");
			m_pDialog.setMessage("发送中...");
			m_pDialog.setIndeterminate(true);
			m_pDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			// The post runs on its own thread while this step only sleeps for 2000 ms.
			// onPostExecute therefore fires after about two seconds, whether or not the post has
			// finished.
			new Thread(new myThread(content)).start();
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(m_pDialog!=null)
			m_pDialog.cancel();
			// Left with Back during the wait: there is no window for the dialog.
			if (isFinishing())
				return;
			// Pressing OK closes the dialog and then finishes the activity through back.
			Dialog dialog = new AlertDialog.Builder(
					FeedBackActivity.this).setTitle(
					"提示").setMessage("已收录，感谢您的反馈。").setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.cancel();
							back();
						}
					}).create();
			dialog.show();
		}
	}
	
	/**
	 * Runs off the UI thread and sends the fields to Constant.feedback through
	 * HttpGetMethod.postRequest. pid is always "3", and imei is the field that init set.
	 */
	class myThread implements Runnable {
		private String content;
		public myThread(String content){
			this.content = content;
		}
		public void run() {
			HttpGetMethod hgm = new HttpGetMethod();
			Map<String,String> paramsMap = new HashMap<String,String>();
			// 添加请求参数
			paramsMap.put("pid", "3");
			paramsMap.put("content", content);
			paramsMap.put("imei", imei);
			// 发送请求
			hgm.postRequest(Constant.feedback,paramsMap);
		}
	}
}
