/*
 * Tests of start-up through AppHost.launch into MainTabActivity and of the back-key exit dialog.
 * The first checks that the saved characters reach the main tabs as an extra and that the bottom
 * radio buttons swap the current activity of the tab host's LocalActivityManager. The second
 * collects each tab's activity plus a standalone NewsActivity and presses back on each one in
 * turn.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.NewsActivity;
import com.torlarex.qm.activity.ProfessionalActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.SearchActivity;
import com.torlarex.qm.activity.UserActivity;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.HeroFileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash reads the saved characters and opens the three tabs, switched by the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensTheTabsWithTheSavedCharacters() throws Exception {
		// Written before launch so that the splash reads it and passes it on in the list extra.
		HeroFileUtil.writeFile("S1@@Bob", "hero.txt");
		MainTabActivity tabs = AppHost.launch();
		Intent main = tabs.getIntent();
		// The main tabs were started by an explicit intent naming MainTabActivity.
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Arrays.asList("S1@@Bob"), main.getSerializableExtra("list"));
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		Activity current = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof SearchActivity);
		// The search tab is current at start, and its name box is on screen.
		assertTrue(current.findViewById(R.id.username).isShown());

		tabs.findViewById(R.id.radio_button1).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof ProfessionalActivity);

		tabs.findViewById(R.id.radio_button3).performClick();
		current = tabs.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof UserActivity);
		assertEquals(View.VISIBLE, current.findViewById(R.id.historyImage).getVisibility());
	}

	/** Back on 查询, 职业, 我的 and the news list asks before exiting; 取消 keeps the app open. */
	@Test
	public void backAsksBeforeExitingAndCancelKeepsTheAppOpen() throws Exception {
		MainTabActivity tabs = AppHost.launch();
		List<Activity> screens = new ArrayList<Activity>();
		// Each tab is clicked first, so the activity collected is the one that tab makes current.
		for (int tab : new int[] { R.id.radio_button0, R.id.radio_button1, R.id.radio_button3 }) {
			tabs.findViewById(tab).performClick();
			screens.add(tabs.getLocalActivityManager().getCurrentActivity());
		}
		screens.add(Robolectric.buildActivity(NewsActivity.class).setup().get());
		for (Activity screen : screens) {
			// A single ACTION_DOWN of the back key is enough to raise the dialog.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			// The screen's toString is the assertion message, so a failure names the screen.
			assertEquals(screen.toString(), "确定退出吗？", shadowOf(ask).getMessage());
			// The negative button is 取消; it only dismisses the dialog, and neither the screen nor
			// the tabs finish.
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			AppHost.await(() -> !ask.isShowing());
			assertFalse(screen.isFinishing());
		}
		assertFalse(tabs.isFinishing());
	}
}
