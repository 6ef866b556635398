/*
 * Drives the achievements pages against the test server's data. It starts with the tab's totals
 * and kind bars, and a left fling that swaps in the recent list. It then opens a kind to check the
 * completed and uncompleted lists, their colours, arrows and progress bars. Further tests cover
 * criteria shown two to a row, a kind that cannot be opened, a kind with only uncompleted entries,
 * and AchieveTask making one fetch. The last test checks that reused adapter rows drop the points,
 * picture and progress they showed before.
 */
package com.torlarex.qm;

import static com.torlarex.qm.HeroDetailTest.text;
import static com.torlarex.qm.HeroDetailTest.width;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.HeroAchieveActitivy;
import com.torlarex.qm.activity.HeroAchieveDetailActivity;
import com.torlarex.qm.activity.HeroDetailTabActivity;
import com.torlarex.qm.activity.MyApplication;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.util.MyProgress;
import com.torlarex.qm.adapter.util.AchieveDetailListAdapter;
import com.torlarex.qm.adapter.util.AchieveKindsListAdapter;
import com.torlarex.qm.adapter.util.AchieveRecentListAdapter;
import com.torlarex.qm.model.AchieveDetailForm;
import com.torlarex.qm.model.AchieveForm;
import com.torlarex.qm.model.GroupForm;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.task.AchieveTask;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import wowserver.WowServer;

/**
 * The 成就 tab of a character's detail shows the totals and kinds, a fling the recent ones; a
 * kind opens its completed and uncompleted achievements.
 */
@RunWith(RobolectricTestRunner.class)
public class AchieveTest {

	/** The 成就 tab of the character's detail, once its achievements are shown. */
	private static HeroAchieveActitivy achievements(String name, String server) throws Exception {
		// Searches for the character and opens its detail tabs through the same path a user takes.
		HeroDetailTabActivity tabs = HeroDetailTest.open(name, server);
		// The second radio button switches the tab host to the 成就 activity.
		tabs.findViewById(R.id.radio_button1).performClick();
		HeroAchieveActitivy page = (HeroAchieveActitivy) tabs.getLocalActivityManager().getCurrentActivity();
		// The achievements arrive asynchronously; the body becomes visible only once they are
		// shown.
		AppHost.await(() -> page.findViewById(R.id.achieve_body).getVisibility() == View.VISIBLE);
		return page;
	}

	/** Taps the kind in that row: the detail that it opens. */
	private static HeroAchieveDetailActivity kind(HeroAchieveActitivy page, int row) throws Exception {
		ListView kinds = (ListView) page.findViewById(R.id.achieve_kinds);
		// Position and id are both the row, since the kinds list is addressed by index.
		kinds.performItemClick(null, row, row);
		// The detail activity starts only after the tap's work finishes, so the started intent is
		// awaited.
		Intent intent = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The intent is replayed into a real activity because Robolectric does not launch started
		// activities itself.
		return Robolectric.buildActivity(HeroAchieveDetailActivity.class, intent).setup().get();
	}

