/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): the SDK's click handler for an
 * offer-wall widget. With no offers to open, a click does nothing.
 */
package com.dranero.escore.sdk.b;

import android.content.Context;
import android.os.Handler;

import com.dranero.escore.sdk.widget.f;

public class b {

	public static b a(Handler handler) {
		return new b();
	}

	public void a(Context context, f widget) {
	}
}
