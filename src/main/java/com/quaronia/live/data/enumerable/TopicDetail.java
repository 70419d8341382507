/*
 * Response model for a topic, holding its name, an explore description and a list of tabs on top
 * of the fields it inherits from BaseRespData. LoganSquare fills the public fields through
 * TopicDetail$$JsonObjectMapper, and the object also moves between Android components as a
 * Parcelable. writeToParcel stores only the three fields declared here, in the order topicName,
 * exploreDesc, tabList, which the Parcel constructor reads back in the same order. TabItem is the
 * nested Parcelable for one tab.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;
import java.util.List;

import unnamed.YesNoConverter;

@JsonObject
public class TopicDetail extends BaseRespData implements Parcelable {

    @JsonField(name = "topic_name")
    public String topicName;
    @JsonField(name = "explore_desc")
    public String exploreDesc;
    @JsonField(name = "tab_list")
    public List<TabItem> tabList;
    public TopicDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicName);
        dest.writeString(this.exploreDesc);
        // writeList stores each Parcelable element along with its class name, so that readList can
        // rebuild it through that class's CREATOR.
        dest.writeList(this.tabList);
    }

    public TopicDetail(Parcel in) {
        this.topicName = in.readString();
        this.exploreDesc = in.readString();
        this.tabList = new ArrayList<>();
        // readList appends into the list created just above, so tabList is never null after
        // unparcelling, even if it was null when written.
        in.readList(this.tabList, TabLayout.Tab.class.getClassLoader());
    }

    public static final Creator<TopicDetail> CREATOR = new Creator<TopicDetail>() {
        @Override
        public TopicDetail createFromParcel(Parcel source) {
            return new TopicDetail(source);
        }

        @Override
        public TopicDetail[] newArray(int size) {
            return new TopicDetail[size];
        }
    };

    @JsonObject
    public static class TabItem implements Parcelable {
        public TabItem() {
        }

        @JsonField(name = "tab_name")
        public String tabName;

        @JsonField(name = "tab_type")
        public String tabType;

        /**
         * Held as a boolean but converted through YesNoConverter when read from or written to
         * JSON.
         */
        @JsonField(name = "select", typeConverter = YesNoConverter.class)
        public boolean select;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabName);
            dest.writeString(this.tabType);
            // Written as a single byte, 1 or 0, and read back as true for any non-zero byte.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public TabItem(Parcel in) {
            this.tabName = in.readString();
            this.tabType = in.readString();
            this.select = in.readByte() != 0;
        }

        public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
            @Override
            public TabItem createFromParcel(Parcel source) {
                return new TabItem(source);
            }

            @Override
            public TabItem[] newArray(int size) {
                return new TabItem[size];
            }
        };
    }
}
