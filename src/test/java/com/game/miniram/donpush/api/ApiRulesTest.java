package com.game.miniram.donpush.api;

import static org.junit.Assert.*;

import android.content.Context;

import com.game.miniram.donpush.base.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int delayAfter(int from, int to) throws Exception {
        PC_score score = new PC_score(context, "im", null, null, null, null, null, 0);
        JSONObject response = new JSONObject().put("status", true).put("rk", "rk").put("im", "im")
                .put("go_delay_time_from", from).put("go_delay_time_to", to);
        new ScoreResponseListener(score, context, null).onResponse(response);
        return context.getSharedPreferences("DonpushSDK", Context.MODE_PRIVATE).getInt("delay_time", -1);
    }

    @Test
    public void delayIsPickedFromTheWindow() throws Exception {
        for (int i = 0; i < 20; i++) {
            int delay = delayAfter(2, 5);
            assertTrue(delay >= 2 && delay < 5);
        }
        assertEquals(3, delayAfter(3, 3));
        assertEquals(0, delayAfter(5, 2));
    }

    @Test
    public void getParamsEncodeEachValue() {
        Common.APP_KEY = "key 1";
        Common.SDK_VERSION_CODE = "1.9";
        assertEquals("app_key=key+1&ver=1.9&im=a%26b%3Dc", new PC_ranking(context, "a&b=c").getReqParams());
    }
}
