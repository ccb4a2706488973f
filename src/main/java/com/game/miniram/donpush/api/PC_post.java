/*
 * Sends a POST to the pc-go endpoint with the user's email, a session value, a device id, an
 * AES-encrypted rv and a delay. The constructor prepares each field once. Email is URL-encoded and
 * rv encrypted, each only when non-empty, and a failure leaves that field as an empty string
 * instead of aborting. request() builds the Volley request from getRequestJson() and passes it to
 * doRequest(), which adds it to the SDK's shared queue. PostResponseListener or PostErrorListener
 * then stores the outcome in jsonObject and calls the caller's listener.
 */
package com.game.miniram.donpush.api;

import android.content.Context;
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
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PC_post extends BaseAPI {
	static final String TAG = PC_post.class.getSimpleName();
	

	public API api = new API();

	/** 응답 JSONObject **/
	public JSONObject jsonObject = null;
	/** 연결 객체 **/

	public JsonObjectRequest request;

    private Context mContext;

	private String email = "";
	private String session = "";
	private String encryptedRv = "";
	private String imei = "";
	private String delay = "";

	public PC_post(Context context, String email, String dp_ses, String im, String rv, String delay) {
		try {
			if (!TextUtils.isEmpty(email)) {
				this.email = URLEncoder.encode(email, "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		this.session = dp_ses;
		this.imei = im;
		this.delay = delay;

		try {
			if (!TextUtils.isEmpty(rv)) {
				// The catch blocks below only print the trace, so if encryption fails rv is sent
				// as an empty string.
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

		mContext = context;

		LogUtils.d("parse", "URL : " + getReqURL());
		LogUtils.d("parse", TAG, "dp_ses:" + dp_ses);
		// The parameter shadows the field here, so this logs the raw email rather than the encoded
		// one.
		LogUtils.d("parse", TAG, "email:" + email);
	}

	@Override
	public JSONObject getRequestJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("email", email);
			jsonObject.put("dp_ses", session);
			jsonObject.put("im", imei);
			jsonObject.put("dp_pn", "com.example.pushapp");
			jsonObject.put("rv", encryptedRv);
			jsonObject.put("delay", delay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getURL() {
		return Common.BASE_API + "/api/game/pc-go?";
	}

	@Override
	public void request(Context context, NetworkCallbackListener listener) {
		// Unlike the ranking and score calls, nothing is appended to the URL; all data travels in
		// the POST body.
		request = new JsonObjectRequest(
				Request.Method.POST,
				getReqURL(),
				getRequestJson(),
				new PostResponseListener(this, listener),
				new PostErrorListener(this, listener));

		request.setRetryPolicy(policy);
		doRequest();
	}

	/**
	 * request() must have assigned request first; otherwise null is handed to the queue.
	 */
	public void doRequest() {
		DonpushSDK.getRequestQueue(mContext).add(request);
	}

	@Override
	public void doinError(Context context, String event, String key, String value) {
		LogUtils.e("parse", TAG, key + ":" + value);
	}
}
