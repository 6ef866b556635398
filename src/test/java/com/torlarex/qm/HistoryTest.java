/*
 * Tests of the favourites flow and of HeroFileUtil's line file hero.txt, whose entries read
 * server@@name. The main test saves characters from the detail screen, then reaches
 * HistoryActivity through the 我的 tab of a freshly launched MainTabActivity. It opens one entry
 * into HeroDetailTabActivity and deletes entries through the row context menu, checking both the
 * list and the file after each step. The second test exercises the file helpers directly, without
 * any screen.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.torlarex.qm.activity.HeroDetailActivity;
import com.torlarex.qm.activity.HeroDetailTabActivity;
import com.torlarex.qm.activity.HistoryActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.start.AppHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * 收藏 saves a character once; after a restart 我的 → 历史 lists the saved ones, a tap opens one,
 * 删除 removes one from the file and the list, and removing the last closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Needs the rl_lishi click to start an activity; otherwise the queued intent is null and the
	 * build fails.
	 */
	private static HistoryActivity openHistory(ShadowApplication app) throws Exception {
		UserTest.myTab(AppHost.launch()).findViewById(R.id.rl_lishi).performClick();
		return Robolectric.buildActivity(HistoryActivity.class, app.getNextStartedActivity()).setup().get();
	}

	/** Long press on a row, then the context menu's item. */
	private static void longPress(ListView list, int row, int item) throws Exception {
		// The context menu appears as the latest AlertDialog, so its items are clicked through the
		// dialog shadow; item 1 is the delete entry these tests use.
		list.showContextMenuForChild(list.getChildAt(row));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
	}

	@Test
	public void savedCharactersAreListedOpenedAndDeleted() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		HeroDetailActivity jaina = HeroDetailTest.equipTab(HeroDetailTest.open("吉安娜", "燃烧之刃"));
		jaina.findViewById(R.id.collection).performClick();
		// The second tap on the same character only toasts; the file check below shows it wrote no
		// second line.
		jaina.findViewById(R.id.collection).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		HeroDetailTest.equipTab(HeroDetailTest.open("阿尔萨斯", "白银之手")).findViewById(R.id.collection).performClick();
		// Lines keep save order: 吉安娜 first, then 阿尔萨斯.
		assertEquals(Arrays.asList("燃烧之刃@@吉安娜", "白银之手@@阿尔萨斯"), HeroFileUtil.readFileByLines("hero.txt"));

		HistoryActivity history = openHistory(app);
		ListView list = (ListView) history.findViewById(R.id.history_list);
		assertEquals(2, list.getCount());
		// Rows follow file order, so row 1 is the second saved character.
		assertEquals("阿尔萨斯", HeroDetailTest.text(list.getChildAt(1), R.id.history_name));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The detail start may come after the click returns, so the test waits for it.
		Intent detail = AppHost.await(app::getNextStartedActivity);
		assertEquals("collection", detail.getStringExtra("type"));
		HeroDetailTabActivity tabs = Robolectric.buildActivity(HeroDetailTabActivity.class, detail).setup().get();
		assertEquals("白银之手-阿尔萨斯", HeroDetailTest.text(HeroDetailTest.equipTab(tabs).getWindow().getDecorView(), R.id.text4));
		// Opening an entry also finishes the history screen.
		assertTrue(history.isFinishing());

		history = openHistory(app);
		ListView rows = (ListView) history.findViewById(R.id.history_list);
		// Row 0 is 吉安娜, so only 阿尔萨斯 remains, in both the list and the file.
		longPress(rows, 0, 1);
		AppHost.await(() -> rows.getCount() == 1);
		assertEquals(Arrays.asList("白银之手@@阿尔萨斯"), HeroFileUtil.readFileByLines("hero.txt"));
		longPress(rows, 0, 1);
		HistoryActivity last = history;
		// Removing the last row closes the screen instead of showing an empty list.
		AppHost.await(last::isFinishing);
		// The emptied file reads as an empty list, not null, unlike a file never written.
		assertEquals(0, HeroFileUtil.readFileByLines("hero.txt").size());
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void theFileIsNullUntilWrittenAndDeletesOnlyTheEqualLine() {
		// Before any write the file reads as null, and deleting from it leaves it unwritten.
		assertNull(HeroFileUtil.readFileByLines("hero.txt"));
		HeroFileUtil.deleteFile("白银之手@@萨尔", "hero.txt");
		assertNull(HeroFileUtil.readFileByLines("hero.txt"));
		for (String hero : new String[] { "白银之手@@萨尔", "白银之手@@萨尔之子", "燃烧之刃@@萨尔", "白银之手@@萨尔" }) {
			HeroFileUtil.writeFile(hero, "hero.txt");
		}
		// Both exact copies are removed; lines that only share a prefix or a suffix with the
		// deleted one stay.
		HeroFileUtil.deleteFile("白银之手@@萨尔", "hero.txt");
		assertEquals(Arrays.asList("白银之手@@萨尔之子", "燃烧之刃@@萨尔"), HeroFileUtil.readFileByLines("hero.txt"));
	}
}
