/*
 * Models one hukam read by Simple XML from a results document whose elements are all optional, and
 * derives display text and a database record from it. The date getters parse the hukam_date text
 * again on each call. The title getters resolve the meta raag and writer ids through Raag and
 * Writer. getDbHukam combines these with a Gson JSON copy of the whole object, while the second
 * constructor builds an object that carries only an error reason.
 */
package com.ixvovex.hukamnama.api.model.hukam;

import com.google.gson.Gson;
import com.ixvovex.hukamnama.core.Constants;
import com.ixvovex.hukamnama.core.ErrorReason;
import com.ixvovex.hukamnama.util.StrUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results")
public class Hukam {
    @Element(name = "hukam_date", required = false)
    private String date;
    @Element(name = "hukam_nanakshahi_date", required = false)
    private String nanakshahi_date;
    @Element(required = false)
    private String error;
    @Element(required = false)
    private Meta meta;
    @Element(required = false)
    private HukamLines lines;
    @Element(required = false)
    private String sids;
    @Element(required = false)
    private Audio audio;

    /**
     * These prefixes go before the ang value in the English and Gurmukhi titles.
     */
    private final String PAGE_INDICATOR_ENGLISH = "Ang ";
    private final String PAGE_INDICATOR_GURMUKHI = "AMg ";

    @Element(required = false)
    private Long favDbHukamId;

    /**
     * Set only by the error constructor or by parsing; the no-argument constructor leaves it null.
     */
    @Element(required = false)
    private ErrorReason errorReasonWhenInError = null;

    public Hukam() {
    }

    public Hukam(ErrorReason errorReason) {
        this.errorReasonWhenInError = errorReason;
    }

    public ErrorReason getErrorReasonWhenInError() {
        return errorReasonWhenInError;
    }

    public String getSids() {
        return sids;
    }

    public HukamLines getLines() {
        return lines;
    }

    public Meta getMeta() {
        return meta;
    }

    public Audio getAudio() {
        return audio;
    }

    public String getError() {
        return error;
    }


    /**
     * Parses in the default time zone; a missing or unparseable date returns null rather than
     * throwing.
     */
    public Date getHukamDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (date == null)
            return null;
        Date result = null;
        try {
            result = sdf.parse(date);
        } catch (ParseException e) {
            // an unparseable date leaves the result null
        }
        return result;
    }
    /**
     * Reformats the same text for display: "2020-03-05 04:30:00" becomes "Thursday, March 05,
     * 2020" under an English default locale. A null or unparseable date returns null.
     */
    public String getHukamDateString() {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDestination = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        if (date == null)
            return null;
        String result = null;
        try {
            result = sdfDestination.format(sdfSource.parse(date));
        } catch (ParseException e) {
            // an unparseable date leaves the result null
        }
        return result;
    }

    public String getHukamNanakShahiDateString() {
        return nanakshahi_date;
    }


    /**
     * Builds an unsaved record with a null id, stamped with the current time as its bookmark time;
     * meta must be present because both the title and the comparison key read it.
     */
    public com.ixvovex.hukamnama.db.Hukam getDbHukam() {
        com.ixvovex.hukamnama.db.Hukam hukam = new com.ixvovex.hukamnama.db.Hukam();
        hukam._id = null;
        hukam.title = getEnglishTitle();
        hukam.bookmarkedOn = Calendar.getInstance().getTime();
        hukam.hukamDate = getHukamDate();
        hukam.hukamAsJson = new Gson().toJson(this);
        hukam.meta = getMetaForComparison();
        return hukam;
    }

    /**
     * Keys a hukam by sids and ang: sids "10" and ang "5" give "10:5". Throws if meta is null.
     */
    public String getMetaForComparison() {
        return getMeta().getSids() + ":" + getMeta().getAng();
    }

    /**
     * Follows the same layout as the English title; a raag or writer with an empty Gurmukhi name,
     * such as NO_RAAG, is left out together with its separator.
     */
    public String getGurmukhiTitle() {
        String raag = Raag.getRaagById(getMeta().getRaag()).getGurmukhi();
        String writer = Writer.getWriterById(getMeta().getWriter()).getGurmukhi();
        StringBuilder titleBuilder = new StringBuilder();
        if (!StrUtils.isNullOrEmpty(raag)) {
            titleBuilder.append(raag);
            titleBuilder.append(Constants.Format.BULLET_SEPARATOR);
        }
        if (!StrUtils.isNullOrEmpty(writer)) {
            titleBuilder.append(writer);
            titleBuilder.append(Constants.Format.BULLET_SEPARATOR);
        }
        titleBuilder.append(PAGE_INDICATOR_GURMUKHI);
        titleBuilder.append(getMeta().getAng());
        return titleBuilder.toString();
    }

    /**
     * Raag "8", writer "1" and ang "12" give "Raag Aasaa", separator, "Guru Nanak Dev Ji",
     * separator, "Ang 12". An unknown raag id still appends "No Raag", because only empty names
     * are skipped.
     */
    public String getEnglishTitle() {
        String raag = Raag.getRaagById(getMeta().getRaag()).getEnglish();
        String writer = Writer.getWriterById(getMeta().getWriter()).getEnglish();
        StringBuilder titleBuilder = new StringBuilder();
        if (!StrUtils.isNullOrEmpty(raag)) {
            titleBuilder.append(raag);
            titleBuilder.append(Constants.Format.BULLET_SEPARATOR);
        }
        if (!StrUtils.isNullOrEmpty(writer)) {
            titleBuilder.append(writer);
            titleBuilder.append(Constants.Format.BULLET_SEPARATOR);
        }
        titleBuilder.append(PAGE_INDICATOR_ENGLISH);
        titleBuilder.append(getMeta().getAng());
        return titleBuilder.toString();
    }
}
