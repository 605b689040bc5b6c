/*
 * Tests HukamLinesAdapter alone, without an activity. It gets default preferences with a few
 * overrides, a hukam parsed from the inline XML and a RecyclerView, and MainScreen.rows reads what
 * it binds. Each line of the hukam gives one row per enabled language, at that language's size,
 * and a language with no text for that line is left out.
 */
package com.ixvovex.hukamnama.ui.adapter;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovex.hukamnama.api.model.hukam.Hukam;
import com.ixvovex.hukamnama.core.HukamType;
import com.ixvovex.hukamnama.prefs.Preferences;
import com.ixvovex.hukamnama.ui.MainScreen;
import com.ixvovex.hukamnama.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import static com.ixvovex.hukamnama.core.Constants.Preferences.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HukamLinesAdapterTest {
    /**
     * The XML has no hukam date, one Spanish line against two of every other language, and
     * Lareevaar text that the defaults hide.
     */
    private static final String HUKAM = "<results><hukam_nanakshahi_date>Poh 3, 558</hukam_nanakshahi_date>"
            + "<meta><sids>1</sids><ang>7</ang><raag>5</raag><writer>1</writer></meta>"
            + "<lines><gurmukhi><line>g1</line><line>g2</line></gurmukhi><lareevaar><line>l1</line><line>l2</line></lareevaar>"
            + "<transliteration><line>t1</line><line>t2</line></transliteration><english><line>e1</line><line>e2</line></english>"
            + "<spanish><line>s1</line></spanish><punjabi><line>p1</line><line>p2</line></punjabi></lines></results>";

    @Test
    public void showsTheEnabledLanguagesAtTheirSizes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(PreferenceManager.getDefaultSharedPreferences(context));
        // Defaults go in first, so the sizes 27, 18 and 21 in the expected rows come from them and
        // only the overrides below differ.
        PrefUtils.setAppDefaultPreferences(preferences);
        preferences.setBooleanValue(KEY_SHOW_SPANISH, true);
        preferences.setBooleanValue(KEY_SHOW_ENGLISH_TRANS, false);
        preferences.setIntegerValue(KEY_SPANISH_FONT_SIZE, 25);
        HukamLinesAdapter adapter = new HukamLinesAdapter(context, preferences);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setHukam(new Persister().read(Hukam.class, HUKAM), HukamType.PERSONAL);

        // no date: its row is hidden; Lareevaar and transliteration are off; line 2 has no Spanish
        assertEquals(Arrays.asList("isrI rwgu \u2022 m\u00da 1 \u2022 AMg 7", "Siree Raag \u2022 Guru Nanak Dev Ji \u2022 Ang 7", "Poh 3, 558",
                "[27sp] g1", "[18sp] e1", "[25sp] s1", "[21sp] p1",
                "[27sp] g2", "[18sp] e2", "[21sp] p2"), MainScreen.rows(list));

        preferences.setBooleanValue(KEY_SHOW_VIAKHIA, false);
        preferences.setBooleanValue(KEY_SHOW_GURMUKHI, false);
        preferences.setBooleanValue(KEY_SHOW_LAREEVAAR, true);
        adapter.notifyChanged();
        assertEquals(Arrays.asList("[21sp] l1", "[18sp] e1", "[25sp] s1"), MainScreen.rows(list).subList(3, 6));
    }
}
