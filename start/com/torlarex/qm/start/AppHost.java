package com.torlarex.qm.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.torlarex.qm.activity.MainTabActivity;
import com.torlarex.qm.activity.SplashActivity;
import com.torlarex.qm.resources.Constant;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import wowserver.WowServer;

/**
 * What the start and the tests share to run the app in Robolectric: the setting that starts the
 * server stand-in and points the app's server addresses at it, the app's launch, pass-through
 * shadows so that the real TabHost and LocalActivityManager run the tabs' activities, and a wait
 * for the app's background tasks.
 */
public class AppHost {

	/** Pass-through shadows: with them the tab activities start their tabs for real. */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** An SDK 35 check that crashes under Robolectric when a tab starts its activity. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}

	private static WowServer server;

	/**
	 * The setting: starts the server stand-in (stubs/wowserver) at a free port of this machine, once,
	 * and points Constant's server addresses at it before the app starts, so that no call leaves it.
	 */
	public static WowServer setUp() throws Exception {
		if (server == null) {
			server = WowServer.start();
		}
		Constant.hostUrl = server.url + "WowServer/wowandroid";
		Constant.herourl = Constant.hostUrl;
		Constant.heroequipurl = Constant.hostUrl;
		Constant.feedback = Constant.hostUrl;
		Constant.wowurl = server.url;
		return server;
	}

	/** Starts the app as its users do: SplashActivity, its task, then MainTabActivity. */
	public static MainTabActivity launch() throws Exception {
		setUp();
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent main = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
	}

	/** Runs the main looper until what is awaited is there (non-null, or true), for 20 s at most. */
	public static <T> T await(Supplier<T> what) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			ShadowLooper.idleMainLooper();
			T value = what.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("timed out waiting for the app");
	}
}
