package com.torlarex.qm.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torlarex.qm.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the server stand-in and the app as its users do: SplashActivity, its task, then
 * MainTabActivity; prints the screen (the texts of the visible views of the current tab, then the
 * tab bar, * marking the checked tab), then the dialog of the version check that the server answers.
 * Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainTabActivity tabs = AppHost.launch();
		Activity current = tabs.getLocalActivityManager().getCurrentActivity();
		System.out.println("== " + current.getClass().getSimpleName());
		print(current.getWindow().getDecorView());
		RadioGroup bar = (RadioGroup) tabs.findViewById(com.torlarex.qm.activity.R.id.main_tab);
		StringBuilder line = new StringBuilder("== tabs:");
		for (int i = 0; i < bar.getChildCount(); i++) {
			RadioButton button = (RadioButton) bar.getChildAt(i);
			line.append(" ").append(button.isChecked() ? "*" : "").append(button.getText());
		}
		System.out.println(line);
		// SearchActivity's silent version check, answered by the server stand-in.
		AlertDialog update = AppHost.await(ShadowAlertDialog::getLatestAlertDialog);
		System.out.println("== dialog: " + shadowOf(update).getTitle() + " / " + shadowOf(update).getMessage());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof EditText) {
			EditText edit = (EditText) view;
			System.out.println(edit.length() > 0 ? "[" + edit.getText() + "]" : "[" + edit.getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ImageButton) {
			System.out.println("(button)");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
