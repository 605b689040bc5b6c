/*
 * Groups the lines of one hukam by language or form, each read by Simple XML as an optional list
 * of Line elements. A list missing from the XML stays null rather than empty, so callers must
 * check before iterating.
 */
package com.ixvovex.hukamnama.api.model.hukam;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class HukamLines {


    @ElementList(required = false)
    private List<Line> gurmukhi;
    /**
     * The XML names transliteration and punjabi map to fields with longer names, which the getters
     * expose as getTransliteration and getPunjabiViakhia.
     */
    @ElementList(required = false, name = "transliteration")
    private List<Line> englishTransliteration;
    @ElementList(required = false)
    private List<Line> english;
    @ElementList(required = false)
    private List<Line> spanish;
    @ElementList(required = false)
    private List<Line> lareevaar;
    @ElementList(required = false, name = "punjabi")
    private List<Line> punjabiViakhia;

    public List<Line> getGurmukhi() {
        return gurmukhi;
    }

    public List<Line> getTransliteration() {
        return englishTransliteration;
    }

    public List<Line> getEnglish() {
        return english;
    }

    public List<Line> getSpanish() {
        return spanish;
    }

    public List<Line> getLareevaar() {
        return lareevaar;
    }

    public List<Line> getPunjabiViakhia() {
        return punjabiViakhia;
    }
}
