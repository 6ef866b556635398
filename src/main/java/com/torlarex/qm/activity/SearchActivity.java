/*
 * Search screen that reads a hero name from an auto-complete field and opens HerosActivity with it
 * in the "heroname" extra. The search only runs if the field is non-empty and Tools.checkNetwork
 * reports a connection; otherwise a toast is shown. onCreate also starts an UpdateCverTask for
 * this instance. The back key is intercepted to confirm before leaving the app.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.torlarex.qm.task.UpdateCverTask;
import com.torlarex.qm.util.Tools;

public class SearchActivity extends Activity {
	private ImageButton imageButton;
	private AutoCompleteTextView textView;
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchactivtiy);
		textView = (AutoCompleteTextView) this.findViewById(R.id.username);
		imageButton = (ImageButton) this.findViewById(R.id.search_img);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String heroname = textView.getText().toString();
				// An empty field does nothing: no toast and no navigation.
				if (heroname != null && heroname.length() > 0) {
					if(Tools.checkNetwork(SearchActivity.this)){
						Intent intent = new Intent();
						intent.setClass(SearchActivity.this, HerosActivity.class);
						intent.putExtra("heroname", heroname);
						startActivity(intent);
					}else{
						Toast.makeText(SearchActivity.this, "您的网络不稳定，请检查您的网络！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// flag is true on each new instance, so the task starts on this instance's first onCreate
		// and flag is then cleared.
		if (flag) {
			UpdateCverTask uct = new UpdateCverTask(this, false);
			uct.execute();
			flag = false;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Returning true consumes Back, so the activity is not finished directly; only the
		// dialog's positive button leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示信息")
					.setMessage("确定退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Brings the home screen forward in a new task, then System.exit ends
							// the whole process.
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							System.exit(0);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;

	}
}
