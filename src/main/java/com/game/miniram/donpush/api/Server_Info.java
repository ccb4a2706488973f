/*
 * Requests server information with a GET that carries an empty JSON body and whatever
 * getReqParams() adds to the URL. AppKeyCheckResponse and AppKeyCheckErrorListener receive the
 * outcome. As in the other calls, request() builds the Volley request and doRequest() puts it on
 * the SDK's shared queue, so request() must run before doRequest().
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

import org.json.JSONObject;

/**
 * Fetches server info with a GET to Common.SERVER_URL, not to Common.BASE_API.
 */
public class Server_Info extends BaseAPI {
    static final String TAG = Server_Info.class.getSimpleName();

    /** 기본 호출 클래스 **/
    public API api = new API();

    public String base_api = "";

    JSONObject jsonObject;

    /** 연결 객체 **/
    public JsonObjectRequest request;

    private Context mContext;

    public Server_Info(Context context) {
        mContext = context;
    }

    @Override
    public JSONObject getRequestJson() {
        // Returns a new empty object on every call, so nothing is sent in the request body.
        return new JSONObject();
    }

    @Override
    public String getURL() {
        return Common.SERVER_URL + "/api/sdk/server?";
    }

    @Override
    public void request(Context context, NetworkCallbackListener listener) {
        LogUtils.d("parse", "CHECK APP_KEY", "Checking app key...");
        request = new JsonObjectRequest(
                Request.Method.GET,
                getReqURL() + getReqParams(),
                getRequestJson(),
                new AppKeyCheckResponse(this, listener),
                new AppKeyCheckErrorListener(this, listener)
        );

        request.setRetryPolicy(policy);
        doRequest();
    }

    public void doRequest() {
        DonpushSDK.getRequestQueue(mContext).add(request);
    }

    @Override
    public void doinError(Context context, String event, String key, String value) {
        LogUtils.e("parse", "CHECK APP_KEY", key + ":" + value);
    }
}
