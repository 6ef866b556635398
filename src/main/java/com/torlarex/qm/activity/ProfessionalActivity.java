/*
 * Lists professions and opens a detail screen for a tapped one. The list comes from a
 * ProfessionalsModel passed in the intent under "pfsm" or, when that yields no entries, from
 * ProfessionalsService.getPfs in a background task behind a progress dialog. A tap runs a second
 * task that loads that profession's details and, when they hold at least one entry, starts
 * Professional_InterActivity with them under the same "pfsm" key. The two tasks share the mpDialog
 * field, and the flag field lets a cancelled detail dialog drop its result. The screen is kept
 * portrait unless landscape was requested.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.ProfessionalListAdapter;
import com.torlarex.qm.bean.ProfessionalDetailModel;
import com.torlarex.qm.bean.ProfessionalsModel;
import com.torlarex.qm.service.ProfessionalsService;
import com.torlarex.qm.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalActivity extends Activity {

	public ListView listView;
	private ProgressDialog mpDialog;
	private ProfessionalListAdapter pfla;
	private List<ProfessionalDetailModel> pfs;
	public ProfessionalsModel pfsm = null;
	/**
	 * Set true at each tap and cleared when the user cancels the detail progress dialog;
	 * ProfessionalDetailSearch checks it before loading and before showing its result.
	 */
	private boolean flag = true;
	public TextView textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professional);
		listView = (ListView) findViewById(R.id.list_prof);
		textview = (TextView) findViewById(R.id.prof_textview);

		pfs = new ArrayList<ProfessionalDetailModel>();
		Intent intent = getIntent();
		if (intent.getSerializableExtra("pfsm") != null) {
			pfsm = (ProfessionalsModel) intent.getSerializableExtra("pfsm");
		}
		// The textview stays visible only when no entries arrived in the intent, and then serves
		// as a status or failure message.
		if (pfsm != null && pfsm.getPfs() != null && pfsm.getPfs().size() > 0) {
			textview.setVisibility(View.GONE);
			pfs.addAll(pfsm.getPfs());
		}

		// The adapter holds the same pfs list, so addAll followed by notifyDataSetChanged is
		// enough to show loaded entries.
		pfla = new ProfessionalListAdapter(this, pfs, listView);

		listView.setAdapter(pfla);
		listView.setOnItemClickListener(listListener);
		// The network load runs only when the intent supplied no entries.
		if (pfs.size() == 0) {
			ProfessionalSearch search = new ProfessionalSearch();
			search.execute();
		}

	}

	private class ProfessionalSearch extends
			AsyncTask<String, Void, ProfessionalsModel> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Each task replaces mpDialog with its own dialog, so the field always refers to the
			// dialog shown most recently.
			mpDialog = new ProgressDialog(ProfessionalActivity.this);
			mpDialog.setMessage("");
			mpDialog.setIndeterminate(false);
			mpDialog.setCancelable(true);
			mpDialog.show();

		}

		@Override
		protected ProfessionalsModel doInBackground(String... params) {
			return ProfessionalsService.getPfs(ProfessionalActivity.this);
		}

		@Override
		protected void onPostExecute(ProfessionalsModel result) {
			// A null result, a null list or an empty list all end in the failure text; the dialog
			// is closed in every case.
			if (result != null && result.getPfs() != null
					&& result.getPfs().size() > 0) {
				if (pfs.size() == 0) {
					pfs.addAll(result.getPfs());
					pfla.notifyDataSetChanged();
					textview.setVisibility(View.GONE);
				} else {
					textview.setText("非常抱歉，查询职业数据失败。");
				}
			} else {
				textview.setText("非常抱歉，查询职业数据失败。");
			}
			if (mpDialog != null) {
				mpDialog.cancel();
			}
		}

	}

	AdapterView.OnItemClickListener listListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ListView listView = (ListView) parent;
			ProfessionalDetailModel pdm = (ProfessionalDetailModel) listView
					.getItemAtPosition(position);
			System.out.println("职业 pfid：" + pdm.getId());
			// Without a network only a toast is shown and no task starts.
			if (Tools.checkNetwork(ProfessionalActivity.this)) {
				if (pdm != null) {
					// Reset here because a cancel during an earlier detail load left flag false.
					flag = true;
					ProfessionalDetailSearch pds = new ProfessionalDetailSearch(
							pdm.getId());
					pds.execute();
				}
			} else {
				Toast.makeText(ProfessionalActivity.this, "请检查您的网络",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private class ProfessionalDetailSearch extends
			AsyncTask<String, Void, ProfessionalsModel> {

		private int pfid;

		public ProfessionalDetailSearch(int pfid) {
			this.pfid = pfid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mpDialog = new ProgressDialog(ProfessionalActivity.this);
			mpDialog.setMessage("加载中，请稍等...");
			mpDialog.setIndeterminate(false);
			mpDialog.setCancelable(true);
			mpDialog.show();
			// Cancelling clears flag so onPostExecute discards the result instead of opening the
			// detail screen.
			mpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					flag = false;
				}

			});
		}

		@Override
		protected ProfessionalsModel doInBackground(String... params) {
			ProfessionalsModel pfsm = null;
			// flag is read only before the service call starts; a cancel that happens during the
			// call is noticed in onPostExecute.
			if (flag) {
				pfsm = ProfessionalsService.getPfsDetail(
						ProfessionalActivity.this, pfid);
			}
			return pfsm;
		}

		@Override
		protected void onPostExecute(ProfessionalsModel result) {
			super.onPostExecute(result);
			// When cancelled nothing is shown, and the dialog is not touched because the user
			// already closed it.
			if (flag) {
				if (result == null) {
					Toast.makeText(ProfessionalActivity.this, "加载失败",
							Toast.LENGTH_SHORT).show();
				} else {
					if (result.getPfs() != null && result.getPfs().size() > 0) {
						Intent intent = new Intent();
						intent.setClass(ProfessionalActivity.this,
								Professional_InterActivity.class);
						intent.putExtra("pfsm", result);
						startActivity(intent);
					} else {
						// With no entries, a message is shown only for status 1; any other status
						// ends silently.
						if (result.getStatus() == 1) {
							Toast.makeText(ProfessionalActivity.this,
									result.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
				if (mpDialog != null) {
					mpDialog.cancel();
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed; confirming goes to the home screen and ends the process with
		// System.exit(0), and the other button just closes the dialog.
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
	@Override
	protected void onResume() {
		// Forces portrait before super.onResume unless landscape was explicitly requested.
		if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 
		}
		super.onResume();
	}

}
