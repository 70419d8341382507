/*
 * Data holders for a city list response. LocationCityList carries a version string and two lists
 * of CityData, is read and written through the JSON mappers, and inherits BaseRespData's fields.
 * CityData also implements Parcelable for passing between Android components, and CityLetter pairs
 * a text with a letter as a HoverItem.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import org.json.JSONObject;

import unnamed.HoverItem;

@JsonObject
public class LocationCityList extends BaseRespData {
    @JsonField(name = "version")
    public String version;//版本号
    @JsonField(name = "cities")
    public List<CityData> list;//所有城市数据
    @JsonField(name = "recommend_cities")
    public List<CityData> recommendCities;

    @JsonObject
    public static class CityData implements Parcelable {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "value")
        public String value;
        @JsonField(name = "level")
        public String level;
        @JsonField(name = "parentId")
        public String parentId;

        /**
         * valuePinyin and firstLetter have no JsonField annotation and are not parceled, so they
         * come back null after every parse or unparcel and must be filled again.
         */
        public String valuePinyin;

        public String firstLetter;

        /**
         * The JSON mapper creates instances through this no-argument constructor.
         */
        public CityData() {
        }

        @Override
        @NonNull
        public String toString() {
            // valuePinyin and firstLetter are not included.
            return "CityData{" +
                    "id='" + id + '\'' +
                    ", value='" + value + '\'' +
                    ", level='" + level + '\'' +
                    ", parentId='" + parentId + '\'' +
                    '}';
        }

        /**
         * Only id and value are written; org.json's put with a null value removes the key, so a
         * null id gives just the value key, and a put failure still returns whatever was added.
         */
        public String toJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", this.id);
                jsonObject.put("value", this.value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order id, value, level, parentId must match the read order in
            // CityData(Parcel), or the fields come back swapped.
            parcel.writeString(id);
            parcel.writeString(value);
            parcel.writeString(level);
            parcel.writeString(parentId);
        }

        public static final Creator<CityData> CREATOR = new Creator<CityData>() {
            @Override
            public CityData createFromParcel(Parcel parcel) {
                return new CityData(parcel);
            }

            @Override
            public CityData[] newArray(int i) {
                return new CityData[i];
            }
        };

        public CityData(Parcel parcel) {
            // Reads in the same order writeToParcel wrote.
            id = parcel.readString();
            value = parcel.readString();
            level = parcel.readString();
            parentId = parcel.readString();
        }
    }

    public static class CityLetter implements HoverItem {
        public String text;
        public String letter;

        public CityLetter(String text, String letter) {
            super();
            this.text = text;
            this.letter = letter;
        }

        /**
         * Starts true, so every new CityLetter reports hover until setItemHover(false) is called.
         */
        private boolean isItemHover = true;


        @Override
        public boolean getItemHover() {
            return isItemHover;
        }

        public void setItemHover(boolean itemHover) {
            isItemHover = itemHover;
        }
    }
}
