package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.util.ImageTools;
import com.torlarex.qm.view.AchieveRecentView;

import java.util.List;

/**
 * Lists recent achievements. Rows are reused through the AchieveRecentView holder kept in the
 * view's tag.
 */
public class AchieveRecentListAdapter extends ArrayAdapter<AchieveForm> {

	public AchieveRecentListAdapter(Activity activity, List<AchieveForm> afs) {
		super(activity, 0, afs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		AchieveRecentView aview;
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
				// Points and date are shown with fixed labels in front, for example "成就点数：10".
				aview.getRecent_pt().setText("成就点数：" + af.getPoints());
				aview.getRecent_pt().setTextColor(Color.parseColor("#C09A66"));
			}
			if (af.getDate() != null) {
				aview.getRecent_dt().setText("获得日期：" + af.getDate());
				aview.getRecent_dt().setTextColor(Color.parseColor("#714017"));
			}
			// Unlike the other adapters, the image comes straight from ImageTools.getBitmapFromUrl
			// rather than AsyncBitmapLoader. When img is null, the image view keeps whatever
			// bitmap it already had.
			if (af.img != null) {
				Bitmap bitmap = ImageTools.getBitmapFromUrl(af.img);
				aview.getRecent_img().setImageBitmap(bitmap);
			}
		}
		return rowView;
	}

}
