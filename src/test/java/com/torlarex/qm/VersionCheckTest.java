/*
 * Tests of the version check: the silent check at launch and 我的 → 检查更新 both show a 发现新版本 dialog,
 * whose positive button starts an activity for the server's download URL. After the installed
 * versionName is set to 1.1 through the package manager shadow, the same button only toasts.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.start.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import wowserver.WowServer;

/**
 * The silent check at start and 我的 → 检查更新 offer the newer version; with the newest one
 * 检查更新 says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	@Test
	public void olderVersionIsOfferedTheUpdateNewestIsToldSo() throws Exception {
		WowServer server = AppHost.setUp();
		MainTabActivity tabs = AppHost.launch();
		// The silent check runs after launch, so the test waits for its dialog.
		AlertDialog silent = AppHost.await(ShadowAlertDialog::getLatestAlertDialog);
		assertEquals("发现新版本", shadowOf(silent).getTitle());
		silent.dismiss();

		Activity user = UserTest.myTab(tabs);
		user.findViewById(R.id.jc_cver).performClick();
		// The latest dialog stays the silent one until the check's own dialog appears; returning
		// null keeps the wait going.
		AlertDialog offer = AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != silent
				? ShadowAlertDialog.getLatestAlertDialog() : null);
		assertEquals("发现新版本", shadowOf(offer).getTitle());
		assertEquals("更新内容：新增宠物查看，修正成就进度的显示。", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The started intent's data is the server URL plus the download path.
		assertEquals(server.url + "download/wow-1.1.apk", AppHost.await(
				() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getDataString());

		// Sets the installed version to the 1.1 of the offered download, so the check finds
		// nothing newer.
		shadowOf(user.getPackageManager()).getInternalMutablePackageInfo(user.getPackageName()).versionName = "1.1";
		user.findViewById(R.id.jc_cver).performClick();
		AppHost.await(() -> "您的wow英雄榜已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
