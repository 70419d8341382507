/*
 * Holds one bound account as eight string fields. fromJson fills them from a JSON object, and the
 * Parcel constructor fills them from a parcel. writeToParcel writes them back to a parcel, and
 * CREATOR lets Android rebuild the object from it.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A third-party account or mobile number bound to the signed-in user, as the bound-accounts
 * request lists it. For the mobile account bindName holds "country,number".
 */
public class Account implements Parcelable {
    public String id;
    public String platform;
    public String name;
    public String token;
    public String bindName;
    public String bindStatus;
    /**
     * "yes" when the platform verified the account.
     */
    public String verified;
    public String fanPageId;

    public Account() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; swapping two reads
     * would put each value into the other field.
     */
    protected Account(Parcel in) {
        id = in.readString();
        platform = in.readString();
        name = in.readString();
        token = in.readString();
        bindName = in.readString();
        bindStatus = in.readString();
        verified = in.readString();
        fanPageId = in.readString();
    }

    /**
     * Reads one entry of the bound-accounts list; absent keys stay null.
     */
    public static Account fromJson(JSONObject json) {
        Account account = new Account();
        // The JSON keys are snake_case, so bind_name, bind_status and fan_page_id map to the
        // camelCase fields.
        account.id = optString(json, "id");
        account.platform = optString(json, "platform");
        account.name = optString(json, "name");
        account.token = optString(json, "token");
        account.bindName = optString(json, "bind_name");
        account.bindStatus = optString(json, "bind_status");
        account.verified = optString(json, "verified");
        account.fanPageId = optString(json, "fan_page_id");
        return account;
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null. Any other value becomes its
        // string form, for example a numeric id of 42 becomes "42".
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, platform, name, token, bindName, bindStatus, verified, fanPageId.
        dest.writeString(id);
        dest.writeString(platform);
        dest.writeString(name);
        dest.writeString(token);
        dest.writeString(bindName);
        dest.writeString(bindStatus);
        dest.writeString(verified);
        dest.writeString(fanPageId);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
