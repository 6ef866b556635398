/*
 * Covers the 意见反馈 screen reached from the 我的 tab. An empty text shows no 发送中 dialog and posts
 * nothing. A typed text is appended to the server's feedback file, a thanks alert follows, and its
 * button closes the screen. The last part runs the task's work inline and cancels the wait. After
 * Back, delivering the result shows no thanks dialog.
 */
package com.torlarex.qm;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torlarex.qm.activity.FeedBackActivity;
import com.torlarex.qm.activity.R;
import com.torlarex.qm.start.AppHost;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import wowserver.WowServer;

/** 我的 → 意见反馈 posts the text to the server and thanks; an empty text sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void theTextIsPostedAndThankedForAndAnEmptyOneIsNotSent() throws Exception {
		WowServer server = AppHost.setUp();
		// The 我的 tab's 意见反馈 row starts FeedBackActivity.
		UserTest.myTab(AppHost.launch()).findViewById(R.id.rl_yijianfk).performClick();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// Only what comes after the file's earlier content is checked.
		long before = server.feedback.length();
		Dialog shown = ShadowDialog.getLatestDialog();
		feedback.findViewById(R.id.back).performClick();
		// no 发送中... dialog, so no post
		assertSame(shown, ShadowDialog.getLatestDialog());

		TextView text = (TextView) feedback.findViewById(R.id.feedbackcontent);
		// the user types into the text box, which so has the focus; Robolectric's getCurrentFocus is told
		shadowOf(feedback).setCurrentFocus(text);
		text.setText("希望能查看坐骑");
		feedback.findViewById(R.id.back).performClick();
		// Waits for the alert whose message is the thanks, and returns that alert.
		AlertDialog thanks = AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "已收录，感谢您的反馈。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
						? ShadowAlertDialog.getLatestAlertDialog() : null);
		String kept = new String(Files.readAllBytes(server.feedback.toPath()), "UTF-8").substring((int) before);
		// The text is stored first, followed by a tab.
		assertTrue(kept, kept.startsWith("希望能查看坐骑\t"));
		thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The thanks button closes the screen.
		AppHost.await(feedback::isFinishing);

		// Back during the wait (the first Back cancels 发送中...): no thanks once the screen is left
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		FeedBackActivity left = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		shadowOf(left).setCurrentFocus(left.findViewById(R.id.feedbackcontent));
		((TextView) left.findViewById(R.id.feedbackcontent)).setText("再来一条");
		left.findViewById(R.id.back).performClick();
		Dialog sending = ShadowDialog.getLatestDialog();
		// Stands in for the first Back during the wait.
		sending.cancel();
		// The second Back leaves the screen before the result is delivered.
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling delivers the pending result, and no newer dialog means no thanks after leaving.
		ShadowLooper.idleMainLooper();
		assertSame(sending, ShadowDialog.getLatestDialog());
	}
}
