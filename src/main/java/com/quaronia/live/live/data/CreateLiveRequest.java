/*
 * Carries the settings for starting a live broadcast. toJson turns them into a request body, and
 * the class moves them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step, because fields are read back purely by position. ownerId is
 * parcelled but never put into the JSON.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateLiveRequest implements Parcelable {
    public String content;
    public int locationId;
    public String ownerId;
    public String pic;
    public String location;
    public String pubsdkId;
    public String source;
    public String type;
    /**
     * The app the live is created from; sent as "app" only when set, and not parcelled.
     */
    public String app;
    public int visibility;
    /**
     * The device's encode type ("hw_encode" or "sw_encode") when the live was created. Kept on the
     * request only: it is neither parcelled nor sent by toJson.
     */
    public String screenInfo;

    public static final Parcelable.Creator<CreateLiveRequest> CREATOR = new Parcelable.Creator<CreateLiveRequest>() {
        @Override
        public CreateLiveRequest createFromParcel(Parcel source) {
            return new CreateLiveRequest(source);
        }

        @Override
        public CreateLiveRequest[] newArray(int size) {
            return new CreateLiveRequest[size];
        }
    };

    /**
     * The parameters come in a different order from the fields. source and pubsdkId stay null
     * until their setters are called.
     */
    public CreateLiveRequest(String ownerId2, String pic2, String content2, int visibility2, String location2, int locationId2, String type2) {
        this.ownerId = ownerId2;
        this.pic = pic2;
        this.content = content2;
        this.visibility = visibility2;
        this.location = location2;
        this.locationId = locationId2;
        this.type = type2;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key, so a null pic,
            // content, location or type is simply absent from the body.
            object.put("pic", this.pic);
            object.put("content", this.content);
            object.put("visibility", this.visibility);
            object.put("location", this.location);
            object.put("location_id", this.locationId);
            // Always true, whatever the request holds.
            object.put("support_facebeauty", true);
            // The "normal" default is written back into the field. Calling toJson therefore
            // changes the request, and a later writeToParcel carries "normal" too.
            if (TextUtils.isEmpty(this.source)) {
                this.source = "normal";
            }
            object.put("source", this.source);
            // Both arrays go in together, and only when a pubsdk id is set. Each holds exactly one
            // entry.
            if (!TextUtils.isEmpty(this.pubsdkId)) {
                JSONArray array = new JSONArray();
                array.put(this.pubsdkId);
                object.put("accept_pubsdk", array);
                JSONArray arrayAcceptService = new JSONArray();
                arrayAcceptService.put("bs");
                object.put("accept_service", arrayAcceptService);
            }
            object.put("type", this.type);
            if (!TextUtils.isEmpty(this.app)) {
                object.put("app", this.app);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor entry for entry. A new field has to be
        // added at the same position in both.
        dest.writeString(this.ownerId);
        dest.writeString(this.pic);
        dest.writeString(this.content);
        dest.writeInt(this.visibility);
        dest.writeString(this.location);
        dest.writeInt(this.locationId);
        dest.writeString(this.source);
        dest.writeString(this.pubsdkId);
        dest.writeString(this.type);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    public CreateLiveRequest(Parcel in) {
        this.ownerId = in.readString();
        this.pic = in.readString();
        this.content = in.readString();
        this.visibility = in.readInt();
        this.location = in.readString();
        this.locationId = in.readInt();
        this.source = in.readString();
        this.pubsdkId = in.readString();
        this.type = in.readString();
    }

    /**
     * An empty request, the placeholder a create screen holds until its form builds the real one.
     */
    public static CreateLiveRequest create() {
        return new CreateLiveRequest(null, null, null, 0, null, 0, null);
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setPubsdkId(String pubsdkId2) {
        this.pubsdkId = pubsdkId2;
    }

    public void setSource(String source2) {
        this.source = source2;
    }
}
