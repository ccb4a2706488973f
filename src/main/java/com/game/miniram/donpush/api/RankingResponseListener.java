/*
 * Receives a successful ranking response, keeps it in PC_ranking's jsonObject, logs it with
 * four-space indentation, and notifies the caller.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RankingResponseListener implements Response.Listener<JSONObject> {

    private final NetworkCallbackListener listener;
    private PC_ranking ranking;

    RankingResponseListener(PC_ranking ranking, NetworkCallbackListener listener) {
        this.ranking = ranking;
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ranking.jsonObject = response;

        try {
            LogUtils.v("parse", PC_ranking.TAG, ranking.jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onResult() carries no data, so the caller has to read the result from the ranking
        // object's jsonObject field.
        if (listener != null) {
            listener.onResult();
        }
    }
}
