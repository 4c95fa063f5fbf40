/*
 * Keeps one static loading dialog. initProgressDialog closes any earlier dialog and shows a new
 * one with a spinning image; canclePregressDialog closes it. Both calls move to the main thread
 * first, so the static field is only touched there.
 */
package com.caldemex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.caldemex.R;

/**
 * 全局唯一的“加载中”对话框；可在任意线程调用，界面操作都在主线程执行
 */
public class ProgressDialogUtil {

	private static Dialog mDialog;

	public static void initProgressDialog(final Context context) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
				// A finishing activity can't show a dialog, so the old dialog stays closed and no
				// new one is shown.
				if (context instanceof Activity && ((Activity) context).isFinishing()) {
					return;
				}
				Dialog dialog = new Dialog(context, R.style.KLXProgressDialog);
				dialog.setContentView(R.layout.customprogressdialog);
				dialog.setCanceledOnTouchOutside(false);
				ImageView image = (ImageView) dialog.findViewById(R.id.loadingImageView);
				image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.progress_round));
				mDialog = dialog;
				dialog.show();
			}
		});
	}

	public static void canclePregressDialog() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private static void dismiss() {
		if (mDialog != null) {
			try {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
			} catch (Exception e) {
				// 所在界面已销毁
				LogManager.LogShow(e);
			}
			// The field is cleared even when dismiss throws, so a window that has already gone is
			// never retried.
			mDialog = null;
		}
	}

	private static void runOnMain(Runnable runnable) {
		// On the main thread the work runs at once; otherwise it is posted. Posted runnables run
		// in order, so a cancel issued after an init from the same background thread still runs
		// after it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
