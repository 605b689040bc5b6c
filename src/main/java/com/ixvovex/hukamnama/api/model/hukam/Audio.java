/*
 * Maps an optional audio element with Simple XML; each of its three child elements may be absent,
 * and an absent one leaves its field null.
 */
package com.ixvovex.hukamnama.api.model.hukam;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Audio {


    @Element(required = false)
    private String gurmukhi;
    @Element(required = false)
    private String english;
    @Element(required = false)
    private String punjabi;

    public String getGurmukhi() {
        return gurmukhi;
    }

    public String getEnglish() {
        return english;
    }

    public String getPunjabi() {
        return punjabi;
    }
}
