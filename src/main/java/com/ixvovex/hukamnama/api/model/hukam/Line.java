/*
 * Holds the text content of one line element as read by Simple XML.
 */
package com.ixvovex.hukamnama.api.model.hukam;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Line {
    @Text
    private String line;

    public String getLine() {
        return line;
    }
}