	/**
	 * Sends DOWN, one MOVE halfway and UP at the same height. The MOVE gives an intercepting
	 * parent a drag past the slop before the release.
	 */
	static void fling(View list, float from, float to) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void theTabShowsTotalsAndKindsAFlingTheRecentOnesAndAKindItsLists() throws Exception {
		HeroAchieveActitivy page = achievements("吉安娜", "燃烧之刃");
		View view = page.getWindow().getDecorView();
		assertEquals("燃烧之刃-吉安娜", text(view, R.id.achieve_title));
		// The character has 55 achievement points on the test server, and the total bar is half
		// full.
		assertEquals("总成就点数：55", text(view, R.id.achieve_total));
		assertEquals(50, ((MyProgress) page.findViewById(R.id.achieve_total_prog)).getProgress());
		ListView kinds = (ListView) page.findViewById(R.id.achieve_kinds);
		View row = kinds.getAdapter().getView(0, null, kinds);
		assertEquals("综合", text(row, R.id.achieve_kinds_text));
		assertEquals(50, ((MyProgress) row.findViewById(R.id.achieve_kinds_prog)).getProgress());

		ListView recent = (ListView) page.findViewById(R.id.achieve_recent);
		// A 150 pixel move to the left swaps the kinds list for the recent one.
		fling(kinds, 400, 250);
		assertEquals(View.GONE, kinds.getVisibility());
		assertEquals(View.VISIBLE, recent.getVisibility());
		row = recent.getAdapter().getView(0, null, recent);
		assertEquals("巫妖王的陨落 & 冰封王座", text(row, R.id.achieve_tl));
		assertEquals("成就点数：15", text(row, R.id.achieve_pt));
		assertEquals("获得日期：2011-04-18", text(row, R.id.achieve_dt));
		ImageView picture = (ImageView) row.findViewById(R.id.achieve_img);
		// The picture is loaded from the server after the row is built, so its width changes from
		// 48 to 32.
		AppHost.await(() -> width(picture) == 32);
		// The same distance back to the right restores the kinds list.
		fling(recent, 250, 400);
		assertEquals(View.VISIBLE, kinds.getVisibility());

		// Row 0 is 综合, whose completed list opens first, while the uncompleted list stays hidden.
		HeroAchieveDetailActivity detail = kind(page, 0);
		ExpandableListView complete = (ExpandableListView) detail.findViewById(R.id.achieve_detail_complete);
		ExpandableListView uncomplete = (ExpandableListView) detail.findViewById(R.id.achieve_detail_uncomplete);
		assertEquals(View.VISIBLE, complete.getVisibility());
		assertEquals(View.GONE, uncomplete.getVisibility());
		assertEquals(2, complete.getExpandableListAdapter().getGroupCount());
		TextView done = (TextView) complete.getExpandableListAdapter().getGroupView(0, false, null, complete)
				.findViewById(R.id.achieve_detail_title);
		assertEquals("等级85", done.getText().toString());
		// Completed titles use this colour.
		assertEquals(Color.parseColor("#FFB000"), done.getCurrentTextColor());

		TextView button2 = (TextView) detail.findViewById(R.id.achieve_detail_button2);
		// Switching lists also marks the pressed button with this background and white text.
		button2.performClick();
		AppHost.await(() -> uncomplete.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, complete.getVisibility());
		assertEquals(Color.parseColor("#9C4303"), ((ColorDrawable) button2.getBackground()).getColor());
		assertEquals(Color.WHITE, button2.getCurrentTextColor());
		ExpandableListAdapter open = uncomplete.getExpandableListAdapter();
		assertEquals("腰缠万贯", text(open.getGroupView(0, false, null, uncomplete), R.id.achieve_detail_title));
		// A collapsed group shows one arrow drawable, and an expanded one shows the other.
		assertEquals(R.drawable.zhan, arrow(open.getGroupView(0, false, null, uncomplete)));
		assertEquals(R.drawable.shou, arrow(open.getGroupView(0, true, null, uncomplete)));
		// 1234 of the 10000 gold in the text
		MyProgress bar = (MyProgress) open.getChildView(0, 0, true, null, uncomplete).findViewById(R.id.achieve_child_prog);
		assertEquals(12, bar.getProgress());
		// Uncompleted bars use their own progress drawable.
		assertEquals(R.drawable.progressbar_style_uncompele, shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
		// The second uncompleted group's first criterion is 60 percent done.
		assertEquals(60, progress(uncomplete, 1));
		// The first button brings the completed list back and hides the uncompleted one again.
		detail.findViewById(R.id.achieve_detail_button1).performClick();
		AppHost.await(() -> complete.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, uncomplete.getVisibility());
	}

	@Test
	public void criteriaShowTwoToARowAPercentFillsItsBarAndAKindWithoutEntriesCannotBeViewed() throws Exception {
		HeroAchieveActitivy page = achievements("吉安娜", "燃烧之刃");
		// Kind 1 holds quest achievements that are still open.
		ExpandableListView quests = (ExpandableListView) kind(page, 1).findViewById(R.id.achieve_detail_uncomplete);
		ExpandableListAdapter world = quests.getExpandableListAdapter();
		// The five children of group 0 are rows of criteria, not single entries.
		assertEquals(5, world.getChildrenCount(0));
		// Row 1 pairs two criteria, so its progress bar is hidden.
		View row = world.getChildView(0, 1, false, null, quests);
		assertEquals(View.GONE, row.findViewById(R.id.achieve_child_prog).getVisibility());
		TextView left = (TextView) row.findViewById(R.id.achieve_detail_list_tele_title);
		TextView right = (TextView) row.findViewById(R.id.achieve_detail_list_tele_title2);
		assertEquals("荆棘谷", left.getText().toString());
		assertEquals("西部荒野", right.getText().toString());
		// Each half of the pair carries its own text colour.
		assertEquals(Color.parseColor("#9D9D9D"), left.getCurrentTextColor());
		assertEquals(Color.parseColor("#6DA600"), right.getCurrentTextColor());
		assertEquals("燃烧平原", text(world.getChildView(0, 2, false, null, quests), R.id.achieve_detail_list_tele_title));
		// Row 2 has only one criterion, so its second half is left empty.
		assertEquals("", text(world.getChildView(0, 2, false, null, quests), R.id.achieve_detail_list_tele_title2));
		// Row 3 shows no criteria, and its layout is hidden.
		assertEquals(View.GONE, world.getChildView(0, 3, false, null, quests).findViewById(R.id.achieveListForm_layout).getVisibility());

		HeroAchieveDetailActivity raids = kind(page, 2);
		ExpandableListView dungeons = (ExpandableListView) raids.findViewById(R.id.achieve_detail_uncomplete);
		// Kind 2's open dungeon achievement shows 45 from a percentage in its text.
		assertEquals(45, progress(dungeons, 0));
		ExpandableListView done = (ExpandableListView) raids.findViewById(R.id.achieve_detail_complete);
		assertEquals("巫妖王的陨落 & 冰封王座", text(done.getExpandableListAdapter().getGroupView(0, false, null, done),
				R.id.achieve_detail_title));

		((ListView) page.findViewById(R.id.achieve_kinds)).performItemClick(null, 3, 3);
		AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "暂时无法查看成就".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void aKindWithOnlyUncompletedOnesShowsThemWithoutTheButtons() throws Exception {
		// On this server, kind 1 has only uncompleted achievements.
		HeroAchieveDetailActivity detail = kind(achievements("吉安娜", "白银之手"), 1);
		ExpandableListView uncomplete = (ExpandableListView) detail.findViewById(R.id.achieve_detail_uncomplete);
		assertEquals(View.VISIBLE, uncomplete.getVisibility());
		// With a single list, the button bar that switches lists is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.achieve_detail_lay).getVisibility());
		// 1200/3000
		assertEquals(40, progress(uncomplete, 0));
		// started without the completed list, it shows the uncompleted ones as well
		Intent only = new Intent().putExtra("list_uncomplete", detail.getIntent().getSerializableExtra("list_uncomplete"));
		detail = Robolectric.buildActivity(HeroAchieveDetailActivity.class, only).setup().get();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.achieve_detail_uncomplete).getVisibility());
	}

