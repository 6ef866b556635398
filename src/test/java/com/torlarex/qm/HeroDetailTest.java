/*
 * Opens a character's detail tabs by search, then checks the equipment page. It covers the page's
 * figures, the slot borders in quality colours, the attribute lists and switching tabs. It checks
 * a slot's tooltip, with its coloured title, gem picture and price coins, and a toast when the
 * item fetch fails. It checks the pets grid opened from the character picture. The static helpers
 * open, equipTab, text and width are shared with AchieveTest and HeroMainTest.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.HeroAchieveActitivy;
import com.torlarex.qm.activity.HeroDetailActivity;
import com.torlarex.qm.activity.HeroDetailTabActivity;
import com.torlarex.qm.activity.HeroPetActivity;
import com.torlarex.qm.activity.HerosActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.activity.SearchActivity;
import com.torlarex.qm.adapter.util.HeroAttrListAdapter;
import com.torlarex.qm.http.HttpGetMethod;
import com.torlarex.qm.model.HeroForm;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.service.HeroPetService;
import com.torlarex.qm.start.AppHost;
import com.torlarex.qm.util.ImageFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A row of HerosActivity opens the character's detail tabs; a slot shows its item's
 * tooltip; the character picture opens the pets.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailTest {

	/** 查询 → name → the row on that server: the detail tabs that the tap opens. */
	static HeroDetailTabActivity open(String name, String server) throws Exception {
		// The launched tab host starts on the search page.
		SearchActivity search = (SearchActivity) AppHost.launch().getLocalActivityManager().getCurrentActivity();
		((TextView) search.findViewById(R.id.username)).setText(name);
		search.findViewById(R.id.search_img).performClick();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The search starts HerosActivity, and its intent is replayed into a built activity.
		HerosActivity heros = Robolectric.buildActivity(HerosActivity.class, app.getNextStartedActivity()).setup().get();
		ListView list = (ListView) heros.findViewById(R.id.ListView01);
		// The rows arrive asynchronously from the server.
		AppHost.await(() -> list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched by server, since the same name exists on more than one.
			if (server.equals(((HeroForm) list.getItemAtPosition(i)).address)) {
				list.performItemClick(null, i, i);
			}
		}
		// The detail tabs start after the row's data is fetched, so their intent is awaited.
		Intent detail = AppHost.await(app::getNextStartedActivity);
		return Robolectric.buildActivity(HeroDetailTabActivity.class, detail).setup().get();
	}

	static HeroDetailActivity equipTab(HeroDetailTabActivity tabs) {
		// The tab host opens on the equipment tab.
		return (HeroDetailActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The width of the picture shown: 48 for the loading one, 32 for one from the server. */
	static int width(ImageView picture) {
		// The drawable must be a BitmapDrawable, since the width is read from its bitmap.
		return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
	}

	/** Waits until the picture is fetched and stored, then lets its callback run on the UI thread. */
	static void loaded(String url, String kind) throws Exception {
		// Polls the stored picture until it exists.
		AppHost.await(() -> ImageFileUtil.getBitmap(url, kind) != null);
		// The pause leaves time for the loader to post its callback before the looper is idled.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	private static int border(View view, int id) {
		// A slot's border is its background colour.
		return ((ColorDrawable) view.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void aRowOpensTheEquipmentTabWhoseBarSwitchesToAchievements() throws Exception {
		HeroDetailTabActivity tabs = open("阿尔萨斯", "白银之手");
		HeroDetailActivity detail = equipTab(tabs);
		View page = detail.getWindow().getDecorView();
		assertEquals("白银之手-阿尔萨斯", text(page, R.id.text4));
		// These figures come from the test server's data for this character.
		assertEquals("152340", text(page, R.id.health));
		assertEquals("100", text(page, R.id.power));
		assertEquals("378", text(page, R.id.equiplevel));
		// slots 0 (q4), 10 (q3) and 15 (q5) are worn, slot 1 is empty
		assertEquals(Color.parseColor("#a335ee"), border(page, R.id.image5));
		assertEquals(Color.parseColor("#0070dd"), border(page, R.id.image15));
		assertEquals(Color.parseColor("#ff8000"), border(page, R.id.image20));
		// An empty slot keeps the botton_up colour.
		assertEquals(detail.getResources().getColor(R.color.botton_up), border(page, R.id.image6));
		ImageView head = (ImageView) page.findViewById(R.id.image5);
		// The slot's picture is set only after its fetch.
		AppHost.await(() -> head.getDrawable() != null);
		// The attribute lists hold the raw "name:value" strings as their items.
		assertEquals("力量:4521", ((ListView) page.findViewById(R.id.hero_attr_mian)).getItemAtPosition(1));
		assertEquals("攻击强度:9876", ((ListView) page.findViewById(R.id.hero_attr_other)).getItemAtPosition(1));
		// an attribute without a value shows an empty one
		View empty = new HeroAttrListAdapter(detail, List.of("韧性:"), false).getView(0, null, null);
		// The adapter shows the name with a full-width colon and leaves the detail empty.
		assertEquals("韧性：", text(empty, R.id.hero_attr_name));
		assertEquals("", text(empty, R.id.hero_attr_detail));

		tabs.findViewById(R.id.radio_button1).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof HeroAchieveActitivy);
		tabs.findViewById(R.id.radio_button0).performClick();
		// Switching back returns the same equipment activity, not a new one.
		assertSame(detail, tabs.getLocalActivityManager().getCurrentActivity());
	}

	@Test
	public void aSlotShowsItsTooltipInQualityColoursWithThePriceOrAMessageWhenTheFetchFails() throws Exception {
		HeroDetailActivity detail = equipTab(open("阿尔萨斯", "白银之手"));
		detail.findViewById(R.id.image5).performClick();
		// Waits for the alert that holds the tooltip text and returns it, so other alerts do not
		// match.
		AlertDialog dialog = AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogtext) != null
						? ShadowAlertDialog.getLatestAlertDialog() : null);
		Spanned tooltip = (Spanned) ((TextView) dialog.findViewById(R.id.dialogtext)).getText();
		String[] lines = tooltip.toString().split("\n");
		assertEquals("灵魂收割者之冠", lines[0]);
		// The item name is coloured by its quality.
		assertEquals(Color.parseColor("#a335ee"), tooltip.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals("幻化:", lines[1]);
		assertEquals("英勇的无畏头盔", lines[2]);
		assertEquals("+412 力量", lines[6]);
		assertEquals("出售价格：12\uFFFC 3\uFFFC 4\uFFFC ", lines[lines.length - 1]);
		List<String> pictures = new ArrayList<String>();
		for (ImageSpan span : tooltip.getSpans(0, tooltip.length(), ImageSpan.class)) {
			pictures.add(span.getSource());
		}
		assertEquals(Constant.wowurl + "pictures/gem-52206.png", pictures.get(0));
		// The first picture is the gem, and the coins follow in this order.
		assertEquals(List.of("gold", "silver", "copper"), pictures.subList(1, 4));

		// Nothing listens on port 1, so the next fetch fails.
		Constant.wowurl = "http://127.0.0.1:1/";
		detail.findViewById(R.id.image5).performClick();
		AppHost.await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theCharacterPictureOpensItsPetsInTheirQualityColours() throws Exception {
		// Tapping the character picture opens its pets.
		equipTab(open("吉安娜", "燃烧之刃")).findViewById(R.id.image_hero).performClick();
		Intent intent = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		HeroPetActivity pets = Robolectric.buildActivity(HeroPetActivity.class, intent).setup().get();
		assertEquals("燃烧之刃-吉安娜", text(pets.getWindow().getDecorView(), R.id.hero_title));
		GridView grid = (GridView) pets.findViewById(R.id.hero_pet_gridview);
		assertEquals(3, grid.getCount());
		View phoenix = grid.getAdapter().getView(2, null, grid);
		TextView name = (TextView) phoenix.findViewById(R.id.pet_ItemText);
		assertEquals("凤凰宝宝", name.getText().toString());
		// The phoenix's name uses the same quality colour as a q4 item.
		assertEquals(Color.parseColor("#a335ee"), name.getCurrentTextColor());
		ImageView picture = (ImageView) phoenix.findViewById(R.id.pet_ItemImage);
		// Waits until the server picture, 32 pixels wide, has replaced the loading one, and
		// returns it.
		Bitmap loaded = AppHost.await(() -> {
			Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
			return bitmap.getWidth() == 32 ? bitmap : null;
		});
		assertEquals(32, loaded.getHeight());

		// The same request, made directly and parsed by the service, yields the grid's three pets.
		String resp = HttpGetMethod.postRequest(Constant.herourl, Map.of("name", "吉安娜", "server", "燃烧之刃", "pid", "6"));
		assertEquals(3, ((List<?>) HeroPetService.getHeroMap(resp).get("pets")).size());
	}
}
