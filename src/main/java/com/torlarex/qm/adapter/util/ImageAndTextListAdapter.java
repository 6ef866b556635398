/*
 * Shows HeroForm rows in a ListView, recycling row views through a ViewCache holder and loading
 * each portrait with AsyncDrawableLoader. The image view's tag holds the portrait address, and the
 * callback uses the list's findViewWithTag to find the row that still wants it. The name colour is
 * chosen from the profession text.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.util.AsyncDrawableLoader;
import com.torlarex.qm.view.ViewCache;

import java.util.List;

public class ImageAndTextListAdapter extends ArrayAdapter<HeroForm>
{
	/**
	 * Needed only by the image callback, which searches the live rows by tag instead of holding on
	 * to a view.
	 */
	private ListView listView;
	private AsyncDrawableLoader asyncImageLoader;

	
	public ImageAndTextListAdapter(Activity activity,List<HeroForm> als,ListView lv)
	{
		super(activity,0,als);
		this.listView = lv;
		asyncImageLoader = new AsyncDrawableLoader();
	}

	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		ViewCache viewCache;
		// Only a new row is inflated; a recycled row brings its ViewCache back through its tag.
		if (rowView == null)
		{
			rowView = activity.getLayoutInflater().inflate(R.layout.heros_list, null);
			viewCache = new ViewCache(rowView);
			rowView.setTag(viewCache);
		}else 
		{ 
			viewCache = (ViewCache)rowView.getTag();						 
		}
		HeroForm hero = getItem(position);
		String imageUrl = hero.photourl;
		
		ImageView imageView = viewCache.getImageView();
		imageView.setTag(imageUrl);  //为ImageView设置标记，回调时按地址找回对应的ImageView
		// Resetting to the loading picture keeps a recycled row from briefly showing its former
		// hero's portrait.
		imageView.setImageResource(R.drawable.loading_img_bg);
        //调用加载图片资源的函数，已缓存时直接返回Drawable
		Drawable cacheImage = asyncImageLoader.loadDrawable(imageUrl,
				new AsyncDrawableLoader.ImageCallback()
				{
   			    
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl)
					{
						
						// findViewWithTag compares tags with equals. If the row has since been
						// rebound to another hero, its tag has changed, the lookup returns null
						// and the drawable is dropped.
						ImageView imageViewByTag = (ImageView) listView.findViewWithTag(imageUrl);
						if(imageDrawable != null && imageViewByTag !=null)
						{
							imageViewByTag.setImageDrawable(imageDrawable);							
						}  
						
					}

				});
		// A non-null return is already available and is shown at once. Otherwise the row shows
		// the loading picture until the callback above sets the image.
		if(cacheImage != null)
		{
			imageView.setImageDrawable(cacheImage);
		}
		
		TextView textView = viewCache.getNameView();
		textView.setText(hero.getName()); 
		
		viewCache.getLevelView().setText(hero.getLevel()); 
		viewCache.getRaceView().setText(hero.getRace()); 
		viewCache.getProfView().setText(hero.getProfessional()); 
		// Only exact matches among the ten professions set a colour. Any other value, or null,
		// leaves the name in the colour it already had, which on a recycled row is the former
		// hero's.
		if(hero.getProfessional() != null)
		{
			
			if(hero.getProfessional().equals("圣骑士"))
			{
			
				textView.setTextColor(Color.parseColor("#FF95CA"));
				
			}else if(hero.getProfessional().equals("术士"))
			{
			
				textView.setTextColor(Color.parseColor("#d3a4ff"));
				
			}else if(hero.getProfessional().equals("战士"))
			{
			
				textView.setTextColor(Color.parseColor("#FFD1A4"));
				
			}else if(hero.getProfessional().equals("德鲁伊"))
			{
			
				textView.setTextColor(Color.parseColor("#FF8000"));
				
			}else if(hero.getProfessional().equals("猎人"))
			{
			
				textView.setTextColor(Color.parseColor("#B7FF4A"));
				
			}else if(hero.getProfessional().equals("牧师"))
			{
			
				textView.setTextColor(Color.parseColor("#FFFFFF"));
				
			}else if(hero.getProfessional().equals("法师"))
			{
			
				textView.setTextColor(Color.parseColor("#00FFFF"));
				
			}else if(hero.getProfessional().equals("潜行者"))
			{
			
				textView.setTextColor(Color.parseColor("#FFFF37"));
				
			}else if(hero.getProfessional().equals("萨满"))
			{
			
				textView.setTextColor(Color.parseColor("#0000C6"));
				
			}
			else if(hero.getProfessional().equals("死亡骑士"))
			{
			
				textView.setTextColor(Color.parseColor("#AE0000"));
				
			}
		}
		// The server column is filled from the hero's address field.
		viewCache.getServerView().setText(hero.getAddress()); 
		
		return rowView;
	}

}
