/*
 * Lists MortarModel pictures at full screen width with titles, loading bitmaps through
 * AsyncBitmapLoader. Tapping a picture hands its bitmap to the application object and opens
 * ScaleImageActivity. The screen size is read once in the constructor and applied to every row.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torlarex.qm.activity.MyApplication;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.ScaleImageActivity;
import com.torlarex.qm.model.MortarModel;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.view.MortarsView;

import java.util.List;

public class MortarListAdapter extends ArrayAdapter<MortarModel>
{	
	private AsyncBitmapLoader asyncImageLoader;
	/**
	 * Screen width in pixels, read from the default display when the adapter is built.
	 */
	private int width ;
	private int height;
	private Activity activity;
	/**
	 * Carries the tapped bitmap to ScaleImageActivity through setMortar_bitmap.
	 */
	MyApplication myApplication;
	
	public MortarListAdapter(Activity activity,List<MortarModel> als)
	{
		super(activity,0,als);
		this.activity = activity;
		myApplication = (MyApplication)this.activity.getApplication();
		asyncImageLoader = new AsyncBitmapLoader();
		Display display = activity.getWindowManager().getDefaultDisplay();
		height = display.getHeight();  
        width = display.getWidth();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		// The row layout is reused when possible, but a new MortarsView holder is built on every
		// call.
		if (convertView == null)
		{
			rowView = activity.getLayoutInflater().inflate(R.layout.mortars_listview, null);
		}
		MortarsView aview = new MortarsView(rowView);
		rowView.setTag(aview);
		MortarModel mm = getItem(position);
		if (mm != null )
		{
			//图片高度设为屏幕宽度
			ViewGroup.LayoutParams para = aview.getImgView().getLayoutParams();
			// The image height is set to the screen width, so on a screen 1080 pixels wide each
			// picture is 1080 pixels tall.
			para.height = width  ;
			
			aview.getImgView().setLayoutParams(para); 
			// The tag holds the address so that a late callback for a reused row's former picture
			// is dropped.
			aview.getImgView().setTag(mm.getImg());
			Bitmap bitmap = asyncImageLoader.loadBitmap(aview.getImgView(),mm.getImg(),
					new AsyncBitmapLoader.ImageCallBack()
					{  
						@Override
				        public void imageLoad(ImageView imageView, Bitmap bitmap) {  
						   if(mm.getImg().equals(imageView.getTag()))
						   {
							   imageView.setImageBitmap(bitmap); 
						   }
				        }  
				
					}
				,"mortar"); 
			
			// A null return means the bitmap is not ready yet, so the placeholder shows until the
			// callback sets it.
			if (bitmap == null) {
				
				aview.getImgView().setImageResource(R.drawable.loading_img_bg);  
			}else
			{
				aview.getImgView().setImageBitmap(bitmap);
			}
			
			aview.getImgView().setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					ImageView imgView = (ImageView)v;
					// The cast assumes the view currently holds a BitmapDrawable.
					BitmapDrawable mDrawable=(BitmapDrawable)imgView.getDrawable();
					Bitmap bmp = mDrawable.getBitmap();  
					if(bmp != null)
					{
						Intent intent = new Intent();
						intent.setClass(getContext(), ScaleImageActivity.class);
						// The bitmap is stored before startActivity, so the new activity can read
						// it from the application when it starts.
						myApplication.setMortar_bitmap(bmp);
						
						getContext().startActivity(intent);
					}
					
				}
			});
			
			// A null name leaves the title view's existing text.
			if(mm.getName() != null)
			{
				aview.getTitleView().setText(mm.getName());
			}
		}
		
		
		return rowView;
	}

}
