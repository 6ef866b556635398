/*
 * Asks hostUrl, with pid 201 and the app's version name, whether a newer client exists, and parses
 * the stream with CverParser. If the reply carries a download address, it offers a dialog that
 * opens that address. The network check runs in onPreExecute and its result is reused in
 * onPostExecute. Toasts for the no-update cases appear only when flag is true.
 */
package com.torlarex.qm.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torlarex.qm.bean.CverModel;
import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.parser.CverParser;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.util.Tools;

import java.io.InputStream;

/**
 * 更新版本任务
 *
 */
public class UpdateCverTask extends AsyncTask<Void, Void, CverModel> {

	/**
	 * When false, the task stays silent unless an update is found. When true, it also reports "up
	 * to date" or network trouble by toast.
	 */
	private boolean flag = false;
	private Activity context;
	private boolean network;

	public UpdateCverTask(Activity context, boolean flag) {
		this.context = context;
		this.flag = flag;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		network = Tools.checkNetwork(context);
	}

	@Override
	protected CverModel doInBackground(Void... params) {
		CverModel cmodel = null;
		try {
			if (network) {
				String cver = Tools.getAppVersionName(context);
				InputStream is = HttpGetMethod.getRequestInputStream(
						Constant.hostUrl + "?pid=201&cver=" + cver, 8000, 10000);
				if (is != null) {
					CverParser parser = new CverParser(is);
					cmodel = (CverModel) parser.getResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			cmodel = null;
		}
		return cmodel;

	}

	@Override
	protected void onPostExecute(final CverModel result) {
		super.onPostExecute(result);
		// A non-empty URL is the only sign of an update. The content is concatenated as-is, so a
		// null content would display as "null".
		if (result != null && result.getUrl() != null
				&& result.getUrl().length() > 0) {
			new AlertDialog.Builder(context)
					.setTitle("发现新版本")
					.setMessage("更新内容：" + result.getContent())
					.setPositiveButton("更新",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();

									// A VIEW intent with the parsed URL lets the system choose an
									// app that can handle the address.
									intent.setAction("android.intent.action.VIEW");

									Uri content_url = Uri
											.parse(result.getUrl());

									intent.setData(content_url);

									context.startActivity(intent);

								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		} else {
			// With flag set, being online with a parsed reply that has no URL means the app is up
			// to date. Being offline, or a null result from a missing stream or a parse error,
			// gives the network warning.
			if (flag && network && result != null) {
				Toast.makeText(context, "您的wow英雄榜已是最新版本！",
						Toast.LENGTH_SHORT).show();
			} else if (flag) {
				Toast.makeText(context, "您的网络不稳定，请检查您的网络！",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

}
