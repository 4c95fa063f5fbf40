package com.caldemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caldemex.util.Contants;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test helpers: the stub server (one a class loader), waiting for answers, following started activities. */
public final class TestSupport {

	private static StubServer sServer;

	static {
		// DBUtils copies its database to data/data/com.caldemex below the working directory, which a device has.
		new File("data/data").mkdirs();
	}

	public static synchronized StubServer server() {
		if (sServer == null) {
			try {
				sServer = new StubServer();
				sServer.start();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sServer;
	}

	/** Idles the main looper until the condition holds (answers come from worker threads through runOnUiThread); a
	 * condition that throws (its view or toast not there yet) counts as not yet. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		Exception last = null;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception e) {
				last = e;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("condition not reached in 10 s", last);
	}

	/** Logs a stub user in as the login screen would, and returns the stored LoginData. */
	public static LoginData login(String mobile) {
		Gson gson = new Gson();
		LoginData data = gson.fromJson(gson.toJson(server().getStore().login(mobile)), LoginData.class);
		Contants.setLoginData(data);
		return data;
	}

	/** Starts the activity that {@code from} started last, after checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts a screen as the app would with this intent. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	public static void set(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The text of the last toast (ToastUtil's own view, or a plain toast's text), or null before any. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tvTextToast);
		return text == null ? ShadowToast.getTextOfLatestToast() : ((TextView) text).getText().toString();
	}

	/** The texts a screen shows, in view order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
