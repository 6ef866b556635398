/*
 * Binds AchieveForm items to rows of hero_achieve_recent_list showing title, description, points,
 * date and an image. getView reuses a recycled row's AchieveRecentView holder from its tag. It
 * sets each text field only when the item's value is non-null, adding a fixed label in front of
 * points and date.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.util.AsyncBitmapLoader.ImageCallBack;
import com.torlarex.qm.view.AchieveRecentView;

import java.util.List;

public class AchieveRecentListAdapter extends ArrayAdapter<AchieveForm> {

	/**
	 * One loader per adapter, used for every row's image.
	 */
	private AsyncBitmapLoader asyncImageLoader = new AsyncBitmapLoader();

	public AchieveRecentListAdapter(Activity activity, List<AchieveForm> afs) {
		super(activity, 0, afs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		AchieveRecentView aview;
		// Only a new row inflates the layout; recycled rows reuse the holder stored in the tag.
		if (rowView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			rowView = mInflater.inflate(R.layout.hero_achieve_recent_list,
					null);
			aview = new AchieveRecentView(rowView);
			rowView.setTag(aview);
		} else {
			aview = (AchieveRecentView) rowView.getTag();
		}
		AchieveForm af = getItem(position);
		if (af != null) {
			if (af.getTitle() != null) {
				aview.getRecent_tl().setText(af.getTitle());
				aview.getRecent_tl().setTextColor(Color.parseColor("#ff9c03"));
			}
			if (af.getDesc() != null) {
				aview.getRecent_ct().setText(af.getDesc());
				aview.getRecent_ct().setTextColor(Color.parseColor("#C09A66"));
			}
			if (af.getPoints() != null) {
				// The label comes first, so points "30" shows as the label followed by 30.
				aview.getRecent_pt().setText("成就点数：" + af.getPoints());
				aview.getRecent_pt().setTextColor(Color.parseColor("#C09A66"));
			}
			if (af.getDate() != null) {
				aview.getRecent_dt().setText("获得日期：" + af.getDate());
				aview.getRecent_dt().setTextColor(Color.parseColor("#714017"));
			}
			// As in the other adapters, AsyncBitmapLoader fetches the image off the UI thread. Until
			// then, and when img is null, the row shows the loading picture; its tag holds the
			// address so that a late callback for a reused row's former item is dropped.
			aview.getRecent_img().setImageResource(R.drawable.loading_img_bg);
			aview.getRecent_img().setTag(af.img);
			if (af.img != null) {
				asyncImageLoader.loadBitmap(aview.getRecent_img(), af.img,
						new ImageCallBack() {

							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								// af is the item captured when this row was bound, so a tag equal
								// to af.img means the row still shows that item.
								if (af.img.equals(imageView.getTag())) {
									imageView.setImageBitmap(bitmap);
								}
							}
						}, "achieve");
			}
		}
		return rowView;
	}

}
