package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

/**
 * An invitation to a multi-anchor live: the inviting anchor. It travels in the arguments of
 * LiveInviteReciveDialog and is handed back unchanged to the dialog's listener.
 */
public class LiveMultisData implements Parcelable {

    /**
     * The inviting anchor; the dialog shows its avatar and name.
     */
    public User.Pojo userInfo;

    public LiveMultisData() {
    }

    /**
     * Reads back what writeToParcel wrote: the user as one JSON string, empty when there was none.
     */
    protected LiveMultisData(Parcel in) {
        String userJson = in.readString();
        if (userJson != null && !userJson.isEmpty()) {
            try {
                userInfo = LoganSquare.parse(userJson, User.Pojo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written as one LoganSquare JSON string, as User itself is parcelled.
        String userJson = "";
        if (userInfo != null) {
            try {
                userJson = LoganSquare.serialize(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dest.writeString(userJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LiveMultisData> CREATOR = new Parcelable.Creator<LiveMultisData>() {
        @Override
        public LiveMultisData createFromParcel(Parcel in) {
            return new LiveMultisData(in);
        }

        @Override
        public LiveMultisData[] newArray(int size) {
            return new LiveMultisData[size];
        }
    };
}
