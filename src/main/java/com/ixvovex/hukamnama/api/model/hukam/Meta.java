/*
 * Reads four required meta values with Simple XML, so parsing fails if any one is absent; raag and
 * writer are ids that Raag and Writer look up.
 */
package com.ixvovex.hukamnama.api.model.hukam;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Meta {


    @Element
    private String sids;
    @Element
    private String ang;
    @Element
    private String raag;
    @Element
    private String writer;

    public String getSids() {
        return sids;
    }

    public String getAng() {
        return ang;
    }

    public String getRaag() {
        return raag;
    }

    public String getWriter() {
        return writer;
    }
}
