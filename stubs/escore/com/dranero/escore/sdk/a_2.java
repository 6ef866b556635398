/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): its table of drawables by file
 * name (empty here) and its label holder, as the SDK's view classes name them.
 */
package com.dranero.escore.sdk;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

	public static final Map<String, Drawable> o = new HashMap<String, Drawable>();

	public static class D {
		public static String b = "";
	}
}
