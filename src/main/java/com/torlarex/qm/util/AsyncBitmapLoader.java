/*
 * Loads bitmaps into ImageViews in three steps: memory cache, then the file cache under the given
 * kind folder, then a background download that is saved to disk before the callback. Cache hits
 * call back at once on the caller's thread, while downloads call back later on the main thread
 * through the handler.
 */
package com.torlarex.qm.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载图片：先查内存，再查文件缓存，都没有时后台下载、存入文件缓存并回调
 */
public class AsyncBitmapLoader {

	/**
	 * Soft references let the garbage collector drop bitmaps under memory pressure; a cleared
	 * reference counts as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Bound to the main looper, so download callbacks run on the UI thread whatever thread made
	 * the loader.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @return 已缓存的图片，并立即回调imageCallBack；没有缓存时返回null，下载完成后在UI线程调用imageCallBack
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack, final String kind) {
		SoftReference<Bitmap> reference = imageCache.get(imageURL);
		if (reference != null && reference.get() != null) {
			imageCallBack.imageLoad(imageView, reference.get());
			return reference.get();
		}
		// kind selects the cache subfolder; a disk hit is also put in the memory cache.
		Bitmap bitmap = ImageFileUtil.getBitmap(imageURL, kind);
		if (bitmap != null) {
			imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
			imageCallBack.imageLoad(imageView, bitmap);
			return bitmap;
		}
		// One new thread per miss; two requests for the same URL before it is cached download it
		// twice.
		new Thread() {
			public void run() {
				final Bitmap bitmap = ImageTools.getBitmapFromUrl(imageURL);
				// A failed download ends silently and the callback is never called.
				if (bitmap == null) {
					return;
				}
				// Saved before the callback, so later loads find it on disk.
				ImageFileUtil.saveBitmap(bitmap, imageURL, kind);
				handler.post(new Runnable() {
					public void run() {
						imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
						imageCallBack.imageLoad(imageView, bitmap);
					}
				});
			}
		}.start();
		return null;
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
