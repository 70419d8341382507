/*
 * Holds a response that adds a list of word entries, each a text with a numeric id, to the fields
 * of BaseRespData. Both the response and each entry are Parcelable, with the list written through
 * the entries' own CREATOR.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SensitiveWordListData extends BaseRespData implements Parcelable {
    /**
     * Null when the JSON had no "list" key or held a non-array there; entries may be null when the
     * array held non-object elements.
     */
    @JsonField(name = "list")
    public List<WordItem> wordItems;

    public SensitiveWordListData() {
    }

    public int describeContents() {
        return 0;
    }

    public SensitiveWordListData(Parcel in) {
        // Reads back what writeToParcel wrote, rebuilding each entry with WordItem.CREATOR; a null
        // list written there comes back as null.
        this.wordItems = in.createTypedArrayList(WordItem.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.wordItems);
    }


    public static final Creator<SensitiveWordListData> CREATOR = new Creator<SensitiveWordListData>() {

        public SensitiveWordListData createFromParcel(Parcel source) {
            return new SensitiveWordListData(source);
        }

        public SensitiveWordListData[] newArray(int size) {
            return new SensitiveWordListData[size];
        }
    };

    @JsonObject
    public static class WordItem implements Parcelable {

        @JsonField(name = "words")
        public String words;

        @JsonField(name = "id")
        public int wordId;

        public WordItem() {
        }

        /**
         * Must read in the same order writeToParcel writes: the string first, then the int.
         */
        public WordItem(Parcel in) {
            this.words = in.readString();
            this.wordId = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.words);
            dest.writeInt(this.wordId);
        }

        public static final Creator<WordItem> CREATOR = new Creator<WordItem>() {

            public WordItem createFromParcel(Parcel source) {
                return new WordItem(source);
            }

            public WordItem[] newArray(int size) {
                return new WordItem[size];
            }
        };
    }
}
