/*
 * Loads Drawables by URL with a soft-reference memory cache only. A hit is returned directly; a
 * miss returns null and downloads on a new thread, then calls back on the main thread.
 */
package com.torlarex.qm.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.torlarex.qm.http.HttpGetMethod;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载Drawable：已缓存时直接返回，否则后台下载后在UI线程回调
 */
public class AsyncDrawableLoader {

	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		SoftReference<Drawable> reference = imageCache.get(imageUrl);
		if (reference != null && reference.get() != null) {
			// A hit does not call the callback, so callers must use this return value.
			return reference.get();
		}
		new Thread() {
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				// Posted even when the download failed, so the callback gets null; only non-null
				// drawables are cached.
				handler.post(new Runnable() {
					public void run() {
						if (drawable != null) {
							imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
						}
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private static Drawable loadImageFromUrl(String url) {
		try {
			// 10 s to connect, 15 s to read.
			InputStream is = HttpGetMethod.getRequestInputStream(url, 10000,
					15000);
			// A null stream, for example from a non-200 status, gives a null drawable.
			return is == null ? null : Drawable.createFromStream(is, "src");
		} catch (Exception e) {
			return null;
		}
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
