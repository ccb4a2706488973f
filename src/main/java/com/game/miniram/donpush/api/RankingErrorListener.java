/*
 * Handles a failed ranking request. It fills PC_ranking's jsonObject with either the server's
 * error body or a default failure object, then notifies the caller.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONObject;

final class RankingErrorListener implements Response.ErrorListener {

    private final NetworkCallbackListener listener;

    private PC_ranking ranking;

    RankingErrorListener(PC_ranking ranking, NetworkCallbackListener listener) {
        this.ranking = ranking;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            ranking.jsonObject = new JSONObject();
            ranking.jsonObject.put("status", false);
            ranking.jsonObject.put("error", 0);
            ranking.jsonObject.put("msg", "Network enable");

            // When the server replied, its body replaces the default. The bytes are decoded with
            // the platform charset. If they are not valid JSON, the exception stops the assignment
            // and the default object with status false remains.
            if (volleyError != null && volleyError.networkResponse != null) {
                String json = new String(volleyError.networkResponse.data);
                ranking.jsonObject = new JSONObject(json);

                if (ranking.jsonObject != null) {
                    LogUtils.v("parse", PC_ranking.TAG, ranking.jsonObject.toString(4));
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
