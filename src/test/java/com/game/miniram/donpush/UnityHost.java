package com.game.miniram.donpush;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.example.pushapp.SessionProvider;
import com.game.miniram.backend.GameBackend;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.game.DonpushSDK;

import java.time.Duration;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Unity game's part under Robolectric, with the back end's and the push app's
 * stand-ins from stubs/ on this machine, and prints each answer. The tests set up the same way.
 * Run: mvn -B test -Dtest=UnityHost -Dsurefire.failIfNoSpecifiedTests=false -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    static final String APP_KEY = "demo-app-key";
    static final String DEVICE_ID = "356938035643809";

    /** Starts the back end's stand-in and points the SDK's server setting at it. */
    static GameBackend startBackend() throws Exception {
        GameBackend backend = new GameBackend(APP_KEY);
        Common.SERVER_URL = backend.url();
        Common.APP_KEY = "";
        Common.BASE_API = "";
        Common.is_authorized = false;
        return backend;
    }

    /** Gives the device an id and registers the push app's provider, with no session yet. */
    static SessionProvider setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
        return Robolectric.setupContentProvider(SessionProvider.class, Uri.parse(Common.CALL_URL).getAuthority());
    }

    static void signIn(SessionProvider provider, String email) {
        ContentValues session = new ContentValues();
        session.put("email_ses", "ses-of-" + email);
        session.put("ses", "push-session-1");
        session.put("email", email);
        provider.insert(Uri.parse(Common.CALL_URL), session);
    }

    /** Runs one call and, as the game's main thread, waits up to ten seconds for its answer. */
    static JSONObject await(Consumer<Result> call) throws InterruptedException {
        JSONObject[] answer = new JSONObject[1];
        call.accept(json -> answer[0] = json);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer[0];
    }

    @Test
    public void play() throws Exception {
        GameBackend backend = startBackend();
        signIn(setUpDevice(), "player@example.com");
        DonpushSDK sdk = Robolectric.buildActivity(DonpushSDK.class).setup().get();

        System.out.println("init: " + await(r -> sdk.init(APP_KEY, true, r)));
        System.out.println("put_score: " + await(r -> sdk.put_score("1200", "0", "Player", "KR", r)));
        System.out.println("get_ranking: " + await(sdk::get_ranking));
        System.out.println("login: " + sdk.login());
        System.out.println("isLogined: " + sdk.isLogined());
        System.out.println("get_user_info: " + await(sdk::get_user_info));
        // The bonus is posted after the stored delay: let a minute pass on the game's clock.
        System.out.println("give_bonus_coin: " + await(r -> {
            sdk.give_bonus_coin(r);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }));
        System.out.println("logout: " + sdk.logout());
        System.out.println("isLogined: " + sdk.isLogined());
        backend.stop();
    }
}
