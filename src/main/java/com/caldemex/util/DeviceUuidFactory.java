/*
 * Returns one identifier string per install. It comes from the static cache if set, otherwise from
 * private preferences, otherwise it is derived and stored. The method is synchronized, so
 * concurrent first calls can't produce two different values.
 */
package com.caldemex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识：首次由 ANDROID_ID 生成（取不到时随机），保存后一直不变
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";
	private static String uuid;

	public static synchronized String createDeviceUuid(Context context) {
		if (uuid == null) {
			SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
			uuid = prefs.getString(PREFS_DEVICE_ID, null);
			if (uuid == null) {
				String androidId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (androidId != null && androidId.length() > 0) {
					// A name-based UUID of the ANDROID_ID bytes gives the same value each time for
					// the same ID. The random fallback stays stable only because it is saved
					// below.
					uuid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
				} else {
					uuid = UUID.randomUUID().toString();
				}
				// commit writes synchronously, so the value is stored before it is returned.
				prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
			}
		}
		return uuid;
	}
}
