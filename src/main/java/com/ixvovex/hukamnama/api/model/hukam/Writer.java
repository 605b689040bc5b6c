/*
 * Maps each writer id string from hukam meta data to a Gurmukhi and an English name for hukam
 * titles, found by exact string match with UNKNOWN as the fallback.
 */
package com.ixvovex.hukamnama.api.model.hukam;

public enum Writer {
    /**
     * This is also the fallback; its Gurmukhi name "-" is not empty, so Gurmukhi titles still show
     * it, and English titles show "Unknown".
     */
    UNKNOWN("0", "-", "Unknown"),
    GURU_NANAK("1", "m\u00da 1", "Guru Nanak Dev Ji"),
    GURU_ANGAD("2", "m\u00da 2", "Guru Angad Dev Ji"),
    GURU_AMARDAAS("3", "m\u00da 3", "Guru Amar Daas Ji"),
    GURU_RAAMDAAS("4", "m\u00da 4", "Guru Raam Daas Ji"),
    GURU_ARJAN("5", "m\u00da 5", "Guru Arjan Dev Ji"),
    GURU_TEGHBAHAADUR("6", "m\u00da 9", "Guru Tegh Bahaadur Ji"),
    BHAGAT_BHEEKHAN("7", "Bgq BIKn jI", "Bhagat Bheekhan Ji"),
    BHAGAT_BENI("8", "Bgq byxI jI", "Bhagat Beni Ji"),
    BHAGAT_DHANNAA("9", "Bgq DMnw jI", "Bhagat Dhannaa Ji"),
    BHAGAT_TRILOCHAN("10", "Bgq iqRlocn jI", "Bhagat Trilochan Ji"),
    BHAGAT_JAIDEV("11", "Bgq jYdyv jI", "Bhagat Jaidev Ji"),
    BHAGAT_KABEER("12", "Bgq kbIr jI", "Bhagat Kabeer Ji"),
    BHAGAT_NAAMDEV("13", "Bgq nwmdyv jI", "Bhagat Naam Dev Ji"),
    BHAGAT_PEEPAA("14", "Bgq pIpw jI", "Bhagat Peepaa Ji"),
    BHAGAT_PARMAANAND("15", "Bgq prmwn\u00b5d jI", "Bhagat Parmaanand Ji"),
    BHAGAT_RAVIDAAS("16", "Bgq rivdws jI", "Bhagat Ravi Daas Ji"),
    BHAGAT_RAAMAANAND("17", "Bgq rwmwn\u00b5d jI", "Bhagat Raamaanand Ji"),
    BHAGAT_SURDAAS("18", "Bgq sUrdws jI", "Bhagat Surdaas Ji"),
    BHAGAT_SAADHNAA("19", "Bgq swDnw jI", "Bhagat Saadhnaa Ji"),
    BHAGAT_SAIN("20", "Bgq sYx jI", "Bhagat Sain Ji"),
    BHAGAT_SHEIKHFAREED("21", "syK PrId jI", "Bhagat Sheikh Fareed Ji"),
    BHAI_GURDAAS("22", "BweI gurdws", "Bhai Gurdaas Ji"),


    /**
     * Ids skip from "22" to "30", and "36" is also unused, so ids 23 to 29 and 36 resolve to
     * UNKNOWN.
     */
    BHATT_BAL("30", "bl\u00b4", "Bhatt Bal"),
    BHATT_SATHAA_BALVAND("31", "blvMif qy sqw", "Bhatt Sathaa & Balvand"),
    BHATT_SUNDAR("32", "bwbw suMdr", "Bhatt (Baba) Sundar"),
    BHATT_GAYANDH("33", "gXMd", "Bhatt Gayandh"),
    BHATT_HARBANS("34", "hirbMs", "Bhatt Harbans"),
    BHATT_BHIKHAA("35", "iBKw", "Bhatt Bhikhaa"),
    BHATT_JALJAALAP("37", "jl\u00b4-jwlp", "Bhatt Jal Jaalap"),
    BHATT_KEERATH("38", "kIrqu", "Bhatt Keerath"),
    /**
     * BHATT_KAL1 and BHATT_KAL2 share the English name "Bhatt Kal" but keep the distinct ids "39"
     * and "41", so English titles cannot tell them apart.
     */
    BHATT_KAL1("39", "kl", "Bhatt Kal"),
    BHATT_KALLSAHAAR("40", "kl shwr", "Bhatt Kall Sahaar"),
    BHATT_KAL2("41", "kl\u00b4", "Bhatt Kal"),
    BHATT_MATHURAA("42", "mQurw", "Bhatt Mathuraa"),
    BHAI_MARDANA("43", "mrdwnw", "Bhai Mardana"),
    BHAT_NAL("44", "nl\u00b4", "Bhatt Nal"),
    BHAT_SAL("45", "sl\u00b4", "Bhatt Sal"),
    BHATT_TAL("46", "tl", "Bhatt Tal"),

    GURU_GOBINDSINGH("47", "gurU goibMd isMG", "Guru Gobind Singh Ji"),

    /**
     * These last two have empty Gurmukhi names, so Gurmukhi titles leave out the writer for them.
     */
    BHAI_NANDLAAL("48", "", "Bhai Nand Laal Singh"),
    BHAI_GURDAS("49", "", "Bhai Gurdas Singh");


    private final String id;
    private final String gurmukhi;
    private final String english;

    Writer(String id, String gurmukhi, String english) {
        this.id = id;
        this.gurmukhi = gurmukhi;
        this.english = english;

    }

    /**
     * Scans in declaration order; a null or unmatched id yields UNKNOWN, so callers never receive
     * null.
     */
    public static Writer getWriterById(String id) {
        for (Writer r : Writer.values()) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return UNKNOWN;
    }

    public String getGurmukhi() {
        return gurmukhi;
    }

    public String getEnglish() {
        return english;
    }

}
