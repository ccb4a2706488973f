/*
 * Handles a failed score request by writing a failure result into PC_score's jsonObject and then
 * calling the caller's listener. No preference or database state is touched here, so the stored
 * delay and reset time stay as they were.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONObject;

final class ScoreErrorListener implements Response.ErrorListener {

    private final NetworkCallbackListener listener;

    private PC_score score;

    ScoreErrorListener(PC_score score, NetworkCallbackListener listener) {
        this.score = score;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        try {
            score.jsonObject = new JSONObject();
            score.jsonObject.put("status", false);
            score.jsonObject.put("error", 0);
            score.jsonObject.put("msg", "Network enable");

            if (volleyError != null && volleyError.networkResponse != null) {
                String json = new String(volleyError.networkResponse.data);
                score.jsonObject = new JSONObject(json);

                if (score.jsonObject != null) {
                    LogUtils.v("parse", PC_score.TAG, score.jsonObject.toString(4));
                }
            }
        } catch (Exception e) {
            // Any exception while building or parsing the result is only printed; the listener
            // below is still called.
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onResult();
        }
    }
}
