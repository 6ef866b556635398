/*
 * Robolectric tests that drive the search tab and its result screen against the server returned by
 * AppHost.setUp, and the hero list adapters' handling of recycled rows. The first test follows the
 * intent that SearchActivity starts into a HerosActivity built from it. It then searches again
 * from inside that screen and drives paging through the list's own scroll listener, counting the
 * server's recorded requests. The second test calls getView directly on one row object and uses
 * HeroDetailTest.width to tell a fetched picture (32 px) from the loading one (48 px).
 */
package com.torlarex.qm;

import static com.torlarex.qm.HeroDetailTest.width;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.HerosActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.SearchActivity;
import com.torlarex.qm.adapter.util.ImageAndTextListAdapter;
import com.torlarex.qm.adapter.util.ImageHeroListAdapter;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.start.AppHost;

import java.util.Arrays;
import java.util.HashSet;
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
 * 查询's box and button open HerosActivity, which lists the name on every server and pages to
 * the end; an unknown name toasts, an empty one opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroSearchTest {

	@Test
	public void searchListsTheNameOnEveryServerAndLoadsTheNextPage() throws Exception {
		// The returned server records each request's parameters, which the last assertion counts.
		WowServer server = AppHost.setUp();
		// Right after launch, the current tab activity is the search screen.
		SearchActivity search = (SearchActivity) AppHost.launch().getLocalActivityManager().getCurrentActivity();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// With the name box still empty, the click must start no activity, so the queue of started
		// intents stays empty.
		search.findViewById(R.id.search_img).performClick();
		assertNull(app.getNextStartedActivity());

		((TextView) search.findViewById(R.id.username)).setText("吉安娜");
		search.findViewById(R.id.search_img).performClick();
		// Taking the intent off the queue both checks that one was started and supplies it to
		// build the result screen.
		Intent intent = app.getNextStartedActivity();
		HerosActivity heros = Robolectric.buildActivity(HerosActivity.class, intent).setup().get();
		TextView found = (TextView) heros.findViewById(R.id.text3);
		ListView list = (ListView) heros.findViewById(R.id.ListView01);
		// The results arrive asynchronously, so the test waits until the count text is filled
		// before reading it.
		AppHost.await(() -> found.length() > 0);
		assertEquals("搜索角色存在2个", found.getText().toString());
		// The rows are compared as sets because the test fixes no order between the two servers.
		assertEquals(new HashSet<String>(Arrays.asList("燃烧之刃", "白银之手")), new HashSet<String>(Arrays.asList(
				((HeroForm) list.getItemAtPosition(0)).address, ((HeroForm) list.getItemAtPosition(1)).address)));

		TextView box = (TextView) heros.findViewById(R.id.edit1);
		box.setText("无名氏");
		// An unknown name only toasts; the two earlier rows stay in the list, as the count after
		// the toast shows.
		heros.findViewById(R.id.button1).performClick();
		AppHost.await(() -> "没有您要查找的角色".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getCount());

		// 12 萨尔 and 阿尔萨斯; the next page is asked for the searched name
		box.setText("萨");
		heros.findViewById(R.id.button1).performClick();
		AppHost.await(() -> found.getText().toString().equals("搜索角色存在13个"));
		// The first page shows 10 of the 13 matches.
		assertEquals(10, list.getCount());
		list.setSelection(9);
		// a second relayout with the last row shown, before the page load has begun, loads no page twice
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// Arguments are firstVisible 0, visibleCount 10 and totalCount 10, so the last row is in
		// view and a next-page load is due.
		scroll.onScroll(list, 0, 10, 10);
		scroll.onScroll(list, 0, 10, 10);
		AppHost.await(() -> list.getCount() == 13);
		// Exactly one page-2 request for 萨 proves the repeated scroll callback did not start a
		// second load.
		assertEquals(1, server.requests.stream().filter(p -> "萨".equals(p.get("q")) && "2".equals(p.get("page"))).count());
	}

	@Test
	public void aReusedRowShowsTheLoadingPictureUntilItsOwnIsThere() throws Exception {
		AppHost.setUp();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<HeroForm> heros = List.of(new HeroForm(), new HeroForm(), new HeroForm());
		heros.get(0).photourl = Constant.wowurl + "pictures/hero-a.png";
		heros.get(1).photourl = Constant.wowurl + "pictures/hero-b.png";
		// The empty URL stands for a hero without a picture.
		heros.get(2).photourl = "";
		ListView list = new ListView(activity);
		ImageHeroListAdapter adapter = new ImageHeroListAdapter(activity, heros, list);
		View row = adapter.getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.image4);
		// A width of 32 means row 0's own picture has been fetched.
		AppHost.await(() -> width(picture) == 32);
		// reused while its picture loads, then for a hero without one
		adapter.getView(1, row, list);
		// Width 48 right after reuse means the loading picture replaced the former hero's picture
		// at once.
		assertEquals(48, width(picture));
		adapter.getView(2, row, list);
		HeroDetailTest.loaded(heros.get(1).photourl, "hero");
		// Even after hero 1's picture has arrived, the row now bound to hero 2 keeps the loading
		// picture.
		assertEquals(48, width(picture));

		// the drawable-based list, on a row that shows a picture, for a hero whose picture is not there
		adapter.getView(0, row, list);
		// Hero 0's picture is already there, so rebinding shows it at once without waiting.
		assertEquals(32, width(picture));
		new ImageAndTextListAdapter(activity, heros, list).getView(1, row, list);
		assertEquals(48, width(picture));
	}
}
