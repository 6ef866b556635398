package com.torlarex.qm.start;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.torlarex.qm.resources.Constant;

import java.net.ServerSocket;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * What the start and the tests share to run the app in Robolectric: the setting that points the
 * app's server addresses at this machine, pass-through shadows so that the real TabHost and
 * LocalActivityManager run the tabs' activities, and a wait for the app's background tasks.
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

	/**
	 * Points Constant's server addresses at a free port of this machine, before the app starts, so
	 * that no call leaves it.
	 */
	public static void setUp() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		String url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		socket.close();
		Constant.hostUrl = url + "WowServer/wowandroid";
		Constant.herourl = Constant.hostUrl;
		Constant.heroequipurl = Constant.hostUrl;
		Constant.feedback = Constant.hostUrl;
		Constant.wowurl = url;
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
