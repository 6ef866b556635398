/*
 * Full-screen launch screen with no title bar that shows the splash layout and hands control to a
 * SplashTask started with this activity.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlarex.qm.task.SplashTask;

public class SplashActivity extends Activity {
	private ImageView simg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window flag and requestFeature must come before setContentView, because requesting a
		// feature after content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		SplashTask at = new SplashTask(this);
		at.execute();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Reads the orientation after a configuration change; neither branch changes the screen.
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else {
			int orientation = config.orientation;
		}
	}
}
