/*
 * Copies the status, msg and error fields of a successful app key check into serverInfo.api. It
 * keeps base_api only when status is true, then notifies the callback if one was given.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AppKeyCheckResponse implements Response.Listener<JSONObject> {

	private Server_Info serverInfo;
	private final BaseAPI.NetworkCallbackListener listener;
	
	AppKeyCheckResponse(Server_Info serverInfo,
			final BaseAPI.NetworkCallbackListener listener) {
		
		this.serverInfo = serverInfo;
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject response) {

		try {

			// Fields are read in order, so a missing key stops parsing there. For example, a
			// response without msg leaves status set but error_msg, errorCode and base_api
			// unchanged.
			serverInfo.api.status = response.getBoolean("status");
			serverInfo.api.error_msg = response.getString("msg");
			serverInfo.api.errorCode = response.getInt("error");

			if (serverInfo.api.status) {
				LogUtils.d("parse", "CHECK APP_KEY", "Check Done: APP_KEY Normal.");
				serverInfo.base_api = response.getString("base_api");
			} else {
				LogUtils.e("parse", "CHECK APP_KEY", "Check Done: APP_KEY Wrong!!");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onResult();
		}

	}
}
