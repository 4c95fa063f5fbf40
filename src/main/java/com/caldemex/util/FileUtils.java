/*
 * Provides fixed external-storage directory paths, quiet closing of streams and recursive
 * directory deletion. isFileExist and createSDDir resolve names against SDPATH, so they rely on
 * its trailing slash.
 */
package com.caldemex.util;

import java.io.Closeable;
import java.io.File;

/**
 * SD 卡临时目录：SDPATH 存放裁剪后的头像（与裁剪输出 file:///sdcard/formats/ 一致）
 */
public class FileUtils {

	public static String SDPATH = "/sdcard/formats/";
	public static String SDPATH1 = "/sdcard/formats1/";

	/**
	 * 关闭流；null 时什么也不做，关闭时的异常被忽略
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}

	public static boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}

	public static File createSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * 删除目录及其中的文件
	 */
	public static void deleteDir(String path) {
		// A missing path or a plain file is left alone. Files are deleted first and subdirectories
		// are recursed into, because a directory can only be removed once it is empty.
		File dir = new File(path);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		// listFiles returns null on an I/O error; the final delete of the directory is still
		// attempted.
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					deleteDir(file.getPath());
				}
			}
		}
		dir.delete();
	}
}
