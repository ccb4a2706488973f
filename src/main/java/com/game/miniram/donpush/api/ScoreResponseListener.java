/*
 * Stores a successful score response in PC_score's jsonObject. When status is true, it also stores
 * a random delay and the server's reset time in the DonpushSDK preferences, flags whether a
 * ranking-reset alert is needed, and saves rk and im to the local user-info table. The caller's
 * listener is called last, after JSON errors too.
 */
package com.game.miniram.donpush.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.bean.UserInfo;
import com.game.miniram.donpush.db.DB_Donpush_SDK;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class ScoreResponseListener implements Response.Listener<JSONObject> {

    private final NetworkCallbackListener listener;
    private final Context context;
    private PC_score score;
    private int delayTime;

    ScoreResponseListener(PC_score score, Context context, NetworkCallbackListener listener) {
        this.score = score;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        score.jsonObject = response;

        try {
            LogUtils.v("parse", PC_score.TAG, score.jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getBoolean throws if status is missing, which skips every update below but still
            // reaches onResult().
            if (score.jsonObject.getBoolean("status")) {
                int from = 0;
                int to = 0;
                if (score.jsonObject.has("go_delay_time_from")) {
                    from = score.jsonObject.getInt("go_delay_time_from");
                }

                if (score.jsonObject.has("go_delay_time_to")) {
                    to = score.jsonObject.getInt("go_delay_time_to");
                }
                Random random = new Random();

                // The upper bound is exclusive, so from 10 and to 20 give a delay of 10 to 19. If
                // to is below from, delayTime keeps its previous value, which is 0 for a new
                // listener.
                if (to > from) {
                    delayTime = from + random.nextInt(to - from);
                } else if (from == to) {
                    delayTime = to;
                }

                SharedPreferences pref = context.getSharedPreferences("DonpushSDK", Context.MODE_PRIVATE);
                // delay_time is written even when neither bound was sent, in which case it is 0.
                pref.edit().putInt("delay_time", delayTime).commit();

                // The old value must be read before it is overwritten below, or the reset alert
                // could never fire.
                long prevResetTime = pref.getLong("reset_time", -1);
                // If the server omits reset_time, resetTime keeps the value PC_score read from
                // preferences, so it equals prevResetTime and no alert follows.
                if (score.jsonObject.has("reset_time")) {
                    score.resetTime = score.jsonObject.getLong("reset_time");
                }

                // 서버의 초기화 시각이 저장된 값보다 새로우면 랭킹 초기화 알림
                if (prevResetTime != -1 && prevResetTime < score.resetTime) {
                    // For example, a stored 100 and a server value of 200 set the flag. A stored
                    // -1, meaning no reset time had been saved, never does.
                    score.jsonObject.put("need_reset_alert", true);
                    score.jsonObject.put("reset_alert_msg", "랭킹이 초기화되었습니다. 귀하의 최고득점이 방금 달성하신 점수로 변경 되었습니다.");
                } else {
                    score.jsonObject.put("need_reset_alert", false);
                    score.jsonObject.put("reset_alert_msg", "");
                }

                pref.edit().putLong("reset_time", score.resetTime).commit();

                // rk and im are required. If either is missing, the exception skips the database
                // write, but delay_time and reset_time have already been committed.
                String reward = score.jsonObject.getString("rk");
                String im = score.jsonObject.getString("im");

                DB_Donpush_SDK database = new DB_Donpush_SDK(score.mContext);
                database.openDB();
                UserInfo info = new UserInfo();
                info.setRw(reward);
                info.setImei(im);

                database.insertOrUpdate_user_info(info);
                Log.v("devlog", im + ":get score update");
                database.closeDB();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onResult();
        }
    }
}
