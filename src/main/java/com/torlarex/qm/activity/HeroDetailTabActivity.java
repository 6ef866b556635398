/*
 * Hosts two tabs in a TabHost, one running HeroDetailActivity and one running HeroAchieveActitivy,
 * and switches between them from a RadioGroup. Both tab intents get the type, list_equip and ha
 * extras copied from the incoming intent. prepareIntent must run before setupIntent, because the
 * tab specs take the intents it builds.
 */
package com.torlarex.qm.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

public class HeroDetailTabActivity extends TabActivity implements OnCheckedChangeListener{
	private TabHost mTabHost;
	private RadioGroup mainTab;
	private Intent equipIntent;
    /**
     * The tags link each radio button to its tab in onCheckedChanged; each value only has to be
     * unique.
     */
    private static final String TAB_TAG_EQUIP = "tab_tag_hotel";
    private static final String TAB_TAG_ACHIEVE = "tab_tag_achieve";
    private Intent achieveIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hero_detail_tab);
        mainTab = (RadioGroup) findViewById(R.id.hero_main_tab);
        mainTab.setOnCheckedChangeListener(this);
        prepareIntent();
        setupIntent();
	}
	
	private void prepareIntent() {
		Intent ys = this.getIntent();
		equipIntent = new Intent(this, HeroDetailActivity.class);
		// A missing key yields null from getSerializableExtra, and that null is stored as the
		// extra.
		equipIntent.putExtra("list_equip",ys.getSerializableExtra("list_equip"));
		equipIntent.putExtra("type",ys.getSerializableExtra("type"));
		equipIntent.putExtra("ha",ys.getSerializableExtra("ha"));
		
		achieveIntent = new Intent(this, HeroAchieveActitivy.class);
		// HeroAchieveActitivy reads type, but it gets no "groups" extra here, so it falls back to
		// the application cache or to its own loading task.
		achieveIntent.putExtra("type",ys.getSerializableExtra("type"));
		achieveIntent.putExtra("list_equip",ys.getSerializableExtra("list_equip"));
		achieveIntent.putExtra("ha",ys.getSerializableExtra("ha"));
	}

	private void setupIntent() {
        mTabHost = getTabHost();
        TabHost localTabHost = this.mTabHost;
        localTabHost.addTab(buildTabSpec(TAB_TAG_EQUIP, R.string.hero_equip,
                R.drawable.icon_1_n, equipIntent));
        localTabHost.addTab(buildTabSpec(TAB_TAG_ACHIEVE, R.string.hero_achieve,
                R.drawable.icon_2_n, achieveIntent));
    }
	
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
            final Intent content) {
        return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel),
                getResources().getDrawable(resIcon)).setContent(content);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves the current tab unchanged.
		switch (checkedId) {
        case R.id.radio_button0:
        	this.mTabHost.setCurrentTabByTag(TAB_TAG_EQUIP);
            break;
        case R.id.radio_button1:
        	this.mTabHost.setCurrentTabByTag(TAB_TAG_ACHIEVE);
            break;
        default: break;
		}
		
	}
}
