package com.game.miniram.donpush.base;

/**
 * Process-wide settings of the SDK; init sets the log flag, the app key and the version.
 */
public class Common {
	public static boolean is_log = false;
	public static String APP_KEY = "";
	public static String SDK_VERSION_CODE = "";
	/** Host of the app key check; runs and tests point it at this machine. **/
	public static String SERVER_URL = "https://kr.api.example";
	/** Address of the game API, learned from the app key check. **/
	public static String BASE_API = "";
	public static boolean is_authorized = false;
	/** Session provider of the push app; its rows are email_ses, ses, email. **/
	public static final String CALL_URL = "content://com.example.pushapp.provider/session";
}
