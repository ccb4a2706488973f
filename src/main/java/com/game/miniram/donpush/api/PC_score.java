/*
 * Submits or queries a player's score at the pc-score endpoint, using whichever Volley method the
 * caller passes. The constructor encrypts rv when it is given, keeps sc and mb as given, and loads
 * the last stored reset_time from the DonpushSDK preferences into resetTime. getRequestJson()
 * shapes the body by method. For PUT, an empty score or mb becomes an encrypted "0" and rt carries
 * resetTime; for GET, the parameters are also appended to the URL. ScoreResponseListener later
 * updates resetTime and the stored preference, so a later PUT sends the reset time saved by the
 * last successful response.
 */
package com.game.miniram.donpush.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.game.miniram.donpush.base.API;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.game.DonpushSDK;
import com.game.miniram.donpush.utils.AES256Cipher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PC_score extends BaseAPI {
	static final String TAG = PC_score.class.getSimpleName();

	/** 기본 호출 클래스 **/
	public API api = new API();

	/** 응답 JSONObject **/
	public JSONObject jsonObject = null;
	/** 연결 객체 **/

	public JsonObjectRequest request;

	Context mContext;

	private String imei = "";
	private String encryptedRv = "";
	private String encryptedScore = "";
	private String encryptedMb = "";
	private String name;
	private String countryCode;
	private int method;

	/**
	 * method is a Volley Request.Method constant.
	 */
	public PC_score(Context context, String imei, String rv, String sc, String mb, String name, String countryCode, int method) {
		this.imei = imei;

		try {
			if (!TextUtils.isEmpty(rv)) {
				// If encryption fails, encryptedRv stays empty and getRequestJson() then leaves rv
				// out of the body entirely.
				encryptedRv = AES256Cipher.AES_Encode("YOUR_SECRET_KEY", rv);
			}
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		// Despite the field names, sc and mb are stored as given; they are encrypted later, in
		// putEncrypted().
		encryptedScore = sc;
		encryptedMb = mb;

		mContext = context;

		this.method = method;
		this.name = name;
		this.countryCode = countryCode;

		SharedPreferences pref = mContext.getSharedPreferences("DonpushSDK", Context.MODE_PRIVATE);
		// A value of -1 means no reset time has been stored yet. This assignment replaces the -1
		// initializer on the field declaration, because field initializers run before the
		// constructor body.
		resetTime = pref.getLong("reset_time", -1);

		LogUtils.d("parse", TAG, "URL : " + getReqURL() + (method == Request.Method.GET ? getReqParams() : ""));
		LogUtils.d("parse", TAG, "method:" + method);
		LogUtils.d("parse", TAG, "im:" + imei);
		LogUtils.d("parse", TAG, "rv:" + rv);
		LogUtils.d("parse", TAG, "ensc:" + sc);
		LogUtils.d("parse", TAG, "enmb:" + mb);
		LogUtils.d("parse", TAG, "name:" + name);
		LogUtils.d("parse", TAG, "ccode:" + countryCode);
	}

	@Override
	public JSONObject getRequestJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("im", imei);
			if (!TextUtils.isEmpty(encryptedRv)) {
				jsonObject.put("rv", encryptedRv);
			}

			// For PUT, an empty score is still sent, as an encrypted "0"; for other methods the
			// key is left out.
			if (!TextUtils.isEmpty(encryptedScore)) {
				putEncrypted(jsonObject, "ensc", encryptedScore);
			} else {
				if (method == Request.Method.PUT) {
					putEncrypted(jsonObject, "ensc", "0");
				}
			}

			if (!TextUtils.isEmpty(encryptedMb)) {
				putEncrypted(jsonObject, "enmb", encryptedMb);
			} else {
				if (method == Request.Method.PUT) {
					putEncrypted(jsonObject, "enmb", "0");
				}
			}

			if (!TextUtils.isEmpty(name)) {
				jsonObject.put("name", name);
			}

			if (!TextUtils.isEmpty(countryCode)) {
				jsonObject.put("ccode", countryCode);
			}

			if (method == Request.Method.PUT) {
				jsonObject.put("rt", resetTime);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Encrypts the value and puts it under the key. If encryption throws, the key is simply not
	 * added, so the body can lack ensc or enmb even for PUT.
	 */
	private static void putEncrypted(JSONObject jsonObject, String key, String value) throws JSONException {
		try {
			jsonObject.put(key, AES256Cipher.AES_Encode(value, "YOUR_SCORE_SECRET_KEY_PLACEHOLDER"));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getURL() {
		return Common.BASE_API + "/api/game/pc-score?";
	}

	@Override
	public void request(final Context context, NetworkCallbackListener listener) {
		// Only GET gets the query parameters appended to the URL; other methods rely on the JSON
		// body alone.
		request = new JsonObjectRequest(
				method,
				getReqURL() + (method == Request.Method.GET ? getReqParams() : ""),
				getRequestJson(),
				new ScoreResponseListener(this, context, listener),
				new ScoreErrorListener(this, listener));

		request.setRetryPolicy(policy);
		doRequest();
	}

	public void doRequest() {
		DonpushSDK.getRequestQueue(mContext).add(request);
	}

	@Override
	public void doinError(Context context, String event, String key, String value) {
		LogUtils.e("parse", TAG, key + ":" + value);
	}

	/**
	 * ScoreResponseListener reads this value and overwrites it with the server's reset_time after
	 * a successful response.
	 */
	long resetTime = -1;
}
