/*
 * Language settings response holding a tips flag, a title and a list of selectable languages. It
 * is bound to JSON through the annotations and passed between components as a Parcelable. Each
 * LanConfigItem turns its short_name into a Locale with getLanguageLocale. Both classes write
 * their parcel fields in the same order their Parcel constructors read them.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;
import java.util.Locale;

@JsonObject
public class LanConfigData extends BaseRespData implements Parcelable {

    @JsonField(name = "tips")
    public boolean showTip;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "lang_type")
    public List<LanConfigItem> lanType;

    @JsonObject
    public static class LanConfigItem implements Parcelable {

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "short_name")
        public String shortName;

        @JsonField(name = "type")
        public String type;

        /**
         * Has no JSON annotation and is not written to the parcel, so it is false after parsing or
         * unparcelling.
         */
        public boolean isSelected;

        public LanConfigItem() {
        }

        /**
         * Maps shortName to a Locale and falls back to simplified Chinese for any code not listed.
         * For example, "ug" gives ug_CN and "en" gives zh_CN. shortName must be non-null, because
         * a switch on a null String throws NullPointerException.
         */
        public Locale getLanguageLocale() {
            Locale locale = Locale.SIMPLIFIED_CHINESE;
            switch (shortName) {
                case "zh":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "kk":
                    // 哈萨克语
                    locale = new Locale("kk", "KZ");
                    break;
                case "ug":
                    // 维吾尔语
                    locale = new Locale("ug", "CN");
                    break;
                default:
                    break;
            }
            return locale;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the LanConfigItem Parcel constructor: name, shortName, type.
            dest.writeString(this.name);
            dest.writeString(this.shortName);
            dest.writeString(this.type);
        }

        public LanConfigItem(Parcel in) {
            this.name = in.readString();
            this.shortName = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<LanConfigItem> CREATOR = new Parcelable.Creator<LanConfigItem>() {
            @Override
            public LanConfigItem createFromParcel(Parcel source) {
                return new LanConfigItem(source);
            }

            @Override
            public LanConfigItem[] newArray(int size) {
                return new LanConfigItem[size];
            }
        };
    }

    public LanConfigData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: the flag byte, then the title, then the list.
        dest.writeByte(this.showTip ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then returns
        // null, so a null lanType survives the round trip.
        dest.writeTypedList(lanType);
    }

    public LanConfigData(Parcel in) {
        this.showTip = in.readByte() != 0;
        this.title = in.readString();
        lanType = in.createTypedArrayList(LanConfigItem.CREATOR);
    }

    public static final Parcelable.Creator<LanConfigData> CREATOR = new Parcelable.Creator<LanConfigData>() {
        @Override
        public LanConfigData createFromParcel(Parcel source) {
            return new LanConfigData(source);
        }

        @Override
        public LanConfigData[] newArray(int size) {
            return new LanConfigData[size];
        }
    };
}
