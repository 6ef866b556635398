package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.bean.ProfessionalDetailModel;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.view.ProfessionalListView;

import java.util.List;

/**
 * Profession rows, each with an image and a name.
 */
public class ProfessionalListAdapter extends ArrayAdapter<ProfessionalDetailModel>{
	private ListView listView;
	private AsyncBitmapLoader asyncImageLoader; 
	public ProfessionalListAdapter(Activity activity,List<ProfessionalDetailModel> pfdm,ListView lv){
		
		super(activity,0,pfdm);
		this.listView= lv;
		
		asyncImageLoader = new AsyncBitmapLoader();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		ProfessionalListView viewCache;
			
		// A reused row's tag must be the ProfessionalListView set when this adapter inflated it.
		if(rowView == null){
			rowView = activity.getLayoutInflater().inflate(R.layout.professional_list, null);
			viewCache = new ProfessionalListView(rowView);
			rowView.setTag(viewCache);
		}else{
			viewCache = (ProfessionalListView)rowView.getTag();
		}	
		
		ProfessionalDetailModel pfdm = getItem(position);
		Bitmap bitmap = null;
		ImageView imageView = viewCache.getImageView();
		// Only URIs containing "http" are requested. A non-null return is shown immediately, and
		// otherwise the callback sets the image later. A reused row is cleared first, and its tag
		// holds the URI so that a late callback for the row's former item is dropped.
		imageView.setImageDrawable(null);
		imageView.setTag(pfdm.getImgUri());
		if(pfdm.getImgUri().contains("http")){
			bitmap = asyncImageLoader.loadBitmap(imageView,pfdm.getImgUri(),	  
					new AsyncBitmapLoader.ImageCallBack()
			{					
					@Override
			        public void imageLoad(ImageView imageView, Bitmap bitmap) {  
					   if(pfdm.getImgUri().equals(imageView.getTag())){
						   imageView.setImageBitmap(bitmap); 
					   }
			        }					
			},"prof");
		}
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
		}
		viewCache.getNameView().setText(pfdm.getName());

		return rowView;
	}

}
