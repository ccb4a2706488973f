package com.game.miniram.donpush.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.game.miniram.donpush.base.API;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.game.DonpushSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the logged-in user's info with a GET carrying the stored email_ses and ses; the result
 * is written into jsonObject by the listeners.
 */
public class User_info extends BaseAPI {
	static final String TAG = User_info.class.getSimpleName();

	/** 기본 호출 클래스 **/
	public API api = new API();

	/** 응답 JSONObject **/
	public JSONObject jsonObject = null;
	/** 연결 객체 **/
	public JsonObjectRequest request;

	private String email_ses = "";
	private String ses = "";
	private Context mContext;

	public User_info(Context context, String email_ses, String ses) {
		mContext = context;
		this.email_ses = email_ses;
		this.ses = ses;

		LogUtils.d("parse", TAG, "URL : " + getReqURL());
		LogUtils.d("parse", TAG, "email_ses:" + email_ses);
	}

	@Override
	public JSONObject getRequestJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("email_ses", email_ses);
			jsonObject.put("ses", ses);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getURL() {
		return Common.BASE_API + "/api/game/user-info?";
	}

	@Override
	public void request(Context context, NetworkCallbackListener listener) {
		request = new JsonObjectRequest(
				Request.Method.GET,
				getReqURL() + getReqParams(),
				getRequestJson(),
				new UserInfoResponseListener(this, listener),
				new UserInfoErrorListener(this, listener)
		);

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
}
