package com.game.miniram.donpush.db;

import static org.junit.Assert.*;

import com.game.miniram.donpush.bean.SDKInfo;
import com.game.miniram.donpush.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DB_Donpush_SDKTest {
    private final DB_Donpush_SDK db = new DB_Donpush_SDK(RuntimeEnvironment.getApplication()).openDB();

    @After
    public void close() {
        db.closeDB();
    }

    @Test
    public void userInfoUpdateKeepsUnsetFields() {
        UserInfo device = new UserInfo();
        device.setImei("im");
        device.setRw("rk");
        assertTrue(db.insertOrUpdate_user_info(device));
        assertFalse(db.isExistRows_user_info());

        UserInfo session = new UserInfo();
        session.setEmail("e@x");
        session.setEmail_ses("es");
        session.setSes("s");
        assertTrue(db.insertOrUpdate_user_info(session));
        UserInfo stored = db.get_User_info();
        assertEquals("im", stored.getImei());
        assertEquals("rk", stored.getRw());
        assertEquals("es", stored.getEmail_ses());
        assertEquals(1, db.fetchAllValues_user_info().getCount());
        assertTrue(db.isExistRows_user_info());

        assertTrue(db.deleteAll_user_info());
        assertFalse(db.deleteAll_user_info());
        assertEquals("", db.get_User_info().getImei());
    }

    @Test
    public void sdkInfoUpdateKeepsUnsetFields() {
        assertFalse(db.isExistRows_sdk_info());
        SDKInfo first = new SDKInfo();
        first.setLog("on");
        first.setSdk_version("1.9");
        assertTrue(db.insertOrUpdate_sdk_info(first));
        SDKInfo api = new SDKInfo();
        api.setBase_api("http://127.0.0.1:1");
        assertTrue(db.insertOrUpdate_sdk_info(api));

        SDKInfo stored = db.get_sdk_info();
        assertEquals("on", stored.getLog());
        assertEquals("1.9", stored.getSdk_version());
        assertEquals("http://127.0.0.1:1", stored.getBase_api());
        assertTrue(db.isExistRows_sdk_info());
        assertTrue(db.deleteAll_sdk_info());
        assertFalse(db.isExistRows_sdk_info());

        // No cursor that the checks and writes opened outlives the database.
        db.closeDB();
        assertEquals(Collections.emptyList(), ShadowCloseGuard.getErrors());
    }
}
