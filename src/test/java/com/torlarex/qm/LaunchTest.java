package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.ProfessionalActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.SearchActivity;
import com.torlarex.qm.activity.UserActivity;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.HeroFileUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the splash reads the saved characters and opens the three tabs, switched by the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheTabsWithTheSavedCharacters() throws Exception {
		HeroFileUtil.writeFile("S1@@Bob", "hero.txt");
		MainTabActivity tabs = AppHost.launch();
		Intent main = tabs.getIntent();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Arrays.asList("S1@@Bob"), main.getSerializableExtra("list"));
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		Activity current = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof SearchActivity);
		assertTrue(current.findViewById(R.id.username).isShown());

		tabs.findViewById(R.id.radio_button1).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof ProfessionalActivity);

		tabs.findViewById(R.id.radio_button3).performClick();
		current = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof UserActivity);
		assertEquals(View.VISIBLE, current.findViewById(R.id.historyImage).getVisibility());
	}
}
