/*
 * Bookmarked hukam entity, stored as a Cupboard table and moved between components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: id, title, meta, bookmark time, hukam date, then JSON.
 */
package com.ixvovex.hukamnama.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

// An entity that represents a user bookmarked / favorite hukam
public class Hukam implements Parcelable {
    /**
     * Cupboard uses a Long field named _id as the row key.
     */
    public Long _id;
    public String title;
    public String meta;
    public Date bookmarkedOn;
    public Date hukamDate;
    public String hukamAsJson;

    // Mandatory no-arg constructor
    public Hukam() {
    }

    public Hukam(Parcel in) {
        _id = in.readLong();
        title = in.readString();
        meta = in.readString();
        bookmarkedOn = new Date(in.readLong());

        // -1 marks a null hukamDate, mirroring writeToParcel; a real date of exactly -1 ms would
        // therefore read back as null.
        long tmpHukamDate = in.readLong();
        hukamDate = tmpHukamDate != -1 ? new Date(tmpHukamDate) : null;

        hukamAsJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // _id and bookmarkedOn are unboxed or dereferenced without checks, so both must be
        // non-null before writing.
        dest.writeLong(_id);
        dest.writeString(title);
        dest.writeString(meta);
        dest.writeLong(bookmarkedOn.getTime());
        dest.writeLong(hukamDate != null ? hukamDate.getTime() : -1);
        dest.writeString(hukamAsJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Hukam> CREATOR = new Creator<Hukam>() {
        @Override
        public Hukam createFromParcel(Parcel in) {
            return new Hukam(in);
        }

        @Override
        public Hukam[] newArray(int size) {
            return new Hukam[size];
        }
    };
}
