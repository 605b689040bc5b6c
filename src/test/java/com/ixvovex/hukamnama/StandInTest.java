package com.ixvovex.hukamnama;

import android.os.Looper;

import com.ixvovex.android.snauthlib.Utils;
import com.ixvovex.hukamnama.db.CupboardDbHelper;
import com.ixvovex.hukamnama.di.ApiModule;

import hukamapi.HukamApiStandIn;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests against the hukam API stand-in on 127.0.0.1, with the app pointed at it and the state
 * that outlives one Robolectric test (signed-in user, open database) reset.
 */
public abstract class StandInTest {
    protected static HukamApiStandIn api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = HukamApiStandIn.start(0);
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void pointAppAtStandIn() throws Exception {
        ApiModule.endpoint = api.baseUrl();
        Utils.deviceIPLookupUrl = api.baseUrl() + "/ip";
        Utils.signOut();
        Field database = CupboardDbHelper.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** Runs the main looper until the condition holds, letting background work finish. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
