package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.ProfessionalActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.SearchActivity;
import com.torlarex.qm.activity.SplashActivity;
import com.torlarex.qm.activity.UserActivity;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.HeroFileUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J1: the splash reads the saved characters and opens the three tabs, switched by the bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class,
		AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.NoSdkSandbox.class })
public class LaunchTest {

	@Test
	public void splashOpensTheTabsWithTheSavedCharacters() throws Exception {
		AppHost.setUp();
		HeroFileUtil.writeFile("S1@@Bob", "hero.txt");
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent main = AppHost.await(
				() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Arrays.asList("S1@@Bob"), main.getSerializableExtra("list"));

		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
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
