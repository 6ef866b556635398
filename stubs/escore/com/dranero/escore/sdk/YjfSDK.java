/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): the SDK's session, which the app
 * opens at start and tells of its close. It serves no ads.
 */
package com.dranero.escore.sdk;

import android.content.Context;

import com.dranero.escore.sdk.widget.UpdateScordNotifier;

public class YjfSDK {

	private static YjfSDK instance;

	private boolean open;

	public static synchronized YjfSDK getInstance(Context context, UpdateScordNotifier notifier) {
		if (instance == null) {
			instance = new YjfSDK();
		}
		return instance;
	}

	public void initInstance() {
		open = true;
	}

	public void recordAppClose() {
		open = false;
	}
}
