/*
 * Builds HeroMainActivity from equipment data fetched through HeroDetailService. The character's
 * name and server are set on the application, which feeds the detail page title. Touches on the
 * menu bar's children switch between the detail and achievements activities. The test checks the
 * page figures, the selected and unselected menu backgrounds, and that returning gives back the
 * same detail activity.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torlarex.qm.activity.HeroAchieveActitivy;
import com.torlarex.qm.activity.HeroDetailActivity;
import com.torlarex.qm.activity.HeroMainActivity;
import com.torlarex.qm.activity.MyApplication;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.model.HeroAttForm;
import com.torlarex.qm.service.HeroDetailService;
import com.torlarex.qm.start.AppHost;

import java.io.Serializable;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HeroMainActivity, started with a character's extras, switches 详情 and 成就 by its menu bar. */
@RunWith(RobolectricTestRunner.class)
public class HeroMainTest {

	private static void tap(View view) {
		// A DOWN and an UP at the same point make a tap for touch-driven menu items.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void itsMenuBarSwitchesTheDetailAndTheAchievements() throws Exception {
		AppHost.setUp();
		// The extra arguments are passed as the service expects them.
		HashMap<String, Object> hero = new HeroDetailService().getHeroEquip("吉安娜", "白银之手", "85", "0", "1.0");
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		// The name and server set here give the title "白银之手-吉安娜".
		application.setName("吉安娜");
		application.setServer("白银之手");
		Intent intent = new Intent(application, HeroMainActivity.class)
				.putExtra("list_equip", (Serializable) hero.get("list")).putExtra("ha", (HeroAttForm) hero.get("ha"));
		HeroMainActivity main = Robolectric.buildActivity(HeroMainActivity.class, intent).setup().get();
		HeroDetailActivity detail = (HeroDetailActivity) main.getLocalActivityManager().getCurrentActivity();
		View page = detail.getWindow().getDecorView();
		assertEquals("白银之手-吉安娜", HeroDetailTest.text(page, R.id.text4));
		// This character's health on this server differs from the figures seen elsewhere.
		assertEquals("121005", HeroDetailTest.text(page, R.id.health));

		LinearLayout menu = (LinearLayout) main.findViewById(R.id.hero_main_Menu_Container);
		tap(menu.getChildAt(1));
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HeroAchieveActitivy);
		// The selected item takes "#222222", and the other item keeps "#272727".
		assertEquals(Color.parseColor("#222222"), ((ColorDrawable) menu.getChildAt(1).getBackground()).getColor());
		assertEquals(Color.parseColor("#272727"), ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
		tap(menu.getChildAt(0));
		// Going back returns the same detail activity instead of rebuilding it.
		assertSame(detail, main.getLocalActivityManager().getCurrentActivity());
	}
}
