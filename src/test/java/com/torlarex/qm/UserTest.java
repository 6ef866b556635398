/*
 * Tests of the 我的 tab: the coin count, the offer list dialog, the gold parameter on detail
 * requests, and the clear-cache dialog against ImageFileUtil's picture cache. The myTab helper
 * clicks radio_button3 and returns the current tab activity, and other test classes reuse it.
 * KINDS and cachedPictures check one fixed URL per cache kind, the same URLs the second test saves
 * under before launching.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.ImageFileUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import wowserver.WowServer;

/** 我的 shows the coins and the offer list; 清除缓存 deletes the cached pictures. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/** The 我的 tab of the main tabs. */
	static Activity myTab(MainTabActivity tabs) {
		tabs.findViewById(R.id.radio_button3).performClick();
		return tabs.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * The cache kinds that the clear-cache check covers.
	 */
	private static final String[] KINDS = { "hero", "mortar", "prof" };

	/** How many of the pictures saved below, one of each kind, are in the cache. */
	private static int cachedPictures() {
		int count = 0;
		for (String kind : KINDS) {
			// Counts a kind as cached when its bitmap reads back non-null.
			count += ImageFileUtil.getBitmap("http://127.0.0.1/" + kind + ".png", kind) == null ? 0 : 1;
		}
		return count;
	}

	@Test
	public void theCoinsAreNoneTheOfferListOpensAndDetailRequestsSendTheCoinsAsGold() throws Exception {
		WowServer server = AppHost.setUp();
		Activity user = myTab(AppHost.launch());
		// With no coins the jinbi text reads 0.
		assertEquals("0", HeroDetailTest.text(user.getWindow().getDecorView(), R.id.jinbi));
		user.findViewById(R.id.rl_yingy).performClick();
		AlertDialog offers = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offers.isShowing());
		// The offer list dialog opens even with nothing to list.
		assertEquals(0, offers.getListView().getCount());

		HeroDetailTest.open("阿尔萨斯", "白银之手");
		// Keeps only the requests with pid 2 and checks the latest, which the detail open just
		// made.
		List<Map<String, String>> details = server.requests.stream().filter(p -> "2".equals(p.get("pid")))
				.collect(Collectors.toList());
		assertEquals("0", details.get(details.size() - 1).get("gold"));
	}

	@Test
	public void clearingTheCacheAsksAndThenDeletesEveryCachedPicture() throws Exception {
		for (String kind : KINDS) {
			// One 4×4 bitmap per kind, saved before launch.
			ImageFileUtil.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "http://127.0.0.1/" + kind + ".png", kind);
		}
		Activity user = myTab(AppHost.launch());
		user.findViewById(R.id.clean_hc).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("缓存会使程序运行的更流畅，确定删除吗？", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.await(() -> !ask.isShowing());
		// 取消 deletes nothing; all three pictures remain.
		assertEquals(3, cachedPictures());
		user.findViewById(R.id.clean_hc).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming deletes every kind, so the count drops to 0.
		AppHost.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, cachedPictures());
	}
}
