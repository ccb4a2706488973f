package com.game.miniram.donpush;

import static com.game.miniram.donpush.UnityHost.APP_KEY;
import static com.game.miniram.donpush.UnityHost.DEVICE_ID;
import static com.game.miniram.donpush.UnityHost.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.example.pushapp.SessionProvider;
import com.game.miniram.backend.GameBackend;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.bean.UserInfo;
import com.game.miniram.donpush.db.DB_Donpush_SDK;
import com.game.miniram.donpush.game.DonpushSDK;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job run as the game runs it, against the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class DonpushSDKTest {
    private static final String EMAIL = "player@example.com";
    private static final String NO_LOGIN = "You did't login!!";

    private GameBackend backend;
    private SessionProvider provider;
    private DonpushSDK sdk;

    @Before
    public void start() throws Exception {
        backend = UnityHost.startBackend();
        provider = UnityHost.setUpDevice();
        sdk = Robolectric.buildActivity(DonpushSDK.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private JSONObject init() throws Exception {
        return await(r -> sdk.init(APP_KEY, false, r));
    }

    private UserInfo stored() {
        DB_Donpush_SDK db = new DB_Donpush_SDK(sdk).openDB();
        UserInfo info = db.get_User_info();
        db.closeDB();
        return info;
    }

    private void logIn() {
        UnityHost.signIn(provider, EMAIL);
        assertTrue(sdk.login());
    }

    @Test
    public void initChecksTheKeyThenAnswersTheScore() throws Exception {
        JSONObject wrong = await(r -> sdk.init("wrong-key", false, r));
        assertFalse(wrong.getBoolean("status"));
        assertEquals(0, wrong.getInt("error"));
        assertEquals("Network enable or you have input wrong APPKEY!", wrong.getString("msg"));
        assertFalse(Common.is_authorized);

        JSONObject score = init();
        assertTrue(score.getBoolean("status"));
        assertEquals(0, score.getInt("sc"));
        assertFalse(score.getBoolean("need_reset_alert"));
        assertTrue(Common.is_authorized);
    }

    @Test
    public void getScoreStoresImRkAndDelay() throws Exception {
        JSONObject first = init();
        UserInfo info = stored();
        assertEquals(first.getString("im"), info.getImei());
        assertEquals(first.getString("rk"), info.getRw());
        assertEquals(DEVICE_ID, BaseAPI.Decode256(info.getImei()));
        int delay = sdk.getSharedPreferences("DonpushSDK", Context.MODE_PRIVATE).getInt("delay_time", -1);
        assertTrue(delay >= first.getInt("go_delay_time_from") && delay < first.getInt("go_delay_time_to"));

        // The next call goes by the stored, decoded im: the same player.
        JSONObject again = await(sdk::get_score);
        assertTrue(again.getBoolean("status"));
        assertEquals(first.getString("rk"), again.getString("rk"));
    }

    @Test
    public void putScoreIsRankedAndAlertsAfterAReset() throws Exception {
        init();
        JSONObject put = await(r -> sdk.put_score("1200", "7", "Player", "KR", r));
        assertTrue(put.getBoolean("status"));
        assertEquals(1200, put.getInt("sc"));
        assertFalse(put.getBoolean("need_reset_alert"));

        backend.resetRanking();
        JSONObject afterReset = await(r -> sdk.put_score("300", "7", "Player", "KR", r));
        assertEquals(300, afterReset.getInt("sc"));
        assertTrue(afterReset.getBoolean("need_reset_alert"));
    }

    @Test
    public void getRankingHoldsThePlayersEntry() throws Exception {
        init();
        await(r -> sdk.put_score("1200", "7", "Player", "KR", r));
        JSONObject ranking = await(sdk::get_ranking);
        assertEquals(1, ranking.getInt("my_rank"));
        JSONObject entry = ranking.getJSONArray("ranking").getJSONObject(0);
        assertEquals("Player", entry.getString("name"));
        assertEquals("KR", entry.getString("ccode"));
        assertEquals(1200, entry.getInt("sc"));
    }

    @Test
    public void loginReadsTheProviderAndLogoutKeepsImeiAndRw() throws Exception {
        init();
        UserInfo device = stored();
        assertFalse(sdk.isLogined());
        logIn();
        assertTrue(sdk.isLogined());
        assertEquals(EMAIL, stored().getEmail());

        assertTrue(sdk.logout());
        assertFalse(sdk.isLogined());
        UserInfo kept = stored();
        assertEquals(device.getImei(), kept.getImei());
        assertEquals(device.getRw(), kept.getRw());
        assertNull(kept.getSes());

        // An empty provider answers false and clears a partial stored session.
        provider.delete(Uri.parse(Common.CALL_URL), null, null);
        UserInfo partial = new UserInfo();
        partial.setEmail_ses("old-ses");
        partial.setSes("old");
        DB_Donpush_SDK db = new DB_Donpush_SDK(sdk).openDB();
        db.insertOrUpdate_user_info(partial);
        db.closeDB();
        assertFalse(sdk.login());
        assertNull(stored().getEmail_ses());
        assertEquals(device.getImei(), stored().getImei());
    }

    @Test
    public void getUserInfoNeedsLogin() throws Exception {
        init();
        JSONObject none = await(sdk::get_user_info);
        assertFalse(none.getBoolean("status"));
        assertEquals(NO_LOGIN, none.getString("msg"));

        logIn();
        JSONObject info = await(sdk::get_user_info);
        assertTrue(info.getBoolean("status"));
        assertEquals("ses-of-" + EMAIL, info.getString("email_ses"));
        assertEquals(0, info.getInt("coin"));
    }

    @Test
    public void giveBonusCoinPostsAfterTheDelay() throws Exception {
        init();
        assertEquals(NO_LOGIN, await(sdk::give_bonus_coin).getString("msg"));

        logIn();
        int delay = sdk.getSharedPreferences("DonpushSDK", Context.MODE_PRIVATE).getInt("delay_time", -1);
        int[] coinBeforeDelay = new int[1];
        JSONObject bonus = await(r -> {
            sdk.give_bonus_coin(r);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay * 1000L - 1));
                coinBeforeDelay[0] = await(sdk::get_user_info).getInt("coin");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        });
        assertEquals(0, coinBeforeDelay[0]);
        assertTrue(bonus.getBoolean("status"));
        assertTrue(bonus.getInt("coin") >= 1);
        assertEquals(bonus.getInt("coin"), await(sdk::get_user_info).getInt("coin"));
    }
}
