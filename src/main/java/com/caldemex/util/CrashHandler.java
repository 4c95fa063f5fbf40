/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It writes each
 * crash to a timestamped log under the app's private files/crash directory, then passes the
 * exception on to whichever handler was installed before it. getInstance always returns one shared
 * object. init must run before any crash, so that the context is set and the previous handler is
 * captured.
 */
package com.caldemex.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入 files/crash 目录，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// The check is skipped when this object is already installed, so a repeated init never
		// records it as its own previous handler, which would make uncaughtException call itself.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The log is written first because the previous default handler usually ends the process.
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
	}

	private void saveCrashInfo(Throwable ex) {
		PrintWriter pw = null;
		try {
			File dir = new File(mContext.getFilesDir(), "crash");
			dir.mkdirs();
			// The pattern gives a 14-digit name that sorts in time order.
			String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
			pw = new PrintWriter(new FileOutputStream(new File(dir, "crash-" + time + ".log")));
			pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
			ex.printStackTrace(pw);
		} catch (Exception e) {
			// A failure while writing is only logged, so the crash still reaches the previous
			// handler below.
			LogManager.LogShow(e);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}
}
