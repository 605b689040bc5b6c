/*
 * Parses hukam XML into the Hukam model with the Simple XML Persister and checks the derived
 * values: formatted dates, each language's line list, audio links, the comparison key, and the
 * English and Gurmukhi titles. FULL and parse are shared with HukamServiceTest.
 */
package com.ixvovex.hukamnama.api;

import com.ixvovex.hukamnama.api.model.hukam.Hukam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Under Robolectric for its en-US locale: the date string is spelled in the default locale. */
@RunWith(RobolectricTestRunner.class)
public class HukamModelTest {
    /**
     * Gurmukhi has two lines and every other language one. The audio block has no punjabi element,
     * so that getter can be checked for null, and sids and ang feed the comparison key.
     */
    static final String FULL = "<results><hukam_date>2024-03-05 03:15:00</hukam_date>"
            + "<hukam_nanakshahi_date>Phagan 22, 555</hukam_nanakshahi_date>"
            + "<meta><sids>4521</sids><ang>400</ang><raag>8</raag><writer>5</writer></meta>"
            + "<lines><gurmukhi><line>g1</line><line>g2</line></gurmukhi>"
            + "<transliteration><line>t1</line></transliteration><english><line>e1</line></english>"
            + "<spanish><line>s1</line></spanish><lareevaar><line>l1</line></lareevaar>"
            + "<punjabi><line>p1</line></punjabi></lines><sids>4521</sids>"
            + "<audio><gurmukhi>http://a/g.mp3</gurmukhi><english>http://a/e.mp3</english></audio></results>";

    /**
     * read throws when the XML does not fit the model, which fails the calling test.
     */
    static Hukam parse(String xml) throws Exception {
        return new Persister().read(Hukam.class, xml);
    }

    @Test
    public void parsesAFullResult() throws Exception {
        Hukam hukam = parse(FULL);
        assertEquals("Tuesday, March 05, 2024", hukam.getHukamDateString());
        assertEquals("Phagan 22, 555", hukam.getHukamNanakShahiDateString());
        assertEquals(2, hukam.getLines().getGurmukhi().size());
        assertEquals("t1", hukam.getLines().getTransliteration().get(0).getLine());
        assertEquals("p1", hukam.getLines().getPunjabiViakhia().get(0).getLine());
        assertEquals("l1", hukam.getLines().getLareevaar().get(0).getLine());
        assertEquals("http://a/e.mp3", hukam.getAudio().getEnglish());
        assertNull(hukam.getAudio().getPunjabi());
        // The key joins sids and ang with a colon: 4521 and 400 give 4521:400.
        assertEquals("4521:400", hukam.getMetaForComparison());
        // Raag 8, writer 5 and ang 400 give the English title, with the parts joined by a bullet.
        assertEquals("Raag Aasaa \u2022 Guru Arjan Dev Ji \u2022 Ang 400", hukam.getEnglishTitle());
        assertEquals("rwgu Awsw \u2022 m\u00da 5 \u2022 AMg 400", hukam.getGurmukhiTitle());
    }

    @Test
    public void unknownRaagAndWriterFallBack() throws Exception {
        // Replacing only the raag and writer elements keeps the rest of FULL, so ang 400 still
        // shows in both titles.
        Hukam hukam = parse(FULL.replace("<raag>8</raag><writer>5</writer>", "<raag>49</raag><writer>23</writer>"));
        // An unmatched raag and writer give fallback names rather than an exception.
        assertEquals("No Raag \u2022 Unknown \u2022 Ang 400", hukam.getEnglishTitle());
        // NO_RAAG has no Gurmukhi name, UNKNOWN's is "-".
        assertEquals("- \u2022 AMg 400", hukam.getGurmukhiTitle());
    }

    @Test
    public void anErrorOnlyResultParses() throws Exception {
        // The model must accept a result holding only an error element, so every other element has
        // to be optional.
        Hukam hukam = parse("<results><error>No hukam matching the given date</error></results>");
        assertEquals("No hukam matching the given date", hukam.getError());
        // With no date element the date string is null, not an empty or default value.
        assertNull(hukam.getHukamDateString());
    }
}
