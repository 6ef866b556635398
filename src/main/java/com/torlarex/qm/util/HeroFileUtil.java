/*
 * Line-based text files in a wowhero folder on external storage, one entry per line.
 * readFileByLines, writeFile and deleteFile build on a single private write method; deleteFile
 * rewrites the whole file without the matching lines.
 */
package com.torlarex.qm.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序文件（hero.txt收藏的角色server@@name，news.txt快讯缓存），一行一条，存放在外部存储的程序目录
 */
public class HeroFileUtil {

	/**
	 * 程序在外部存储上的目录
	 */
	public static File getAppDir() {
		// Not created here; write creates it on the first save.
		return new File(Environment.getExternalStorageDirectory(), "wowhero");
	}

	/**
	 * 按行读取文件，文件不存在时返回null
	 */
	public static List<String> readFileByLines(String fileName) {
		File file = new File(getAppDir(), fileName);
		// A missing file gives null while an existing empty file gives an empty list, so callers
		// check both.
		if (!file.exists()) {
			return null;
		}
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped, so a later deleteFile rewrite drops them.
				if (line.length() > 0) {
					lines.add(line);
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lines;
	}

	/**
	 * 在文件末尾追加一行
	 */
	public static void writeFile(String line, String fileName) {
		write(line, fileName, true);
	}

	/**
	 * 删除文件中与line相同的行
	 */
	public static void deleteFile(String line, String fileName) {
		// Removes every line equal to line: lines a, b, a with line a leave the file as "b\n".
		List<String> lines = readFileByLines(fileName);
		if (lines == null) {
			return;
		}
		StringBuilder rest = new StringBuilder();
		for (String s : lines) {
			if (!s.equals(line)) {
				rest.append(s).append("\n");
			}
		}
		write(rest.toString(), fileName, false);
	}

	private static void write(String text, String fileName, boolean append) {
		try {
			File dir = getAppDir();
			dir.mkdirs();
			Writer writer = new OutputStreamWriter(new FileOutputStream(
					new File(dir, fileName), append), "UTF-8");
			// Appended text gets a trailing newline; overwrite text is written as given, and
			// deleteFile already ends each kept line with "\n".
			writer.write(append ? text + "\n" : text);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