	@Test
	public void achieveTaskOpensThePageFromTheGroupsItFetched() throws Exception {
		WowServer server = AppHost.setUp();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setName("吉安娜");
		app.setServer("燃烧之刃");
		// Counts the earlier requests with pid 4, so that exactly one more is expected after the
		// task runs.
		long before = server.requests.stream().filter(p -> "4".equals(p.get("pid"))).count();
		// A bare activity is enough to host the task and start the page.
		new AchieveTask("吉安娜", "燃烧之刃", Robolectric.buildActivity(Activity.class).setup().get()).execute();
		Intent intent = AppHost.await(() -> shadowOf(app).getNextStartedActivity());
		HeroAchieveActitivy page = Robolectric.buildActivity(HeroAchieveActitivy.class, intent).setup().get();
		assertEquals(View.VISIBLE, page.findViewById(R.id.achieve_body).getVisibility());
		assertEquals("总成就点数：55", text(page.getWindow().getDecorView(), R.id.achieve_total));
		assertEquals(before + 1, server.requests.stream().filter(p -> "4".equals(p.get("pid"))).count());
		// groups without the total one still show the kinds
		List<GroupForm> groups = (List<GroupForm>) intent.getSerializableExtra("groups");
		// The unchecked cast is safe here because the intent came from the task's own groups list.
		groups.removeIf(group -> "total".equals(group.type));
		page = Robolectric.buildActivity(HeroAchieveActitivy.class, intent.putExtra("groups", (Serializable) groups)).setup().get();
		// Without the total group, the page still lists the four kinds.
		assertEquals(4, ((ListView) page.findViewById(R.id.achieve_kinds)).getCount());
	}

