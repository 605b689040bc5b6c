/*
 * Runs HukamService against a HukamApi answered in code and a real database opened through
 * CupboardDbHelper. load returns the one pair the service emits: the parsed hukam and the saved
 * row with the same meta. The tests cover server error text becoming an ErrorReason, a network
 * failure, and pairing with a saved row.
 */
package com.ixvovex.hukamnama.api;

import android.util.Pair;

import com.ixvovex.hukamnama.StandInTest;
import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.core.ErrorReason;
import com.ixvovex.hukamnama.db.CupboardDbHelper;

import java.io.IOException;

import nl.nl2312.rxcupboard.RxCupboard;
import nl.nl2312.rxcupboard.RxDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HukamServiceTest extends StandInTest {

    private static Pair<Hukam, com.ixvovex.hukamnama.db.Hukam> load(Observable<Hukam> answer, RxDatabase db) {
        // All three API methods return the same observable, so the test does not depend on which
        // one getHukam calls.
        HukamApi api = new HukamApi() {
            public Observable<Hukam> getHukam() { return answer; }
            public Observable<Hukam> getHukam(String date) { return answer; }
            public Observable<Hukam> getRandomHukam() { return answer; }
        };
        // toBlocking().single() waits for exactly one emitted pair and throws if there is none or
        // more than one.
        return new HukamService(api, null, db).getHukam().toBlocking().single();
    }

    private static RxDatabase db() {
        // StandInTest clears CupboardDbHelper's static database before each test, so each test
        // opens a fresh connection.
        return RxCupboard.withDefault(CupboardDbHelper.getConnection(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void serverErrorsBecomeErrorReasons() throws Exception {
        Hukam noDate = HukamModelTest.parse("<results><error>No hukam matching the given date</error></results>");
        Hukam other = HukamModelTest.parse("<results><error>Database is down</error></results>");
        // Only the no-matching-date message maps to INVALID_HUKAM_DATE; any other error text is
        // expected to become UNEXPECTED.
        assertEquals(ErrorReason.INVALID_HUKAM_DATE, load(Observable.just(noDate), db()).first.getErrorReasonWhenInError());
        assertEquals(ErrorReason.UNEXPECTED, load(Observable.just(other), db()).first.getErrorReasonWhenInError());
    }

    @Test
    public void aNetworkFailureGivesNullAndNull() {
        // A failing observable must still yield one emission: the test expects a pair of nulls,
        // not an exception from single().
        Pair<Hukam, com.ixvovex.hukamnama.db.Hukam> pair = load(Observable.error(new IOException("unreachable")), db());
        assertNull(pair.first);
        assertNull(pair.second);
    }

    @Test
    public void pairsTheSavedRowWithTheSameMeta() throws Exception {
        Hukam hukam = HukamModelTest.parse(HukamModelTest.FULL);
        RxDatabase db = db();
        // Before anything is saved there is no matching row.
        assertNull(load(Observable.just(hukam), db).second);
        db.put(hukam.getDbHukam());
        // The row is matched by meta, which is 4521:400 for FULL, as HukamModelTest checks.
        assertEquals("4521:400", load(Observable.just(hukam), db).second.meta);
    }
}
