/*
 * Tests of the 职业 tab: the profession list from the server, the detail screen
 * Professional_InterActivity and its layout texts, the profession adapter's handling of reused
 * rows, and a profession id the server rejects. The professions helper clicks radio_button1 on any
 * MainTabActivity, including one built with a custom pfsm extra. The texts helper flattens a
 * layout into its TextView strings so that whole sections can be compared as lists.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.ProfessionalActivity;
import com.torlarex.qm.activity.Professional_InterActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.adapter.util.ProfessionalListAdapter;
import com.torlarex.qm.bean.ProfessionalDetailModel;
import com.torlarex.qm.bean.ProfessionalsModel;
import com.torlarex.qm.resources.Constant;
import com.torlarex.qm.start.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 职业 tab lists the professions; a tap shows one's changes and grouped attributes. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionTest {

	/** The 职业 tab of a MainTabActivity. */
	static ProfessionalActivity professions(MainTabActivity tabs) {
		tabs.findViewById(R.id.radio_button1).performClick();
		return (ProfessionalActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** The texts of a layout's TextViews, depth first. */
	private static List<String> texts(View view, List<String> into) {
		// Recurses into groups in child order, so the strings come out depth first, top to bottom.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		} else {
			// Every leaf must be a TextView, or the cast throws ClassCastException.
			into.add(((TextView) view).getText().toString());
		}
		return into;
	}

	@Test
	public void theTabListsTheProfessionsAndATapShowsOnesChangesAndAttributeGroups() throws Exception {
		// Reads the activity's listView field directly rather than looking it up by id.
		ListView list = professions(AppHost.launch()).listView;
		AppHost.await(() -> list.getCount() == 3);
		View mage = list.getChildAt(1);
		assertEquals("法师", HeroDetailTest.text(mage, R.id.professional_name));
		ImageView picture = (ImageView) mage.findViewById(R.id.professional_img);
		// Waits until the row's picture has been fetched.
		AppHost.await(() -> picture.getDrawable() != null);

		list.performItemClick(mage, 1, 1);
		// The detail activity may start after the click returns, so the test waits for its intent.
		Intent detail = AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Professional_InterActivity inter = Robolectric.buildActivity(Professional_InterActivity.class, detail).setup().get();
		assertEquals("法师", HeroDetailTest.text(inter.getWindow().getDecorView(), R.id.p_name));
		// The changes section is a heading followed by one text whose parts are joined by two
		// tabs.
		assertEquals(List.of("重要变化：", "奥术冲击的法力消耗降低。\t\t新技能：时间扭曲。"),
				texts(inter.findViewById(R.id.layout_content), new ArrayList<String>()));
		List<String> params = texts(inter.findViewById(R.id.layout_params), new ArrayList<String>());
		// The attribute section opens with a newline and the 天赋： heading.
		assertEquals("\n天赋：", params.get(0));
		// each group name, then its attributes; one without a name shows only its text
		int frost = params.indexOf("冰霜");
		assertEquals("召唤一只水元素为你作战。", params.get(frost + 1));
		int arcane = params.indexOf("奥术");
		// After 奥术 come an attribute name ending in ':' and then its description, two separate
		// TextViews.
		assertEquals(List.of("奥术冲击:", "对目标造成奥术伤害。"), params.subList(arcane + 1, arcane + 3));
	}

	@Test
	public void aReusedRowShowsNeitherItsFormerPictureNorOneThatArrivesLate() throws Exception {
		AppHost.setUp();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<ProfessionalDetailModel> pfs = new ArrayList<ProfessionalDetailModel>();
		for (String uri : List.of(Constant.wowurl + "pictures/prof-a.png", Constant.wowurl + "pictures/prof-b.png", "")) {
			ProfessionalDetailModel pfdm = new ProfessionalDetailModel();
			pfdm.setImgUri(uri);
			pfs.add(pfdm);
		}
		ListView list = new ListView(activity);
		ProfessionalListAdapter adapter = new ProfessionalListAdapter(activity, pfs, list);
		View row = adapter.getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.professional_img);
		// The method reference returns null until the picture is set, so the wait ends once row 0
		// has its drawable.
		AppHost.await(picture::getDrawable);
		// reused while its picture loads, then for a profession without one
		adapter.getView(1, row, list);
		// Unlike the hero adapter, this one shows no loading picture; a reused row is simply
		// blank.
		assertNull(picture.getDrawable());
		adapter.getView(2, row, list);
		HeroDetailTest.loaded(pfs.get(1).getImgUri(), "prof");
		// Profession 1's picture arriving late does not appear on the row now bound to profession
		// 2.
		assertNull(picture.getDrawable());
	}

	@Test
	public void aProfessionTheServerDoesNotKnowShowsItsMessage() throws Exception {
		AppHost.setUp();
		ProfessionalDetailModel unknown = new ProfessionalDetailModel();
		unknown.setId(99);
		unknown.setName("死亡骑士");
		unknown.setImgUri("");
		ProfessionalsModel pfsm = new ProfessionalsModel();
		pfsm.setPfs(List.of(unknown));
		// The pfsm extra replaces the list the tab would otherwise show, here one profession with
		// id 99 and no picture.
		Intent main = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("pfsm", pfsm);
		ProfessionalActivity tab = professions(Robolectric.buildActivity(MainTabActivity.class, main).setup().get());
		// With a list given, the textview is hidden.
		assertEquals(View.GONE, tab.textview.getVisibility());
		tab.listView.performItemClick(tab.listView.getChildAt(0), 0, 0);
		AppHost.await(() -> "没有找到该职业".equals(ShadowToast.getTextOfLatestToast()));
		// The rejection only toasts and starts no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
