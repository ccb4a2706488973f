/*
 * Receives a successful pc-go response, stores it as the PC_post's jsonObject, logs it indented,
 * and then calls the caller's listener.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PostResponseListener implements Response.Listener<JSONObject> {

    private final NetworkCallbackListener listener;
    private PC_post post;

    PostResponseListener(PC_post post, NetworkCallbackListener listener) {
        this.post = post;
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The response is stored before onResult() runs, so the caller's listener can read it.
        post.jsonObject = response;

        try {
            LogUtils.v("parse", PC_post.TAG, post.jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null listener is allowed; the response is still stored.
        if (listener != null) {
            listener.onResult();
        }

    }
}
