package com.game.miniram.donpush.base;

import android.util.Log;

/**
 * Writes to android.util.Log only while Common.is_log is on; type names the part that logs.
 */
public class LogUtils {
	public static void d(String tag, String msg) {
		if (Common.is_log) Log.d(tag, msg);
	}

	public static void d(String type, String tag, String msg) {
		if (Common.is_log) Log.d(tag, "[" + type + "] " + msg);
	}

	public static void v(String type, String tag, String msg) {
		if (Common.is_log) Log.v(tag, "[" + type + "] " + msg);
	}

	public static void e(String type, String tag, String msg) {
		if (Common.is_log) Log.e(tag, "[" + type + "] " + msg);
	}
}
