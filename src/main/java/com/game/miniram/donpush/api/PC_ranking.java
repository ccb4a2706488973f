/*
 * Fetches the ranking with a GET to the pc-ranking endpoint, identified only by the device id
 * given to the constructor. request() builds a Volley GET whose URL carries getReqParams() and
 * whose body comes from getRequestJson(), then doRequest() adds it to the SDK queue.
 * RankingResponseListener or RankingErrorListener stores the result in jsonObject and notifies the
 * caller.
 */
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

public class PC_ranking extends BaseAPI {
	static final String TAG = PC_ranking.class.getSimpleName();

	/** 기본 호출 클래스 **/
	public API api = new API();

	/** 응답 JSONObject **/
	public JSONObject jsonObject = null;
	/** 연결 객체 **/
	public JsonObjectRequest request;
    /** 유니크 IMEI **/
    private String imei = "";
    private Context mContext;

	public PC_ranking(Context context, String im) {
		mContext = context;
        imei = im;

		LogUtils.d("parse", TAG, "URL : " + getReqURL());
		LogUtils.d("parse", TAG, "im:" + im);
	}

	@Override
	public JSONObject getRequestJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("im", imei);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getURL() {
		return Common.BASE_API + "/api/game/pc-ranking?";
	}

	@Override
	public void request(Context context, NetworkCallbackListener listener) {
		// Because this is a GET, getReqParams() is appended to the URL; the JSON body is still
		// attached.
		request = new JsonObjectRequest(
				Request.Method.GET,
				getReqURL() + getReqParams(),
				getRequestJson(),
				new RankingResponseListener(this, listener),
                new RankingErrorListener(this, listener)
		);

		request.setRetryPolicy(policy);
		doRequest();
	}

	/**
	 * request() must have set request before this runs.
	 */
	public void doRequest() {
		DonpushSDK.getRequestQueue(mContext).add(request);
	}

	@Override
	public void doinError(Context context, String event, String key, String value) {
		LogUtils.e("parse", TAG, key + ":" + value);
	}
}
