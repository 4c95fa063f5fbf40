/*
 * Runs an app update in three steps. checkUpdate shows a prompt with the version and notes.
 * Confirming opens a non-cancelable progress dialog and starts a worker thread that downloads the
 * package. The main-thread handler then updates the bar, closes the dialog, and either starts the
 * installer or shows a failure toast. The worker and the UI share progress, cancelUpdate and
 * mApkFile. The handler reads mProgress and mDownloadDialog, which are only set in
 * showDownloadDialog. The context must be an Activity, because checkUpdate casts it.
 */
package com.caldemex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.caldemex.R;
import com.caldemex.custom.wwview.ActionCommonDialogUpdate;
import com.caldemex.wwresponse.model.CheckupResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示有新版本，确认后下载安装包（显示下载进度），下载完成后打开安装
 */
public class UpdateManager {

	/**
	 * These message codes go from the download thread to mHandler.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context mContext;
	private CheckupResponseData mData;
	private File mApkFile;
	private int progress;
	/**
	 * The field is volatile because the cancel button sets it on the main thread while the
	 * download loop reads it on the worker.
	 */
	private volatile boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * The handler is bound to the main looper, so bar and dialog updates run on the UI thread
	 * whichever thread sends the message.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAIL:
				mDownloadDialog.dismiss();
				ToastUtil.showToast("下载失败，请稍后重试");
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context, CheckupResponseData data) {
		mContext = context;
		mData = data;
	}

	/**
	 * 提示更新（服务器版本与当前版本不同时调用）
	 */
	public void checkUpdate() {
		String message = "发现新版本" + mData.getNo();
		if (!TextUtils.isEmpty(mData.getRemark())) {
			message += "\n" + mData.getRemark();
		}
		new ActionCommonDialogUpdate() {
			@Override
			public void okAction() {
				showDownloadDialog();
			}

			@Override
			public void cancleAction() {
			}
		}.showCommonDialog((Activity) mContext, true, "立即更新", "以后再说", message);
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle("正在更新").setView(v)
				.setCancelable(false)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// This only sets the flag. The worker sees it before its next read, stops,
						// and deletes the partial file.
						cancelUpdate = true;
					}
				}).create();
		mDownloadDialog.show();
		// The file name is fixed in the app's external downloads directory, so each download
		// overwrites the previous package.
		mApkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "caldemex.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk();
			}
		}).start();
	}

	private void downloadApk() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			mApkFile.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(mData.getUrl()).openConnection();
			// getContentLength is -1 when the server sends no length. The file still downloads,
			// but no progress is reported.
			int length = conn.getContentLength();
			is = conn.getInputStream();
			fos = new FileOutputStream(mApkFile);
			byte[] buf = new byte[4096];
			long count = 0;
			int numread;
			// cancelUpdate is checked before each read, so a cancel stops the download within one
			// 4096-byte buffer. The loop ends when read returns -1 at the end of the stream.
			while (!cancelUpdate && (numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				count += numread;
				if (length > 0) {
					// Example: 1048576 of 4194304 bytes gives 25. count is a long, so count*100
					// doesn't overflow for large files.
					progress = (int) (count * 100 / length);
					mHandler.sendEmptyMessage(DOWNLOAD);
				}
			}
			fos.close();
			is.close();
			conn.disconnect();
			// A cancelled download sends no message, because the cancel button has already
			// dismissed the dialog.
			if (cancelUpdate) {
				mApkFile.delete();
			} else {
				mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}
		} catch (Exception e) {
			// Any failure, such as a bad URL or a write error, closes the dialog through
			// DOWNLOAD_FAIL.
			LogManager.LogShow(e);
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		} finally {
			// This runs on both paths, so streams opened before an exception are closed too.
			FileUtils.closeQuietly(fos);
			FileUtils.closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The downloaded file is opened with the package-archive MIME type. NEW_TASK starts the
		// installer in its own task.
		intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			// If no activity can open the file, the user is told where it was saved.
			LogManager.LogShow(e);
			ToastUtil.showToast("安装包已下载到" + mApkFile.getPath());
		}
	}
}
