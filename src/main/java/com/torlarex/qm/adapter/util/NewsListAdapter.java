/*
 * Binds NewsModel items to news_listview rows through a NewsView holder, showing title, picture
 * count and time.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.view.NewsView;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<NewsModel>
{

	public NewsListAdapter(Activity activity,List<NewsModel> als)
	{
		super(activity,0,als);
	}

	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		NewsView aview;
		// The row layout is reused when given, but a NewsView is rebuilt and re-tagged in both
		// branches.
		if (convertView == null)
		{
			rowView = activity.getLayoutInflater().inflate(R.layout.news_listview, null);
			aview = new NewsView(rowView);
			rowView.setTag(aview);
		}else
		{
			//复用的行也重新绑定视图
			aview = new NewsView(rowView);
			rowView.setTag(aview);
		}
		NewsModel nm = getItem(position);
		// Title and time are set only when non-null, so a recycled row keeps its former text for a
		// missing value.
		if (nm != null)
		{
			//加载标题
			if(nm.getTitle() != null)
			{
				aview.getTitleView().setText(nm.getTitle());
			}
			
			// The count is always written, with "张" appended; a count of 12 shows "12张".
			aview.getCountView().setText(nm.getCount()+"张");
			
			if(nm.getTime() != null)
			{
				aview.getTimeView().setText(nm.getTime());
			}		
		}
		
		return rowView;
	}

}
