/*
 * Handles a failed pc-go request. It leaves an error result in the PC_post's jsonObject and then
 * notifies the caller, so the caller gets a result after a failure as well as after a success.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONObject;

final class PostErrorListener implements Response.ErrorListener {

    private final NetworkCallbackListener listener;

    private PC_post post;

    PostErrorListener(PC_post post, NetworkCallbackListener listener) {
        this.post = post;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            // The default failure object is written first. jsonObject therefore holds status false
            // even when Volley supplies no network response, or when the response body is not
            // valid JSON and the parse below throws before assigning.
            post.jsonObject = new JSONObject();
            post.jsonObject.put("status", false);
            post.jsonObject.put("error", 0);
            post.jsonObject.put("msg", "Network enable");

            if (volleyError != null && volleyError.networkResponse != null) {
                String json = new String(volleyError.networkResponse.data);
                post.jsonObject = new JSONObject(json);

                if (post.jsonObject != null) {
                    LogUtils.v("parse", PC_post.TAG, post.jsonObject.toString(4));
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
