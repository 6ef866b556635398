/*
 * Runs the achievement detail request off the main thread behind a cancellable progress dialog.
 * Back on the main thread it either opens HeroAchieveDetailActivity with the completed and
 * uncompleted lists or shows an alert. The cancel listener, onPreExecute, doInBackground and
 * onPostExecute all share flag: once it is false, the request is skipped and nothing is shown. The
 * dialog appears at construction, before execute() is called.
 */
package com.torlarex.qm.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.torlarex.qm.activity.HeroAchieveDetailActivity;
import com.torlarex.qm.model.AchieveDetailForm;
import com.torlarex.qm.service.HeroAchieveDetailService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AchieveDetailTask extends AsyncTask<Void, Void, HashMap<String, Object>> {
	
	private Activity context;
	private String name;
	private String server;
	private String type;
	private ProgressDialog pdialog;
	/**
	 * Cleared by cancelling the dialog or by a null name or server. A cancel after doInBackground
	 * has started does not stop the request; it only suppresses the result.
	 */
	private boolean flag=true;
	
	public AchieveDetailTask(String name,String server,String type,Activity context) {
		this.context=context;
		this.name = name;
		this.server = server;
		this.type = type;
		pdialog=new ProgressDialog(context);
		pdialog.setMessage("加载中，请稍等...");
		pdialog.setIndeterminate(false);
		pdialog.setCancelable(true);
		pdialog.show();
		pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				flag=false;
			}
		});
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(name==null||server==null){
			flag=false;
		}
	}
	

	@Override
	protected HashMap<String, Object> doInBackground(Void... params) {
		// A false flag returns null without making a request, and onPostExecute then stays silent
		// because it checks flag again.
		return (flag)?(HeroAchieveDetailService.getHeroAchieveDetails(name, server, type)):null;
		
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> result) {
		super.onPostExecute(result);
		pdialog.cancel();
        if(flag){
        	// Either key being present is enough to go on. A null map or both keys missing shows
        	// "加载失败！", while two null or empty lists show the "cannot view" message instead.
        	if(result!=null&&(result.get("list_complete")!=null||result.get("list_uncomplete")!=null)){
     		   List<AchieveDetailForm> list_complete=(List<AchieveDetailForm>) result.get("list_complete");
     		   List<AchieveDetailForm> list_uncomplete=(List<AchieveDetailForm>) result.get("list_uncomplete");
     		   if((list_complete==null||list_complete.size()<=0)&&(list_uncomplete==null||list_uncomplete.size()<=0)){
     			   showDialog("暂时无法查看成就");
     		   }else{
     			   // Reuses the launching activity's own intent, so the extras it was started with
     			   // travel to the detail screen along with the two lists.
     			   Intent intent=context.getIntent();
     			   intent.setClass(context, HeroAchieveDetailActivity.class);
     			   intent.putExtra("list_complete", (Serializable)(result.get("list_complete")));
     			   intent.putExtra("list_uncomplete", (Serializable)(result.get("list_uncomplete")));
     			   context.startActivity(intent);
     		   }
     	   }else{
     		   showDialog("加载失败！");
     	   }
        }
		
	}
	
	public void showDialog(String text){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage(text);
		builder.show();
	}

}
