/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null on any failure.
 */
package com.torlarex.qm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlarex.qm.http.HttpGetMethod;

import java.io.InputStream;

/**
 * 图片下载
 */
public class ImageTools {

	/**
	 * 下载并解码图片，失败时返回null
	 */
	public static Bitmap getBitmapFromUrl(String url) {
		try {
			// 10 s to connect and 15 s to read; null means a non-200 status or a connection error.
			InputStream is = HttpGetMethod.getRequestInputStream(url, 10000,
					15000);
			if (is == null) {
				return null;
			}
			// decodeStream returns null for data that is not an image, which callers treat like a
			// failed download.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
