/*
 * Loads a character's achievement groups in the background behind a cancellable progress dialog
 * that is shown at construction. It then opens HeroAchieveActitivy with the "groups" list or shows
 * a generic failure alert. flag is cleared by cancelling the dialog or by a null name or server,
 * which skips the request. Unlike AchieveDetailTask, a cleared flag still ends in the failure
 * alert.
 */
package com.torlarex.qm.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.torlarex.qm.activity.HeroAchieveActitivy;
import com.torlarex.qm.model.GroupForm;
import com.torlarex.qm.service.HeroAchieveService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AchieveTask extends AsyncTask<Void, Void, HashMap<String, Object>> {
	
	private Activity context;
	private String name;
	private String server;
	private boolean flag=true;
	private ProgressDialog pdialog;

	
	public AchieveTask(String name,String server,Activity context) {
		this.context=context;
		this.name = name;
		this.server = server;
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
		return (flag)?(HeroAchieveService.getHeroMap(name, server)):null;
		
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
        	// Three cases lead to the same alert: a null map, a missing "groups" key or an empty
        	// list. Only a non-empty list starts the next screen, and it does so with a fresh
        	// intent.
        	if(result!=null&&result.get("groups")!=null){
    		   List<GroupForm> list = (List<GroupForm>)result.get("groups");
    		   if(list!=null&&list.size()>0){
    			   Intent intent=new Intent();
    			   intent.setClass(context, HeroAchieveActitivy.class);
    			   intent.putExtra("groups", (Serializable)list);
    			   context.startActivity(intent);
    		   }else{
    			   showDialog();
    		   }
    	   }else{
    		   showDialog();
    	   }
        }else{
        	// Also reached after the user cancels the dialog, so cancelling still shows "加载失败！".
        	showDialog();
        }
		
	}
	
	public void showDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("加载失败！");
		builder.show();
	}

}
