/*
 * Maps each raag id string from hukam meta data to a Gurmukhi and an English name used in hukam
 * titles. Lookup is an exact string match over all constants, with NO_RAAG as the fallback for any
 * id that matches none.
 */
package com.ixvovex.hukamnama.api.model.hukam;

public enum Raag {
    /**
     * Because this is also the fallback, its empty Gurmukhi name drops the raag from Gurmukhi
     * titles, while its English name "No Raag" still appears in English titles.
     */
    NO_RAAG("0", "", "No Raag"),
    JAP("1", "jp", "Jap"),
    SO_DAR("2", "so dr", "So Dar"),
    SO_PURAKH("3", "so purK", "So Purakh"),
    SOHILA("4", "soihlw", "Sohila"),
    SIREE_RAAG("5", "isrI rwgu", "Siree Raag"),
    MAAJH("6", "rwgu mwJ", "Raag Maajh"),
    GAUREE("7", "rwgu gauVI", "Raag Gauree"),
    AASAA("8", "rwgu Awsw", "Raag Aasaa"),
    GUJRI("9", "rwgu gUjrI", "Raag Gujri"),
    DAYV_GANDHAAREE("10", "rwgu dyvgMDwrI", "Raag Dayv Gandhaaree"),
    BIHAAGRAA("11", "rwgu ibhwgVw", "Raag Bihaagraa"),
    VADHANS("12", "rwgu vfhMsu", "Raag Vadhans"),
    SORATH("13", "rwgu soriT", "Raag Sorath"),
    DHANAASREE("14", "rwgu DnwsrI", "Raag Dhanaasree"),
    JAITHSREE("15", "rwgu jYqsrI", "Raag Jaithsree"),
    TODEE("16", "rwgu tofI", "Raag Todee"),
    BAIRAAREE("17", "rwgu bYrwVI", "Raag Bairaaree"),
    TILANG("18", "rwgu iql\u00b5g", "Raag Tilang"),
    SOOHEE("19", "rwgu sUhI", "Raag Soohee"),
    BILAAVAL("20", "rwgu iblwvl", "Raag Bilaaval"),
    GOND("21", "rwgu goNf", "Raag Gond"),
    RAAMKALEE("22", "rwgu rwmklI", "Raag Raamkalee"),
    NAT_NAARAAYAN("23", "rwgu nt nwrwien", "Raag Nat Naaraayan"),
    MAALEE_GAURAA("24", "rwgu mwlI gauVw", "Raag Maalee Gauraa"),
    MAAROO("25", "rwgu mwr", "Raag Maaroo"),
    TUKHAAREE("26", "rwgu quKwrI", "Raag Tukhaari"),
    KAYDAARAA("27", "rwgu kydwrw", "Raag Kaydaaraa"),
    BHAIRAO("28", "rwgu Byra", "Raag Bhairao"),
    BASANT("29", "rwgu bsMq", "Raag Basant"),
    SAARANG("30", "rwgu swrMg", "Raag Saarang"),
    MALAAR("31", "rwgu mlwr", "Raag Malaar"),
    KAANRAA("32", "rwgu kwnVw", "Raag Kaanraa"),
    KALYAAN("33", "rwgu kilAwn", "Raag Kalyaan"),
    PRABHATEE("34", "rwgu pRBwqI", "Raag Prabhaatee"),
    JAIJAAVANTEE("35", "rwgu jYjwvMqI", "Raag Jaijaavantee"),
    SALOK_SEHSHRITEE("36", "slok shsik\u00aeqI", "Salok Sehshritee"),
    FIFTH_MEHL_GAATHAA("37", "mhlw 5 gwQw", "Fifth Mehl, Gaathaa"),
    FIFTH_MEHL_PHUNHAY("38", "Punhy mhlw 5", "Phunhay Fifth Mehl"),
    FIFTH_MEHL_CHAUBOLAS("39", "cauboly mhlw 5", "Chaubolas Fifth Mehl"),
    SALOK_KABEER_JEE("40", "slok Bgq kbIr jIau ky", "Salok Kabeer Jee"),
    SALOK_FAREED_JEE("41", "slok syK PrId k", "Salok Fareed Jee"),
    FIFTH_MEHL_SVAIYAY("42", "svXy sRI muK bwk mhlw 5", "Svaiyay Mehl 5"),
    SALOK_VAARAAN_THAY_VADHEEK("43", "slok vwrW qy vDIk", "Salok Vaaraan Thay Vadheek"),
    NINTH_MEHL_SALOK("44", "slok mhlw 9", "Salok Mehl 9"),
    FIFTH_MEHL_MUNDHAAVANEE("45", "muMdwvxI mhlw 5", "Mundhaavanee Fifth Mehl"),
    RAAG_MAALAA("46", "rwg mwlw", "Raag Maalaa"),
    VAARAN("47", "vwr", "Vaaran"),
    /**
     * Ids jump from "48" to "50", so "49" matches no constant and resolves to NO_RAAG.
     */
    DASAM_GRANTH("48", "dwm gRMQ", "Dasam Granth"),
    /**
     * Like NO_RAAG, this has an empty Gurmukhi name, so Gurmukhi titles leave it out.
     */
    AMRIT_KEERTAN("50", "", "Amrit Keertan");

    /**
     * Each id is unique among the constants, so at most one of them matches a lookup.
     */
    private final String id;
    private final String gurmukhi;
    private final String english;

    Raag(String id, String gurmukhi, String english) {
        this.id = id;
        this.gurmukhi = gurmukhi;
        this.english = english;
    }

    /**
     * Scans values() in declaration order and returns the first match. A null id, or one with
     * padding or leading zeros such as "08", matches nothing and yields NO_RAAG, so the result is
     * never null.
     */
    public static Raag getRaagById(String id) {
        for (Raag r : Raag.values()) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return NO_RAAG;
    }

    public String getGurmukhi() {
        return gurmukhi;
    }

    public String getEnglish() {
        return english;
    }
}
