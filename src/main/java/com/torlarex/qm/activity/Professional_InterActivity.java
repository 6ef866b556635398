/*
 * Shows one profession's details as text views built in code rather than from a layout. onCreate
 * takes a ProfessionalsModel from the "pfsm" extra, uses its first entry for the name and calls
 * setLayout. setLayout fills layout_content with the content text, with "@@@@" turned into tabs,
 * and layout_params with one section per attribute list, grouped by speci through getMapsByList.
 * getTextViewByTitle and getLayoutParams build the styled views each section uses.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlarex.qm.bean.ProfAttrListModel;
import com.torlarex.qm.bean.ProfAttrModel;
import com.torlarex.qm.bean.ProfessionalDetailModel;
import com.torlarex.qm.bean.ProfessionalsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Professional_InterActivity extends Activity {

	private ProfessionalsModel pfsm;
	private ProfessionalDetailModel pfdm;
	private TextView pname;
	private LinearLayout layout_content;
	private LinearLayout layout_params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professiona_inter);
		pname = (TextView) findViewById(R.id.p_name);
		layout_content = (LinearLayout) findViewById(R.id.layout_content);
		layout_params = (LinearLayout) findViewById(R.id.layout_params);
		Intent intent = getIntent();
		if (intent.getSerializableExtra("pfsm") != null) {
			pfsm = (ProfessionalsModel) intent.getSerializableExtra("pfsm");
		}
		// get(0) assumes a non-empty list; ProfessionalActivity starts this screen only when the
		// list has at least one entry.
		if (pfsm != null && pfsm.getPfs() != null) {
			pfdm = pfsm.getPfs().get(0);
			if (pfdm != null) {
				pname.setText(pfdm.getName());
				setLayout();
			}
		}
	}

	public void setLayout() {
		if (pfdm.getContent() != null) {
			layout_content.addView(getTextViewByTitle("重要变化：", "#FFBF00", 20));
			layout_content.addView(getTextViewByTitle(pfdm.getContent()
					.replace("@@@@", "\t\t"), "#FFD1A4", 13));
		}
		if (pfdm.getPfalm() != null && pfdm.getPfalm().size() > 0) {
			for (ProfAttrListModel pam : pfdm.getPfalm()) {
				layout_params
						.addView(getTextViewByTitle("\n" + pam.getType() + "：",
								"#FFBF00", 20));
				// Groups come from a HashMap, so their on-screen order is unspecified, while items
				// inside a group keep their list order.
				HashMap<String, List<ProfAttrModel>> map = getMapsByList(pam
						.getProfs());
				if (map != null && map.size() > 0) {
					Iterator<Map.Entry<String, List<ProfAttrModel>>> it = map
							.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, List<ProfAttrModel>> entry = it.next();
						List<ProfAttrModel> pms = entry.getValue();
						// A group's heading and rows are added only when it has at least one
						// attribute.
						if (pms != null && pms.size() > 0) {
							layout_params.addView(getTextViewByTitle(
									entry.getKey(), "#DF062E", 16));
							for (ProfAttrModel pm : pms) {
								LinearLayout layout = new LinearLayout(this);
								layout.setLayoutParams(getLayoutParams(Gravity.FILL_HORIZONTAL));
								// The name label is added only when the name is non-null and not
								// empty; content is added when non-null, even if empty.
								if (pm.getPname() != null
										&& !pm.getPname().equals("")) {
									layout.addView(getTextViewByTitle(
											pm.getPname() + ":", "#d1ac01", 15));
								}
								if (pm.getPcontent() != null) {
									layout.addView(getTextViewByTitle(pm
											.getPcontent(), "#b89a7b", 13));
								}
								layout_params.addView(layout);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Rows fill the parent's width and wrap their height, with the given gravity.
	 */
	public LinearLayout.LayoutParams getLayoutParams(int gravity) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = gravity;
		return lp;
	}

	/**
	 * Groups attributes by getSpeci, e.g. specis A, B, A give {A: [first, third], B: [second]}; a
	 * null or empty list gives an empty map, and an exception while grouping is logged and returns
	 * what was built so far.
	 */
	public HashMap<String, List<ProfAttrModel>> getMapsByList(
			List<ProfAttrModel> list) {
		HashMap<String, List<ProfAttrModel>> map = new HashMap<String, List<ProfAttrModel>>();
		try {
			if (list != null && list.size() > 0) {
				for (ProfAttrModel pm : list) {
					if (map.containsKey(pm.getSpeci())) {
						map.get(pm.getSpeci()).add(pm);
					} else {
						List<ProfAttrModel> pms = new ArrayList<ProfAttrModel>();
						pms.add(pm);
						map.put(pm.getSpeci(), pms);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public TextView getTextViewByTitle(String title, String color, float size) {
		TextView prof_title = new TextView(this);
		prof_title.setText(title);
		// Color.parseColor throws on a malformed string, so colours passed in must be valid
		// "#RRGGBB" values as used here.
		prof_title.setTextColor(Color.parseColor(color));
		prof_title.setTextSize(size);
		return prof_title;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish() is called, then the key still goes to the default handling.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		// Forces portrait before super.onResume unless landscape was explicitly requested.
		if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 
		}
		super.onResume();
	}

}
