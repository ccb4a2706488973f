package com.game.miniram.donpush.base;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.game.miniram.donpush.utils.AES256Cipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Parent of every server call: the URL, the query of a GET and the retry policy.
 */
public abstract class BaseAPI {

	/** Told when a request has its answer, or its error, in the child's jsonObject. **/
	public interface NetworkCallbackListener {
		void onResult();
	}

	/** No retries, so a PUT or POST is never sent twice. **/
	protected RetryPolicy policy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

	public abstract JSONObject getRequestJson();

	public abstract String getURL();

	public abstract void request(Context context, NetworkCallbackListener listener);

	public abstract void doinError(Context context, String event, String key, String value);

	public String getReqURL() {
		return getURL();
	}

	/**
	 * app_key, ver, then every field of getRequestJson(), each value URL-encoded.
	 */
	public String getReqParams() {
		StringBuilder params = new StringBuilder();
		try {
			params.append("app_key=").append(URLEncoder.encode(Common.APP_KEY, "utf-8"));
			params.append("&ver=").append(URLEncoder.encode(Common.SDK_VERSION_CODE, "utf-8"));
			JSONObject json = getRequestJson();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				params.append('&').append(key).append('=').append(URLEncoder.encode(json.optString(key), "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return params.toString();
	}

	/** Decodes a stored imei, which the server sends encoded. **/
	public static String Decode256(String str) throws Exception {
		return AES256Cipher.AES_Decode(str, "YOUR_SECRET_KEY");
	}
}
