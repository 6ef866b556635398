/*
 * Shows HeroForm rows with recycled ViewCache holders and portraits loaded through
 * AsyncBitmapLoader. Row text comes from the form's getters. The name colour is decided twice:
 * first by a substring of the level text, then by an exact match on the profession, and the second
 * match wins whenever both apply. Camp and guild are filled only when the row layout offers those
 * views.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.view.ViewCache;

import java.util.List;

public class ImageHeroListAdapter extends ArrayAdapter<HeroForm>
{
	private ListView listView;
	/**
	 * One loader is shared by all rows of this adapter.
	 */
	private AsyncBitmapLoader asyncImageLoader;

	
	public ImageHeroListAdapter(Activity activity,List<HeroForm> als,ListView lv)
	{
		super(activity,0,als);
		this.listView = lv;
		asyncImageLoader = new AsyncBitmapLoader();
	}

	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		ViewCache viewCache;
		// A recycled row keeps its ViewCache in its tag, so views are looked up once per
		// inflation.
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
		
		ImageView imageView = viewCache.getImageView();
		Bitmap bitmap = null;
		// Only addresses containing "http" are requested. Until the bitmap is there, and for other
		// addresses, the row shows the loading picture; its tag holds the address so that a late
		// callback for a reused row's former hero is dropped.
		imageView.setImageResource(R.drawable.loading_img_bg);
		imageView.setTag(hero.photourl);
		if(hero.photourl.contains("http")) 
		{
			// A non-null return is shown at once below. Otherwise the image arrives later through
			// the callback.
			bitmap = asyncImageLoader.loadBitmap(imageView,hero.photourl,	  
					new AsyncBitmapLoader.ImageCallBack()  
			{					
							@Override
					        public void imageLoad(ImageView imageView, Bitmap bitmap) {  
							   // hero is captured per call, so the comparison is against the
							   // address this row was bound with. If the row has since been
							   // rebound, the tag differs and the bitmap is dropped.
							   if(hero.photourl.equals(imageView.getTag()))
							   {
								   imageView.setImageBitmap(bitmap); 
							   }
					        }					
			},"hero");  	  
		}
		if(bitmap != null)
		{
			imageView.setImageBitmap(bitmap); 
		}
		
		TextView textView = viewCache.getNameView();
		textView.setText(hero.getName()); 
		
		viewCache.getLevelView().setText(hero.getLevel());
		// The level text is searched with contains, in the order shown, and the first hit sets the
		// colour. For example, a level reading "80级 法师" turns the name cyan. This colour is then
		// overwritten below if the profession matches exactly.
		if(hero.getLevel() != null)
		{
			
			if(hero.getLevel().contains("圣骑士"))
			{
			
				textView.setTextColor(Color.parseColor("#FF95CA"));
				
			}else if(hero.getLevel().contains("术士"))
			{
			
				textView.setTextColor(Color.parseColor("#d3a4ff"));
				
			}else if(hero.getLevel().contains("战士"))
			{
			
				textView.setTextColor(Color.parseColor("#FFD1A4"));
				
			}else if(hero.getLevel().contains("德鲁伊"))
			{
			
				textView.setTextColor(Color.parseColor("#FF8000"));
				
			}else if(hero.getLevel().contains("猎人"))
			{
			
				textView.setTextColor(Color.parseColor("#B7FF4A"));
				
			}else if(hero.getLevel().contains("牧师"))
			{
			
				textView.setTextColor(Color.parseColor("#FFFFFF"));
				
			}else if(hero.getLevel().contains("法师"))
			{
			
				textView.setTextColor(Color.parseColor("#00FFFF"));
				
			}else if(hero.getLevel().contains("潜行者"))
			{
			
				textView.setTextColor(Color.parseColor("#FFFF37"));
				
			}else if(hero.getLevel().contains("萨满"))
			{
			
				textView.setTextColor(Color.parseColor("#0000C6"));
				
			}
			else if(hero.getLevel().contains("死亡骑士"))
			{
			
				textView.setTextColor(Color.parseColor("#AE0000"));
				
			}
		}

		viewCache.getRaceView().setText(hero.getRace()); 
		viewCache.getProfView().setText(hero.getProfessional()); 
		// Runs after the level check, so an exact profession match replaces the colour set from
		// the level. If neither matches, the name keeps its previous colour, which on a recycled
		// row is the former hero's.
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
		viewCache.getServerView().setText(hero.getAddress()); 
		
		// getCamp and getGuild are null-checked, so layouts without those views still work. A null
		// camp or guild leaves the view's earlier text in place.
		if(hero.getCamp() != null && viewCache.getCamp() != null)
		{
			viewCache.getCamp().setText(hero.getCamp());
		}
		
		if(hero.getGuild() != null && viewCache.getGuild() != null)
		{
			viewCache.getGuild().setText(hero.getGuild());
		}
		
		
		return rowView;
	}

}
