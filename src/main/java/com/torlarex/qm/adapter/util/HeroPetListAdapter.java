/*
 * Fills grid cells of the hero_pet_gridview_item layout from HeroPetForm items, showing a coloured
 * name and an image fetched through AsyncBitmapLoader. Each call inflates a fresh cell, and the
 * image appears only when the loader's callback fires.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.HeroPetForm;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.util.WowColorUtil;
import com.torlarex.qm.view.HeroPetView;

import java.util.List;

public class HeroPetListAdapter extends ArrayAdapter<HeroPetForm>
{
	/**
	 * One loader is shared by all cells of this adapter.
	 */
	private AsyncBitmapLoader asyncImageLoader;
	
	public HeroPetListAdapter(Activity activity,List<HeroPetForm> als)
	{
		super(activity,0,als);
		asyncImageLoader = new AsyncBitmapLoader();
	}

	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		// convertView is ignored, so a cell never carries a former pet's image or title.
		View rowView = activity.getLayoutInflater().inflate(R.layout.hero_pet_gridview_item, null);
		HeroPetView aview = new HeroPetView(rowView);
		rowView.setTag(aview);
		HeroPetForm hpf = getItem(position);
		if(hpf != null)
		{
			if (hpf.getName() != null )
			{
				aview.getTitle().setText(hpf.getName());
				// The hex string comes from WowColorUtil for the form's colour value and goes
				// through Color.parseColor.
				aview.getTitle().setTextColor(Color.parseColor(WowColorUtil.getColorValue(hpf.getColor())));
			}
			
			// An image is requested only when the address contains "http" anywhere; otherwise the
			// image view keeps whatever the layout gives it.
			if(hpf.getImg() != null && hpf.getImg().indexOf("http")!=-1)
			{
				// The bitmap the call returns is discarded here, so the image is set only inside
				// the callback. "pet" is passed through to the loader as given.
				asyncImageLoader.loadBitmap(aview.getImage(),hpf.getImg(),
					
						new AsyncBitmapLoader.ImageCallBack()
						{
							@Override
					        public void imageLoad(ImageView imageView, Bitmap bitmap) {  
							   imageView.setImageBitmap(bitmap); 
					        }
					
						}
						,"pet"
						); 
			}
			
		}
		
		return rowView;
	}

}
