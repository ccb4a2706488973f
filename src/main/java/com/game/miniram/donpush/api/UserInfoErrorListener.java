/*
 * Handles a failed user info request by storing a fallback result in User_info.jsonObject. The
 * fallback is replaced by the server's error body when that body parses, and then the callback is
 * notified.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONObject;

final class UserInfoErrorListener implements Response.ErrorListener { 

	private User_info userInfo;
	private final BaseAPI.NetworkCallbackListener listener;
	
	UserInfoErrorListener(User_info userInfo,
			final BaseAPI.NetworkCallbackListener listener) {
		
		this.userInfo = userInfo;
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		try {

			// The default is status false, error 0 and a fixed msg. It survives when error or its
			// networkResponse is null or the body is not JSON, since parsing fails before the
			// reassignment.
			userInfo.jsonObject = new JSONObject();
			userInfo.jsonObject.put("status", false);
			userInfo.jsonObject.put("error", 0);
			userInfo.jsonObject.put("msg", "Network enable");
			if (error != null && error.networkResponse != null) {
				String _res_data = new String(error.networkResponse.data);
				userInfo.jsonObject = new JSONObject(_res_data);
				if (userInfo.jsonObject != null) {
					LogUtils.v("parse", User_info.TAG, userInfo.jsonObject.toString(4));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.onResult();
		}
	}
}
