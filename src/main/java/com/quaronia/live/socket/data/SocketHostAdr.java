/*
 * Holds a list of strings under the JSON key "lists", mapped through the LoganSquare annotations
 * and passed between components as a Parcelable. writeToParcel and the Parcel constructor handle
 * only that single field, so any state inherited from BaseRespData is not written by these
 * methods.
 */
package com.quaronia.live.socket.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SocketHostAdr extends BaseRespData implements Parcelable {

    @JsonField(name = "lists")
    public List<String> lists;

    public SocketHostAdr() {

    }

    public SocketHostAdr(Parcel in) {
        // Must read in the same order that writeToParcel writes; a null list written by
        // writeStringList comes back as null.
        lists = in.createStringArrayList();
    }

    public List<String> getLists() {
        return lists;
    }

    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocketHostAdr> CREATOR = new Creator<SocketHostAdr>() {
        @Override
        public SocketHostAdr createFromParcel(Parcel in) {
            return new SocketHostAdr(in);
        }

        @Override
        public SocketHostAdr[] newArray(int size) {
            return new SocketHostAdr[size];
        }
    };

    @Override
    public String toString() {
        return "SocketHostAdr{" +
                "lists=" + lists +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(lists);
    }

}
