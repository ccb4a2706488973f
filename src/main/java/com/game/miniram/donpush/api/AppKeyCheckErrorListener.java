/*
 * Handles a failed app key check by filling the shared Server_Info.jsonObject with an error result
 * and then notifying the waiting callback. Callers read the outcome from serverInfo, not from an
 * argument.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONObject;

final class AppKeyCheckErrorListener implements Response.ErrorListener {

	private final BaseAPI.NetworkCallbackListener listener;
	private Server_Info serverInfo;
	
	AppKeyCheckErrorListener(Server_Info serverInfo,
			final BaseAPI.NetworkCallbackListener listener) {
		
		this.listener = listener;
		this.serverInfo = serverInfo;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			// The default result is built first so it stays in place when the error has no
			// response or its body is not valid JSON, because the JSONObject constructor throws
			// before the reassignment.
			serverInfo.jsonObject = new JSONObject();
			serverInfo.jsonObject.put("status", false);
			serverInfo.jsonObject.put("error", 0);
			serverInfo.jsonObject.put("msg", "Network enable");
			if (error != null && error.networkResponse != null) {
				String _res_data = new String(error.networkResponse.data);
				serverInfo.jsonObject = new JSONObject(_res_data);
				if (serverInfo.jsonObject != null) {
					LogUtils.v("parse", Server_Info.TAG, serverInfo.jsonObject.toString(4));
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
