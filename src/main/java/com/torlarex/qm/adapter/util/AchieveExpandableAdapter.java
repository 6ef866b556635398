/*
 * Backs an expandable list in which each group is an AchieveDetailForm whose children come from
 * its progress text or its alf sub-list. A group with non-empty progress has one child, a progress
 * bar. Otherwise each child row shows two alf entries side by side, at indexes 2·childPosition and
 * 2·childPosition+1. getGroupView and getChildView inflate a new layout on every call and never
 * read convertView, so the holders in pview and cview last only for that call. Group and alf
 * images load through one shared AsyncBitmapLoader under the "achieve" key.
 */
package com.torlarex.qm.adapter.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.AchieveDetailForm;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.util.AsyncBitmapLoader.ImageCallBack;
import com.torlarex.qm.util.Tools;
import com.torlarex.qm.view.AchieveChildView;
import com.torlarex.qm.view.AchieveDetailView;

import java.util.List;

public class AchieveExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * The caller's list is held by reference, not copied.
	 */
	public List<AchieveDetailForm> groups;
	private AchieveDetailView pview;
	private AchieveChildView cview;
	private AsyncBitmapLoader asyncImageLoader;
	private Activity activity;

	public AchieveExpandableAdapter(List<AchieveDetailForm> adfs,
			Activity activity) {
		groups = adfs;
		asyncImageLoader = new AsyncBitmapLoader();
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object obj = null;
		// Returns the alf entry at childPosition itself; a group whose alf is null gives null.
		if (groups.get(groupPosition).alf != null) {
			obj = groups.get(groupPosition).alf.get(childPosition);
		} else {
			obj = null;
		}
		return obj;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.hero_achieve_detail_list_tele, null);
		cview = new AchieveChildView(view);
		view.setTag(cview);

		AchieveDetailForm af = groups.get(groupPosition);
		// Non-empty progress takes priority over alf, matching the single child that
		// getChildrenCount reports.
		if (af.getProgress() != null && af.getProgress().length() > 0) {

			// status 1 swaps in the uncompleted progress drawable; other statuses keep the
			// layout's own.
			if (af.status == 1) {
				cview.getProgress().setProgressDrawable(
						activity.getResources().getDrawable(
								R.drawable.progressbar_style_uncompele));
			}

			// Text containing "%" goes to Tools.getProper. Without "%", status 0 shows a full bar
			// of 100, and other statuses use Tools.getProperByJin with progress and content.
			if (af.getProgress().indexOf("%") != -1) {
				cview.getProgress().setProgress(
						Tools.getProper(af.getProgress()));
			} else {
				if (af.status == 0) {
					cview.getProgress().setProgress(100);
				} else {
					cview.getProgress().setProgress(
							Tools.getProperByJin(af.getProgress(),
									af.getContent()));
				}
			}
			cview.getProgress().setContent(af.getProgress());
			// The two-entry layout is hidden so only the bar shows.
			cview.getLayout().setVisibility(View.GONE);
		} else if (af.alf != null && af.alf.size() > 0) {
			cview.getProgress().setVisibility(View.GONE);
			// There are alf.size() children, but each row holds two entries. With 5 entries, rows
			// 0 and 1 show entries 0 to 3, row 2 shows entry 4 alone, and rows 3 and 4 are hidden
			// because 6 and 8 are at least 5.
			if ((childPosition * 2) >= af.alf.size()) {
				cview.getLayout().setVisibility(View.GONE);
			} else {
				if ((childPosition * 2) < af.alf.size()) {
					cview.getTitle().setText(af.alf.get(childPosition * 2)
							.getTitle());
					if (af.alf.get(childPosition * 2).getImgurl() != null
							&& af.alf.get(childPosition * 2).getImgurl()
									.contains("http")) {
						asyncImageLoader.loadBitmap(cview.getImage(), af.alf
								.get(childPosition * 2).getImgurl(),
								new ImageCallBack() {

									@Override
									public void imageLoad(
											ImageView imageView, Bitmap bitmap) {
										// No tag check is needed: the ImageView belongs to a view
										// inflated only for this call.
										imageView.setImageBitmap(bitmap);
									}
								}, "achieve");
					}

					// status 0 marks an entry green; other values keep the layout's default
					// colour.
					if (af.alf.get(childPosition * 2).status == 0) {
						cview.getTitle().setTextColor(
								Color.parseColor("#6DA600"));
					}
				}

				// The right-hand slot keeps its inflated content when 2·childPosition+1 is past
				// the end of alf.
				if (childPosition * 2 + 1 < af.alf.size()) {
					cview.getTitle2().setText(
							af.alf.get(childPosition * 2 + 1).getTitle());

					if (af.alf.get(childPosition * 2 + 1).status == 0) {
						cview.getTitle2().setTextColor(
								Color.parseColor("#6DA600"));
					}

					if (af.alf.get(childPosition * 2 + 1).getImgurl() != null
							&& af.alf.get(childPosition * 2 + 1).getImgurl()
									.contains("http")) {
						asyncImageLoader.loadBitmap(cview.getImage2(), af.alf
								.get(childPosition * 2 + 1).getImgurl(),
								new ImageCallBack() {

									@Override
									public void imageLoad(
											ImageView imageView, Bitmap bitmap) {
										imageView.setImageBitmap(bitmap);
									}
								}, "achieve");
					}
				}
			}

		}
		return view;
	}

	/**
	 * Like getChildView, this checks progress before alf: a group with progress has its one
	 * progress row, whatever its alf holds.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int code = 0;
		if (groups.get(groupPosition).progress != null
				&& groups.get(groupPosition).progress.length() > 0) {
			code = 1;
		} else if (groups.get(groupPosition).alf != null) {
			code = groups.get(groupPosition).alf.size();
		} else {
			code = 0;
		}
		return code;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.hero_achieve_detail_list, null);
		pview = new AchieveDetailView(view);
		view.setTag(pview);

		AchieveDetailForm af = groups.get(groupPosition);
		if (af != null) {
			if (af.getTitle() != null) {
				pview.getTitle().setText(af.getTitle());
				if (af.status == 0) {
					pview.getTitle().setTextColor(Color.parseColor("#FFB000"));
				} else {
					pview.getTitle().setTextColor(Color.parseColor("#78664B"));
				}
			}

			if (af.getPoint() != null) {
				pview.getPoint().setText(af.getPoint());
				if (af.status == 0) {
					pview.getPoint().setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					pview.getPoint().setTextColor(Color.parseColor("#7B7572"));
				}
			}

			if (af.getContent() != null) {
				pview.getContent().setText(af.getContent());
				if (af.status == 0) {
					pview.getContent()
							.setTextColor(Color.parseColor("#ffffff"));
				} else {
					pview.getContent()
							.setTextColor(Color.parseColor("#948B87"));
				}
			}
			if (af.getReward() != null) {
				pview.getReward().setText(af.getReward());
				pview.getReward().setTextColor(Color.parseColor("#921AFF"));
			} else {
				// Reward and date are only ever hidden here; that is enough because the view was
				// just inflated.
				pview.getReward().setVisibility(View.GONE);
			}
			if (af.getDate() != null) {
				pview.getDate().setText(af.getDate());
				pview.getDate().setTextColor(Color.parseColor("#70401F"));
			} else {
				pview.getDate().setVisibility(View.GONE);
			}

			if (af.getImgurl() != null && af.getImgurl().contains("http")) {
				asyncImageLoader.loadBitmap(pview.getImage(), af.getImgurl(),
						new ImageCallBack() {

							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
							}
						}, "achieve");
			}
			// The indicator is set when progress is non-null, even if empty, or when alf is
			// non-empty: shou while expanded, zhan while collapsed.
			if (af.getProgress() != null
					|| (af.alf != null && af.alf.size() > 0)) {
				if (isExpanded) {
					pview.getImage2().setImageDrawable(
							activity.getResources().getDrawable(
									R.drawable.shou));
				} else {
					pview.getImage2().setImageDrawable(
							activity.getResources().getDrawable(R.drawable.zhan));
				}
			
			}
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
