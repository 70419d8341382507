/*
 * Describes a discover channel by label text, api, a param map, a ChannelType and the raw param
 * JSON. It can be carried as JSON through LoganSquare or as an Android Parcelable. The
 * three-argument constructor stores the raw param JSON and derives type from its "type" key. The
 * Parcel constructor reads back what writeToParcel wrote, in the same order.
 */
package com.quaronia.live.live.discover;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject
public class LiveDiscoverChannelItem implements Parcelable {
    @JsonField(name = "param")
    public HashMap<String, String> param;

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "api")
    public String api;

    @JsonField(name = "type", typeConverter = ChannelTypeConverter.class)
    public ChannelType type;

    @JsonField(name = "param_serializable")
    public String paramSerializable;

    public LiveDiscoverChannelItem() {

    }

    /**
     * Sets type from the "type" key of a JSON string: {"type":"nearby"} gives NEARBY and
     * {"type":"x"} gives NONE. Null or empty input, input without a type key, or text that is not
     * valid JSON leaves type unchanged, and a parse error is only printed.
     */
    public void parseTypeFromJson(String paramJson) {
        if (TextUtils.isEmpty(paramJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            if (jsonObject.has("type")) {
                type = ChannelType.fromString(jsonObject.optString("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.api);
        dest.writeString(this.paramSerializable);
        // The enum is stored by ordinal, with -1 for null, so reading a parcel depends on the
        // constants keeping their order. The param map is not written, so an item rebuilt from a
        // parcel has param null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public LiveDiscoverChannelItem(String text, String api, String paramSer) {
        this.text = text;
        this.api = api;
        this.paramSerializable = paramSer;

        parseTypeFromJson(paramSer);
    }

    public LiveDiscoverChannelItem(Parcel in) {
        this.text = in.readString();
        this.api = in.readString();
        this.paramSerializable = in.readString();
        int tmpType = in.readInt();
        // Fields are read in the order writeToParcel wrote them, and the -1 value restores a null
        // type.
        this.type = tmpType == -1 ? null : ChannelType.values()[tmpType];
    }

    public static final Creator<LiveDiscoverChannelItem> CREATOR = new Creator<LiveDiscoverChannelItem>() {
        @Override
        public LiveDiscoverChannelItem createFromParcel(Parcel source) {
            return new LiveDiscoverChannelItem(source);
        }

        @Override
        public LiveDiscoverChannelItem[] newArray(int size) {
            return new LiveDiscoverChannelItem[size];
        }
    };

    /**
     * LiveDiscoverChannelItem channel 类型
     */
    public enum ChannelType {
        NONE("null"), HOT("hot"), FOLLOW("follow"), ORIGINAL("original"), NEARBY("nearby"), LATEST("latest");
        public String value;

        ChannelType(String value) {
            this.value = value;
        }

        /**
         * Null or empty text gives NONE, as does any text outside the five listed values,
         * including "null" and "live".
         */
        public static ChannelType fromString(String value) {
            if (TextUtils.isEmpty(value)) {
                return NONE;
            }

            switch (value) {
                case "hot":
                    return ChannelType.HOT;
                case "follow":
                    return ChannelType.FOLLOW;
                case "original":
                    return ChannelType.ORIGINAL;
                case "nearby":
                    return ChannelType.NEARBY;
                case "latest":
                    return ChannelType.LATEST;
                default:
                    return NONE;
            }
        }
    }

    /**
     * {"type":"hot"}
     */
    @JsonObject
    public static class ParamPoJo {
        @JsonField(name = "type")
        public String type;
    }

    /**
     * ChannelType 与字符串互相转换，null 转为 "live"
     */
    public static class ChannelTypeConverter extends StringBasedTypeConverter<ChannelType> {
        @Override
        public ChannelType getFromString(String string) {
            return ChannelType.fromString(string);
        }

        @Override
        public String convertToString(ChannelType channelType) {
            // Null becomes "live", which fromString reads back as NONE, so a null type comes back
            // as NONE after a round trip. NONE itself is written as "null".
            if (channelType == null)
                return "live";
            return channelType.value;
        }
    }
}
