/*
 * File cache for downloaded bitmaps under the app folder's image directory, with one subfolder per
 * kind. Each file is named from the URL's hash, so getBitmap and saveBitmap find the same file for
 * the same URL and kind.
 */
package com.torlarex.qm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存：程序目录下的image文件夹，每类图片（hero、mortar、achieve、pet、prof……）一个子文件夹
 */
public class ImageFileUtil {

	private static File getCacheDir() {
		return new File(HeroFileUtil.getAppDir(), "image");
	}

	private static File getFile(String url, String kind) {
		// Hex of String.hashCode: a hash of 255 gives ff.img, and a negative hash such as -1 gives
		// ffffffff.img.
		return new File(new File(getCacheDir(), kind), Integer.toHexString(url
				.hashCode()) + ".img");
	}

	/**
	 * 缓存中的图片，没有时返回null
	 */
	public static Bitmap getBitmap(String url, String kind) {
		File file = getFile(url, kind);
		// decodeFile gives null for a file that cannot be decoded, the same as a miss.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * 把图片存入缓存：先写临时文件再改名，读取时不会遇到写了一半的文件
	 */
	public static void saveBitmap(Bitmap bitmap, String url, String kind) {
		File file = getFile(url, kind);
		try {
			file.getParentFile().mkdirs();
			// The temp file goes in the target folder so the rename stays within one directory.
			File part = File.createTempFile("img", ".part", file.getParentFile());
			FileOutputStream out = new FileOutputStream(part);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			part.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除目录下的所有文件，path为null时清空整个图片缓存
	 */
	public static void delAllFile(String path) {
		// Only the contents are removed; the starting directory itself remains.
		File dir = path == null ? getCacheDir() : new File(path);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are emptied first, because File.delete cannot remove a directory that
				// still has files.
				delAllFile(file.getPath());
			}
			file.delete();
		}
	}
}
