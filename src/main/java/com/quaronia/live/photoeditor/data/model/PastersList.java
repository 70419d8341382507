/*
 * Holds the list of recommended sticker packages together with its version string. fromPojo builds
 * it from PastersList.DataPojo, and it passes between Android components as a Parcelable. The
 * parcel is read back by position, so writeToParcel and the Parcel constructor must keep the same
 * order: version first, then the typed package list.
 */
package com.quaronia.live.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PastersList implements Parcelable {
    public String version;

    /**
     * Null until fromPojo or the parcel constructor sets it. writeToParcel replaces null with an
     * empty list.
     */
    public List<RecommendPasterPackage> packages;

    protected PastersList(Parcel in) {
        version = in.readString();
        // Rebuilds each element with RecommendPasterPackage.CREATOR, matching writeTypedList in
        // writeToParcel.
        packages = in.createTypedArrayList(RecommendPasterPackage.CREATOR);
    }

    public PastersList() {
    }

    /**
     * A null pojo gives null; the instance created above is then discarded. Null items give an
     * empty list, not null. A package whose conversion throws is skipped and the remaining packages
     * are still added.
     */
    public static PastersList fromPojo(DataPojo dataPojo) {
        PastersList pastersList = new PastersList();
        if (dataPojo == null) {
            return null;
        }
        // The per-item try keeps one failing package from losing the others. This outer catch
        // covers the remaining steps and still returns whatever was set.
        try {
            pastersList.version = dataPojo.version;
            pastersList.packages = new ArrayList<>();

            if (dataPojo.items != null) {
                for (RecommendPasterPackage.Pojo item : dataPojo.items) {
                    try {
                        RecommendPasterPackage recommendPasterPackage = RecommendPasterPackage.fromPojo(item);
                        pastersList.packages.add(recommendPasterPackage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return pastersList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing an empty list in place of null guarantees that a read-back always has a non-null
        // packages. Note that this also changes this object's own field.
        if (packages == null) {
            packages = new ArrayList<>();
        }
        dest.writeString(version);
        dest.writeTypedList(packages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild an instance from a parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<PastersList> CREATOR = new Creator<PastersList>() {
        @Override
        public PastersList createFromParcel(Parcel in) {
            return new PastersList(in);
        }

        @Override
        public PastersList[] newArray(int size) {
            return new PastersList[size];
        }
    };


    @JsonObject
    public static class DataPojo {
        @JsonField(name = "data")
        public List<RecommendPasterPackage.Pojo> items;
        @JsonField(name = "version")
        public String version;
    }
}