	@Test
	public void reusedRowsShowNoFormerPointsPictureOrProgressAndRecentPicturesLoadOffTheUiThread() throws Exception {
		AppHost.setUp();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		// The list is immutable, but its forms' fields can still be set.
		List<AchieveDetailForm> afs = List.of(new AchieveDetailForm(), new AchieveDetailForm());
		afs.get(0).point = "10";
		afs.get(0).imgurl = Constant.wowurl + "pictures/detail-a.png";
		AchieveDetailListAdapter details = new AchieveDetailListAdapter(activity, afs);
		View row = details.getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.achieve_detail_img);
		// Waits until the first item's picture has loaded, which makes the width 32.
		AppHost.await(() -> width(picture) == 32);
		// reused for one without points or picture
		details.getView(1, row, list);
		assertEquals("", text(row, R.id.achieve_detail_point));
		// The reused row is back to the 48 pixel loading picture rather than the former one.
		assertEquals(48, width(picture));

		// a kind whose content is no number, on a row that showed 50%
		List<AchieveForm> kinds = List.of(new AchieveForm(), new AchieveForm());
		kinds.get(0).content = "50%";
		kinds.get(1).content = "";
		AchieveKindsListAdapter kindList = new AchieveKindsListAdapter(activity, kinds);
		View kind = kindList.getView(0, null, list);
		// The content "" has no percentage, so the bar must fall to 0 rather than keep the 50 it
		// showed.
		kindList.getView(1, kind, list);
		assertEquals(0, ((MyProgress) kind.findViewById(R.id.achieve_kinds_prog)).getProgress());

		// a recent one's picture comes after the row is shown
		AchieveForm recent = new AchieveForm();
		recent.img = Constant.wowurl + "pictures/recent-a.png";
		ImageView shown = (ImageView) new AchieveRecentListAdapter(activity, List.of(recent)).getView(0, null, list)
				.findViewById(R.id.achieve_img);
		// Right after getView, the loading picture is still shown, so the fetch does not block the
		// call.
		assertEquals(48, width(shown));
		AppHost.await(() -> width(shown) == 32);
	}

	private static int arrow(View group) {
		// Gives the resource id that the arrow's drawable was created from.
		return shadowOf(((ImageView) group.findViewById(R.id.achieve_detail_jiantou)).getDrawable()).getCreatedFromResId();
	}

	/** The progress that the group shows when it is opened. */
	private static int progress(ExpandableListView list, int group) {
		// Opens child 0 as the last child and reads its progress bar.
		return ((MyProgress) list.getExpandableListAdapter().getChildView(group, 0, true, null, list)
				.findViewById(R.id.achieve_child_prog)).getProgress();
	}
}
