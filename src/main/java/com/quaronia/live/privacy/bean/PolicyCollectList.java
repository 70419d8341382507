/*
 * Data model for the privacy collection response, which extends BaseRespData so the common
 * response fields are carried in the same object. The JsonField names give the JSON keys read and
 * written by the matching mapper classes. A response holds a list of CollectGroup entries, each a
 * title plus CollectItem rows. ApplyTips and EmailPage are title and content pairs that also
 * implement Parcelable.
 */
package com.quaronia.live.privacy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import unnamed.BooleanConverter;

@JsonObject
public class PolicyCollectList extends BaseRespData {
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "title")
    public String title;
    /**
     * BooleanConverter turns the JSON value into a boolean, and the field stays false when the key
     * is missing.
     */
    @JsonField(name = "mobile_bind", typeConverter = BooleanConverter.class)
    public boolean mobileBind;
    @JsonField(name = "mobile")
    public String mobile;
    @JsonField(name = "support_apply", typeConverter = BooleanConverter.class)
    public boolean supportApply;
    /**
     * This is null when the key is absent or not an array, and it can contain null elements for
     * array values that are not objects.
     */
    @JsonField(name = "list")
    public List<CollectGroup> collectGroups;
    @JsonField(name = "apply_tips")
    public ApplyTips applyTips;
    @JsonField(name = "email_page")
    public EmailPage emailPage;

    @JsonObject
    public static class CollectItem {
        @JsonField(name = "range")
        public String range;
        @JsonField(name = "purpose")
        public String purpose;
        @JsonField(name = "scene")
        public String scene;
        @JsonField(name = "collect")
        public String collect;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class CollectGroup {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "items")
        public List<CollectItem> collectItems;
    }

    @JsonObject
    public static class ApplyTips implements Parcelable {
        /**
         * Required by Parcelable to rebuild an ApplyTips from a parcel through the Parcel
         * constructor.
         */
        public static final Creator<ApplyTips> CREATOR = new Creator<ApplyTips>() {
            @Override
            public ApplyTips createFromParcel(Parcel in) {
                return new ApplyTips(in);
            }

            @Override
            public ApplyTips[] newArray(int size) {
                return new ApplyTips[size];
            }
        };
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;

        public ApplyTips() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The writes must stay in the same order as the reads in the Parcel constructor, title
         * first and then content, or the two values are swapped on restore.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        public ApplyTips(Parcel in) {
            title = in.readString();
            content = in.readString();
        }
    }

    @JsonObject
    public static class EmailPage implements Parcelable {
        /**
         * Required by Parcelable to rebuild an EmailPage from a parcel through the Parcel
         * constructor.
         */
        public static final Creator<EmailPage> CREATOR = new Creator<EmailPage>() {
            @Override
            public EmailPage createFromParcel(Parcel in) {
                return new EmailPage(in);
            }

            @Override
            public EmailPage[] newArray(int size) {
                return new EmailPage[size];
            }
        };
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;

        public EmailPage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The writes must stay in the same order as the reads in the Parcel constructor, title
         * first and then content.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        public EmailPage(Parcel in) {
            title = in.readString();
            content = in.readString();
        }
    }
}
