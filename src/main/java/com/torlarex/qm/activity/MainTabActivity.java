/*
 * Hosts three tabs in a TabHost, running SearchActivity, ProfessionalActivity and UserActivity,
 * and switches between them from a RadioGroup. Before the tabs are built, the "pfsm" and "list"
 * extras of its own intent are copied onto the professional and info tab intents. The YjfSDK
 * instance is started in onCreate and told of the close in onDestroy, while the score callbacks do
 * nothing.
 */
package com.torlarex.qm.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dranero.escore.sdk.YjfSDK;
import com.dranero.escore.sdk.widget.UpdateScordNotifier;
import com.torlarex.qm.bean.ProfessionalsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 使用 TabActivity 实现主 tab 的结构
 */
public class MainTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener, UpdateScordNotifier {

	private RadioGroup mainTab;

	private TabHost mTabHost;

	private static final String TAB_TAG_HOME = "tab_tag_home";
	/**
	 * Tag values only need to be distinct and identical in addTab and setCurrentTabByTag.
	 */
	private static final String TAB_TAG_PROFESSIONAL = "tab_tag_news";
	private static final String TAB_TAG_INFO = "tab_tag_info";

	private Intent mHomeIntent;
	private Intent mProfessionalIntent;
	private Intent mInfoIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab);

		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(this);
		// prepareIntent must run first, because setupIntent builds each tab from the intents it
		// creates.
		prepareIntent();
		setupIntent();
		YjfSDK.getInstance(this, this).initInstance();
	}

	private void prepareIntent() {
		Intent ys = getIntent();
		List<String> list = null;
		// Extras are copied only when present, so the tab intents never get null values.
		if (ys.getSerializableExtra("list") != null) {
			list = (List<String>) ys.getSerializableExtra("list");
		}
		ProfessionalsModel pfsm = null;
		if (ys.getSerializableExtra("pfsm") != null) {
			pfsm = (ProfessionalsModel) ys.getSerializableExtra("pfsm");
		}

		mHomeIntent = new Intent(this, SearchActivity.class);
		mProfessionalIntent = new Intent(this, ProfessionalActivity.class);
		if (pfsm != null) {
			mProfessionalIntent.putExtra("pfsm", pfsm);
		}
		mInfoIntent = new Intent(this, UserActivity.class);
		if (list != null) {
			mInfoIntent.putExtra("list", (Serializable) list);
		}

	}

	private void setupIntent() {
		this.mTabHost = getTabHost();
		TabHost localTabHost = this.mTabHost;

		// Tabs are added in the order home, professional, info, and each is found later by its
		// tag.
		localTabHost.addTab(buildTabSpec(TAB_TAG_HOME, R.string.main_home,
				R.drawable.icon_1_n, mHomeIntent));

		localTabHost.addTab(buildTabSpec(TAB_TAG_PROFESSIONAL, R.string.main_news,
				R.drawable.icon_2_n, mProfessionalIntent));
		localTabHost.addTab(buildTabSpec(TAB_TAG_INFO, R.string.main_my_info,
				R.drawable.icon_3_n, mInfoIntent));
	}

	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {
		return this.mTabHost
				.newTabSpec(tag)
				.setIndicator(getString(resLabel),
						getResources().getDrawable(resIcon))
				.setContent(content);

	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// Only radio_button0, 1 and 3 switch tabs; any other checked id leaves the current tab as
		// it is.
		case R.id.radio_button0:
			mTabHost.setCurrentTabByTag(TAB_TAG_HOME);
			break;
		case R.id.radio_button1:
			mTabHost.setCurrentTabByTag(TAB_TAG_PROFESSIONAL);
			break;
		case R.id.radio_button3:
			mTabHost.setCurrentTabByTag(TAB_TAG_INFO);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The SDK is told of the close before the activity is torn down.
		YjfSDK.getInstance(this, this).recordAppClose();
		super.onDestroy();
	}

	@Override
	public void updateScoreFailed(int pointsType, int totalPoints,
			String message) {

	}

	@Override
	public void updateScoreSuccess(int pointsType, int pointsIncrement,
			int totalPoints, String message) {

	}

}
