/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): dp to pixels.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;

public class j {

	public static int a(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
