/*
 * Binds AchieveForm items to rows of hero_achieve_kinds_list, each a title and a progress view.
 * getView reuses a recycled row's AchieveKindsView holder from its tag, sets the title, and turns
 * the content text into a progress value.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.util.Tools;
import com.torlarex.qm.view.AchieveKindsView;

import java.util.List;

public class AchieveKindsListAdapter extends ArrayAdapter<AchieveForm> {

	public AchieveKindsListAdapter(Activity activity, List<AchieveForm> afs) {
		super(activity, 0, afs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		AchieveKindsView aview;
		// Only a new row inflates the layout and stores its holder as the tag.
		if (rowView == null) {
			LayoutInflater mInflater = activity.getLayoutInflater();
			rowView = mInflater
					.inflate(R.layout.hero_achieve_kinds_list, null);
			aview = new AchieveKindsView(rowView);
			rowView.setTag(aview);
		} else {
			aview = (AchieveKindsView) rowView.getTag();
		}
		AchieveForm af = getItem(position);
		if (af != null) {
			if (af.getTitle() != null) {
				aview.getKind_text().setText(af.getTitle());

				aview.getKind_text().setTextColor(Color.parseColor("#C09A66"));
			}
			if (af.getContent() != null) {
				// Content containing "%" is parsed by Tools.getProper. Anything else is read as a
				// plain integer such as "45"; empty or other text gives 0.
				if (af.getContent().indexOf("%") != -1) {
					aview.getKind_prog().setProgress(
							Tools.getProper(af.getContent()));
				} else {
					try {
						aview.getKind_prog()
								.setProgress(Integer.parseInt(af.getContent()));
					} catch (NumberFormatException e) {
						aview.getKind_prog().setProgress(0);
					}
				}
				// The raw text is shown whatever value was parsed: "abc" gives progress 0 but
				// still displays "abc".
				aview.getKind_prog().setContent(af.getContent());
			}
		}
		return rowView;
	}

}
