/*
 * Hosts two tabs, each running its own activity fed with the same "list_equip", "type" and "ha"
 * extras from the launching intent, and drives them from a custom menu row instead of the tab
 * widget. Each child of the menu container is tagged with its position: touch down repaints the
 * row so the touched button looks selected, touch up switches the TabHost to that index. An
 * integer "tabname" extra can preselect both the highlight and the tab. initTabHost reads
 * myTabHost, so the TabHost is fetched before it runs.
 */
package com.torlarex.qm.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

public class HeroMainActivity extends TabActivity {

	/**
	 * Menu row; InitLay and MenuBtn_Down cast each direct child to a LinearLayout and that child's
	 * first child to a TextView, so the layout must keep this nesting.
	 */
	private LinearLayout myLayMenu;
	private TabHost myTabHost = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hero_main);

		myTabHost = getTabHost();
		initTabHost();

		myLayMenu = (LinearLayout) findViewById(R.id.hero_main_Menu_Container);
		// -1 is the default when the extra is missing and means no preselection; for example 1
		// paints the second button selected and shows tab 1, while without the extra onCreate
		// paints no highlight at all.
		int tabnum = getIntent().getIntExtra("tabname", -1);
		if (tabnum != -1) {
			InitLay(myLayMenu);
			this.MenuBtn_Down(myLayMenu, tabnum);
			myTabHost.setCurrentTab(tabnum);
		}
		for (int i = 0; i < myLayMenu.getChildCount(); i++) {
			LinearLayout MenuBtnLayout = (LinearLayout) myLayMenu.getChildAt(i);
			// The tag holds the button's position, which onTouch parses back into the tab index.
			MenuBtnLayout.setTag(i);
			MenuBtnLayout.setClickable(true);
			MenuBtnLayout.setFocusable(true);
			MenuBtnLayout.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					int index = Integer.valueOf(v.getTag().toString());

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 按下

						if (myTabHost.getCurrentTab() != index) {
							// Runs only when a different tab is touched: every button is reset
							// first, so the earlier highlight is cleared before the touched one is
							// painted.
							InitLay((LinearLayout) v.getParent());
							MenuBtn_Down((LinearLayout) v.getParent(), index);
						}

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// 抬起

						if (myTabHost.getCurrentTab() != index) {

							// Indices 0 to 3 go straight to setCurrentTab; any other index leaves
							// the tab unchanged.
							switch (index) {
							case 0:
								myTabHost.setCurrentTab(0);
								break;
							case 1:
								myTabHost.setCurrentTab(1);
								break;
							case 2:
								myTabHost.setCurrentTab(2);
								break;
							case 3:
								myTabHost.setCurrentTab(3);
								break;
							}

						}

					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						// 移开
					}

					// Returning false leaves the event unconsumed, so the view's own touch
					// handling still runs.
					return false;
				}

			});
		}

	}

	// 选中的Tab为深灰
	public void MenuBtn_Down(LinearLayout v, int selectIndex) {

		LinearLayout tempLay;

		// Paints only the button at selectIndex; callers clear the others with InitLay first, and
		// an index outside 0 to 3 paints nothing.
		switch (selectIndex) {
		case 0:
			tempLay = (LinearLayout) v.getChildAt(0);
			tempLay.setBackgroundColor(Color.parseColor("#222222"));
			((TextView) tempLay.getChildAt(0)).setTextColor(Color
					.parseColor("#FFFFFF"));
			break;
		case 1:
			tempLay = (LinearLayout) v.getChildAt(1);
			tempLay.setBackgroundColor(Color.parseColor("#222222"));
			((TextView) tempLay.getChildAt(0)).setTextColor(Color
					.parseColor("#FFFFFF"));
			break;
		case 2:
			tempLay = (LinearLayout) v.getChildAt(2);
			tempLay.setBackgroundColor(Color.parseColor("#222222"));
			((TextView) tempLay.getChildAt(0)).setTextColor(Color
					.parseColor("#FFFFFF"));
			break;
		case 3:
			tempLay = (LinearLayout) v.getChildAt(3);
			tempLay.setBackgroundColor(Color.parseColor("#222222"));
			((TextView) tempLay.getChildAt(0)).setTextColor(Color
					.parseColor("#FFFFFF"));
			break;
		}
	}

	// 初始化Tab为灰色
	public void InitLay(LinearLayout myLay) {

		LinearLayout tempLay;
		for (int i = 0; i < myLay.getChildCount(); i++) {
			tempLay = (LinearLayout) myLay.getChildAt(i);
			tempLay.setBackgroundColor(Color.parseColor("#272727"));
			((TextView) tempLay.getChildAt(0)).setTextColor(Color
					.parseColor("#9D9D9D"));
		}

	}

	// 初始化选项
	public void initTabHost() {
		// Both tabs read their extras with getSerializableExtra from this one intent, so each tab
		// receives the same values.
		Intent intent = getIntent();

		Intent intent1 = new Intent(this, HeroDetailActivity.class);
		intent1.putExtra("list_equip", intent.getSerializableExtra("list_equip"));
		intent1.putExtra("type", intent.getSerializableExtra("type"));
		intent1.putExtra("ha", intent.getSerializableExtra("ha"));
		TabHost.TabSpec spec = myTabHost.newTabSpec("tab1").setIndicator("详情")
				.setContent(intent1);
		myTabHost.addTab(spec);

		Intent intent2 = new Intent(this, HeroAchieveActitivy.class);
		intent2.putExtra("list_equip", intent.getSerializableExtra("list_equip"));
		intent2.putExtra("type", intent.getSerializableExtra("type"));
		intent2.putExtra("ha", intent.getSerializableExtra("ha"));

		spec = myTabHost.newTabSpec("tab2").setIndicator("成就")
				.setContent(intent2);
		myTabHost.addTab(spec);

	}

}
