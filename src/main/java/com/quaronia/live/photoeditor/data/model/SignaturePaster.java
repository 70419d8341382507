/*
 * A parcelable paster set with title, cover picture, loading text, status, the newest package and
 * two sticker lists. fromPojo builds one from a parsed response, copying strings and lists from
 * the nested data and converting newestPasters with PasterPackage.fromPojo. The parcel constructor
 * and writeToParcel must keep the same field order, and only id, the five strings, the package and
 * the two lists cross a parcel.
 */
package com.quaronia.live.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Sticker;

import java.util.List;

public class SignaturePaster implements Parcelable {
    /**
     * Rebuilds instances through the parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<SignaturePaster> CREATOR = new Creator<SignaturePaster>() {
        @Override
        public SignaturePaster createFromParcel(Parcel parcel) {
            return new SignaturePaster(parcel);
        }

        @Override
        public SignaturePaster[] newArray(int i) {
            return new SignaturePaster[i];
        }
    };
    /**
     * The strings start empty, but fromPojo can replace them with null when the JSON lacks or
     * nulls a value.
     */
    public String loadingText = "";
    public String title = "";
    public String coverPic = "";
    public String extra = "";
    public String status = "";
    public PasterPackage newestPackage;
    public List<Sticker> recentlyUsed;
    public List<Sticker> allPasters;
    public long id;
    /** True while the user has not yet seen this signature; the sticker list then tags it "new". */
    public boolean isNew;
    /** The answer code of the request that brought this set: 0 is success. Not parcelled. */
    public long code;
    /** False keeps the sticker list from animating the "new" badge. Not parcelled. */
    public boolean showNewAnim = true;

    public SignaturePaster() {
    }

    /** The set inside a response; id and extra are not in the JSON and stay at their defaults. */
    public static SignaturePaster fromPojo(DataPojo dataPojo) {
        SignaturePaster paster = new SignaturePaster();
        // status is copied even when null, overwriting the empty default; the response's version
        // is not kept.
        paster.status = dataPojo.status;
        SignaturePasterPojo data = dataPojo.data;
        // Without data, title, coverPic and loadingText keep their empty defaults and the lists
        // and package stay null; for example {"status":"ok"} gives status "ok" and title "".
        if (data != null) {
            paster.title = data.title;
            paster.coverPic = data.coverPic;
            paster.loadingText = data.loadingText;
            // The lists are assigned, not copied, so the result and the pojo share the same list
            // objects.
            paster.recentlyUsed = data.recentlyUsed;
            paster.allPasters = data.allPasters;
            if (data.newestPasters != null) {
                paster.newestPackage = PasterPackage.fromPojo(data.newestPasters);
            }
        }
        return paster;
    }

    /**
     * isNew, code and showNewAnim are not read, so an unparcelled copy has false, 0 and true.
     */
    public SignaturePaster(Parcel parcel) {
        this.id = parcel.readLong();
        this.coverPic = parcel.readString();
        this.title = parcel.readString();
        this.loadingText = parcel.readString();
        this.extra = parcel.readString();
        this.status = parcel.readString();
        // The PasterPackage class loader is passed so the parcelable's class can be found when
        // unparcelling.
        this.newestPackage = (PasterPackage) parcel.readParcelable(PasterPackage.class.getClassLoader());
        // A null list written by writeTypedList comes back as null.
        this.recentlyUsed = parcel.createTypedArrayList(Sticker.CREATOR);
        this.allPasters = parcel.createTypedArrayList(Sticker.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    // Same order as the Parcel constructor reads.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.coverPic);
        parcel.writeString(this.title);
        parcel.writeString(this.loadingText);
        parcel.writeString(this.extra);
        parcel.writeString(this.status);
        parcel.writeParcelable(this.newestPackage, i);
        parcel.writeTypedList(this.recentlyUsed);
        parcel.writeTypedList(this.allPasters);
    }

    @JsonObject
    public static class DataPojo {
        @JsonField(name = {"data"})
        public SignaturePasterPojo data;
        @JsonField(name = {"status"})
        public String status;
        @JsonField(name = {"version"})
        public String version;
    }

    @JsonObject
    public static class SignaturePasterPojo {
        @JsonField(name = {"allPasters"})
        public List<Sticker> allPasters;
        @JsonField(name = {"coverPic"})
        public String coverPic;
        @JsonField(name = {"loadingText"})
        public String loadingText;
        @JsonField(name = {"newestPasters"})
        public PasterPackage.Pojo newestPasters;
        @JsonField(name = {"recentlyUsed"})
        public List<Sticker> recentlyUsed;
        @JsonField(name = {"title"})
        public String title;
    }
}
