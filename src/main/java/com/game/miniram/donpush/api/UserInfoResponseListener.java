/*
 * Stores a successful user info response unchanged in User_info.jsonObject, logs it indented by
 * four spaces, and notifies the callback, which then reads the stored object.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoResponseListener implements Response.Listener<JSONObject> {

	private User_info userInfo;
	private final BaseAPI.NetworkCallbackListener listener;
	
	UserInfoResponseListener(User_info userInfo,
			final BaseAPI.NetworkCallbackListener listener) {

		this.userInfo = userInfo;
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject response) {
		this.userInfo.jsonObject = response;
		// A JSONException from pretty-printing is caught here, so the callback still fires after
		// the response has been stored.
		try {
			LogUtils.v("parse", User_info.TAG, userInfo.jsonObject.toString(4));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.onResult();
		}
	}
}
