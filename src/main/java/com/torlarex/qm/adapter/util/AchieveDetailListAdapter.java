/*
 * Binds AchieveDetailForm items to rows of the hero_achieve_detail_list layout. getView reuses a
 * recycled row and the AchieveDetailView holder in its tag. It fills title, point, content, reward
 * and date with colours chosen by status, then hands the image to AsyncBitmapLoader.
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
import com.torlarex.qm.model.AchieveDetailForm;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.util.AsyncBitmapLoader.ImageCallBack;
import com.torlarex.qm.view.AchieveDetailView;

import java.util.List;

public class AchieveDetailListAdapter extends ArrayAdapter<AchieveDetailForm> {

	/**
	 * One loader per adapter, shared by every row.
	 */
	private AsyncBitmapLoader asyncImageLoader = new AsyncBitmapLoader();

	public AchieveDetailListAdapter(Activity activity,
			List<AchieveDetailForm> afs) {
		super(activity, 0, afs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		AchieveDetailView aview;
		// A new row is inflated once and its AchieveDetailView is kept as the tag; a recycled row
		// reuses that holder without inflating.
		if (rowView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			rowView = mInflater.inflate(R.layout.hero_achieve_detail_list, null);
			aview = new AchieveDetailView(rowView);
			rowView.setTag(aview);
		} else {
			aview = (AchieveDetailView) rowView.getTag();
		}
		AchieveDetailForm af = getItem(position);
		if (af != null) {
			if (af.getTitle() != null) {
				aview.getTitle().setText(af.getTitle());
				// status 0 gets the bright title colour and any other value the dimmed one;
				// content follows the same rule.
				if (af.status == 0) {
					aview.getTitle().setTextColor(Color.parseColor("#FFB000"));
				} else {
					aview.getTitle().setTextColor(Color.parseColor("#78664B"));
				}
			}

			// When the point is null or "0", the point text is cleared.
			if (af.getPoint() != null && !af.getPoint().equals("0")) {
				aview.getPoint().setText(af.getPoint());
				aview.getPoint().setTextColor(Color.parseColor("#E2B022"));
			} else {
				aview.getPoint().setText("");
			}
			if (af.getContent() != null) {
				aview.getContent().setText(af.getContent());
				if (af.status == 0) {
					aview.getContent()
							.setTextColor(Color.parseColor("#ffffff"));
				} else {
					aview.getContent()
							.setTextColor(Color.parseColor("#948B87"));
				}
			}
			// Reward and date are set to VISIBLE as well as GONE because a recycled row may still
			// have them hidden from an earlier item.
			if (af.getReward() != null) {
				aview.getReward().setVisibility(View.VISIBLE);
				aview.getReward().setText(af.getReward());
				aview.getReward().setTextColor(Color.parseColor("#640F72"));
			} else {
				aview.getReward().setVisibility(View.GONE);
			}
			if (af.getDate() != null) {
				aview.getDate().setVisibility(View.VISIBLE);
				aview.getDate().setText("" + af.getDate());
				aview.getDate().setTextColor(Color.parseColor("#70401F"));
			} else {
				aview.getDate().setVisibility(View.GONE);
			}

			// Only URLs containing "http" are loaded, under the "achieve" key. Until then, and for
			// other URLs, the row shows the loading picture; its tag holds the URL so that a late
			// callback for a reused row's former item is dropped.
			aview.getImage().setImageResource(R.drawable.loading_img_bg);
			aview.getImage().setTag(af.getImgurl());
			if (af.getImgurl() != null && af.getImgurl().contains("http")) {
				asyncImageLoader.loadBitmap(aview.getImage(), af.getImgurl(),
						new ImageCallBack() {

							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								// af is the item captured when this row was bound; if the tag
								// differs, the row now shows another item and the bitmap is
								// dropped.
								if (af.getImgurl().equals(imageView.getTag())) {
									imageView.setImageBitmap(bitmap);
								}
							}
						}, "achieve");
			}

		}
		return rowView;
	}
}
