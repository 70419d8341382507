/*
 * Describes a share menu: texts, tip URLs, an icon URL and a list of share sources, each naming a
 * ShareChannel, a type and an icon. ShareTypeConverter maps between a channel and its platform
 * name so the mappers can read and write src as a string.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.List;

import unnamed.ShareChannel;

@JsonObject
public class LiveShareMenu {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "long_tips_url")
    public String longTipsUrl;

    @JsonField(name = "short_tips_url")
    public String shortTipsUrl;

    /**
     * Null when the key is missing or its value is not an array; entries are null for non-object
     * elements.
     */
    @JsonField(name = "source")
    public List<Source> source;

    @JsonField(name = "icon_url")
    public String iconUrl;

    @JsonObject
    public static class Source {
        @JsonField(name = "src", typeConverter = ShareTypeConverter.class)
        public ShareChannel src;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "icon")
        public String icon;
    }


    /**
     * Converts between the JSON string and a ShareChannel by way of the channel's platform name.
     */
    public static class ShareTypeConverter extends StringBasedTypeConverter<ShareChannel> {

        @Override
        public ShareChannel getFromString(String string) {
            ShareChannel share = null;
            try {
                share = ShareChannel.fromPlatformName(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return share;
        }

        @Override
        public String convertToString(ShareChannel share) {
            return share.platformName;
        }
    }

}
