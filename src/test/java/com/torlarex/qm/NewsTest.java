/*
 * Tests of the news list in HomePageActivity, reached through 我的 → 囧图, and in NewsActivity, both
 * merging the cache file news.txt with the items the server returns. Cache lines hold four fields
 * split by @@@@: id, title, date and picture count. The tests check display order, what gets
 * appended to the cache, behaviour offline, the refresh button, the request parameters, and the
 * path from an item to MortarActivity's ViewFlow and on to ScaleImageActivity. The helpers share
 * the application shadow's queue of started intents, so each read consumes one intent.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torlarex.qm.activity.HomePageActivity;
import com.torlarex.qm.activity.MortarActivity;
import com.torlarex.qm.activity.NewsActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.ScaleImageActivity;
import com.torlarex.qm.model.NewsModel;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import wowserver.WowServer;

/**
 * The news list shows the cached items, then the newer ones on top, and caches them; an
 * item shows its pictures one by one, a picture opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** 我的 → 囧图. */
	private static HomePageActivity homePage() throws Exception {
		UserTest.myTab(AppHost.launch()).findViewById(R.id.rl_jiongtu).performClick();
		return Robolectric.buildActivity(HomePageActivity.class, app().getNextStartedActivity()).setup().get();
	}

	/**
	 * Every adapter item is cast to NewsModel, so this helper fits only lists whose rows are all
	 * news items.
	 */
	private static List<String> ids(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add(((NewsModel) list.getItemAtPosition(i)).getId());
		}
		return ids;
	}

	@Test
	public void newerNewsComeOnTopOfTheCachedAndAnItemShowsItsPicturesOneByOne() throws Exception {
		HeroFileUtil.writeFile("2@@@@暴雪嘉年华截图@@@@2011-12-10@@@@1", "news.txt");
		// The cache holds ids 2 and 1; the server supplies 4 and 3.
		HeroFileUtil.writeFile("1@@@@新副本巨龙之魂开放@@@@2011-11-30@@@@2", "news.txt");
		HomePageActivity home = homePage();
		ListView list = (ListView) home.findViewById(R.id.list_news);
		AppHost.await(() -> list.getCount() == 4);
		// The list shows the highest id first, mixing fetched and cached items.
		assertEquals(List.of("4", "3", "2", "1"), ids(list));
		View top = list.getChildAt(0);
		assertEquals("玩家囧图合集 & 花絮", HeroDetailTest.text(top, R.id.news_title));
		// 2张 comes from the last field, the picture count 2.
		assertEquals("2张", HeroDetailTest.text(top, R.id.img_count));
		assertEquals("2012-02-14", HeroDetailTest.text(top, R.id.news_time));
		// The cache keeps its old lines and appends the fetched ones in the order 4, then 3, so
		// file order is not display order.
		assertEquals(List.of("2@@@@暴雪嘉年华截图@@@@2011-12-10@@@@1", "1@@@@新副本巨龙之魂开放@@@@2011-11-30@@@@2",
				"4@@@@玩家囧图合集 & 花絮@@@@2012-02-14@@@@2", "3@@@@熊猫人之谜首批截图@@@@2012-01-05@@@@3"),
				HeroFileUtil.readFileByLines("news.txt"));

		// Row 1 is id 3, whose id travels as a string extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent item = app().getNextStartedActivity();
		assertEquals("3", item.getStringExtra("id"));
		MortarActivity mortar = Robolectric.buildActivity(MortarActivity.class, item).setup().get();
		ViewFlow flow = (ViewFlow) mortar.findViewById(R.id.viewflow);
		// The flow shows one picture page once the item's pictures have loaded.
		AppHost.await(() -> flow.getChildCount() == 1);
		assertEquals("潘达利亚", HeroDetailTest.text(flow, R.id.mortar_list_name));
		AchieveTest.fling(flow, 400, 250);
		assertEquals("熊猫人武僧", HeroDetailTest.text(flow, R.id.mortar_list_name));
		ImageView picture = (ImageView) flow.findViewById(R.id.mortar_list_img);
		// the fetched picture (32 px) in place of the loading one
		Bitmap shown = AppHost.await(() -> {
			Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
			return bitmap.getWidth() == 32 ? bitmap : null;
		});
		picture.performClick();
		ScaleImageActivity scale = Robolectric.buildActivity(ScaleImageActivity.class, app().getNextStartedActivity()).setup().get();
		// assertSame: the full-screen view shows the very same bitmap object, not a reloaded copy.
		assertSame(shown, ((BitmapDrawable) ((ImageView) scale.findViewById(R.id.scale_image)).getDrawable()).getBitmap());
	}

	@Test
	public void offlineTheCacheShowsAtOnceAndTheRefreshButtonFetchesTheNewerOnes() throws Exception {
		WowServer server = AppHost.setUp();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be restored after the offline part.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network counts as offline: the screen toasts and shows only the cache.
		shadowOf(cm).setActiveNetworkInfo(null);
		HeroFileUtil.writeFile("3@@@@熊猫人之谜首批截图@@@@2012-01-05@@@@3", "news.txt");
		HomePageActivity home = homePage();
		assertEquals("您的网络不稳定，请检查您的网络！", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) home.findViewById(R.id.list_news);
		assertEquals(List.of("3"), ids(list));

		shadowOf(cm).setActiveNetworkInfo(network);
		View refresh = home.findViewById(R.id.update_image);
		refresh.performClick();
		// Refreshing shows the progress indicator; the refresh button showing again marks the end.
		assertEquals(View.VISIBLE, home.findViewById(R.id.update_progress).getVisibility());
		AppHost.await(refresh::isShown);
		assertEquals(List.of("4", "3"), ids(list));
		assertEquals(View.GONE, home.findViewById(R.id.update_progress).getVisibility());

		// the next refresh asks after 4, so 4 comes neither twice nor again into the cache
		refresh.performClick();
		AppHost.await(refresh::isShown);
		// The last request carries mid 4, the newest id now held.
		assertEquals("4", server.requests.get(server.requests.size() - 1).get("mid"));
		assertEquals(List.of("4", "3"), ids(list));
		// The cache keeps one line each for 3 and 4.
		assertEquals(2, HeroFileUtil.readFileByLines("news.txt").size());
	}

	@Test
	public void newsActivityShowsTheSameListAndATapOpensTheItemsPictures() throws Exception {
		AppHost.setUp();
		HeroFileUtil.writeFile("3@@@@熊猫人之谜首批截图@@@@2012-01-05@@@@3", "news.txt");
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.list_news);
		AppHost.await(() -> list.getCount() == 2);
		assertEquals(List.of("4", "3"), ids(list));
		news.findViewById(R.id.news_button).performClick();
		// The news_button only toasts 下拉.
		assertEquals("下拉", ShadowToast.getTextOfLatestToast());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent item = app().getNextStartedActivity();
		assertEquals(MortarActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("3", item.getStringExtra("id"));
		// The item intent carries only the id, no mortars extra.
		assertNull(item.getSerializableExtra("mortars"));
	}

	@Test
	public void pastTwentyCachedItemsNewsActivityShowsTheFetchedOneOnTop() throws Exception {
		AppHost.setUp();
		// 21 cached items, the newest 3; the server has 4 beyond them
		for (int id = 3; id > -18; id--) {
			HeroFileUtil.writeFile(id + "@@@@旧闻@@@@2011-01-01@@@@1", "news.txt");
		}
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.list_news);
		// 20 of them shown, 4 on top, and the footer
		AppHost.await(() -> list.getAdapter().getCount() == 22);
		assertEquals("4", ((NewsModel) list.getItemAtPosition(0)).getId());
		assertEquals("3", ((NewsModel) list.getItemAtPosition(1)).getId());
		// a tap on the footer opens nothing
		list.performItemClick(null, 21, 21);
		assertNull(app().getNextStartedActivity());
	}

	/** Cache lines need their four fields and count once per id; the newest id is the one asked after. */
	@Test
	public void theCacheKeepsFourFieldLinesOncePerIdNewestByNumberFirst() throws Exception {
		WowServer server = AppHost.setUp();
		// Only the first line for 9 and the line for 10 are valid; the repeated 9, the three- and
		// five-field lines and the line without separators are dropped.
		for (String line : new String[] { "9@@@@旧闻@@@@2012-03-01@@@@1", "10@@@@新闻@@@@2012-03-02@@@@2",
				"9@@@@重复@@@@2012-03-01@@@@1", "11@@@@少一项@@@@2012-03-03", "12@@@@多@@@@一@@@@项@@@@1", "乱码" }) {
			HeroFileUtil.writeFile(line, "news.txt");
		}
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.list_news);
		// Ordered by number: as strings "10" would sort before "9" in ascending order, yet here 10
		// comes first as the higher id.
		assertEquals(List.of("10", "9"), ids(list));
		// The first line for id 9 wins, so its title is 旧闻, not 重复.
		assertEquals("旧闻", ((NewsModel) list.getItemAtPosition(1)).getTitle());
		AppHost.await(() -> server.requests.stream().anyMatch(p -> "7".equals(p.get("pid")) && "10".equals(p.get("mid"))));
	}
}
