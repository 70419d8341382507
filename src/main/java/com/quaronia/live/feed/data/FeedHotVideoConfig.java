/*
 * Holds the hot-video feed settings read from JSON: whether to show the hot video, a nested Info
 * of name and api, and the tab to select by default. equals compares all three by value. toSummary
 * flattens them into one comma-separated line. isEnabled reads the feature switch without looking
 * at any instance.
 */
package com.quaronia.live.feed.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanConverter;
import unnamed.KeyboardUtils;

@JsonObject
public class FeedHotVideoConfig {
    @JsonObject
    public static class Info {
        @JsonField(name = "name")
        public String name;

        @JsonField(name = "api")
        public String api;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (obj instanceof Info) {
                Info o = (Info) obj;
                // TextUtils.equals treats two nulls as equal, so two Infos with neither field set
                // compare equal.
                return TextUtils.equals(name, o.name) && TextUtils.equals(api, o.api);
            }

            return false;
        }
    }

    @JsonField(name = "show_hot_video", typeConverter = BooleanConverter.class)
    public boolean showHotVideo;

    @JsonField(name = "info")
    public Info info;

    @JsonField(name = "default_feed_tab")
    public String defaultFeedTab; // 默认选中那个tab

    /**
     * Returns null for a null config. Example: showHotVideo true, info with api "a" and name "b",
     * and defaultFeedTab null give "1,a,b,null,". A null info writes "null" for both of its parts,
     * and a trailing comma always ends the line.
     */
    public static String toSummary(FeedHotVideoConfig c) {
        if (null == c) {
            return null;
        }

        try {
            StringBuilder buf = new StringBuilder();
            buf.append((c.showHotVideo ? 1 : 0)).append(",");
            buf.append(null == c.info ? "null" : c.info.api).append(",");
            buf.append(null == c.info ? "null" : c.info.name).append(",");
            buf.append(c.defaultFeedTab).append(",");
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Reads the switch from KeyboardUtils; no field of any config is consulted.
     */
    public static boolean isEnabled() {
        return KeyboardUtils.isHotVideoEnabled();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof FeedHotVideoConfig) {
            FeedHotVideoConfig o = (FeedHotVideoConfig) obj;
            // Null-safe on info: two configs with info null match, while a null on only one side
            // makes them differ.
            return showHotVideo == o.showHotVideo && (null == info ? null == o.info : info.equals(o.info))
                    && TextUtils.equals(defaultFeedTab, o.defaultFeedTab);
        }

        return false;
    }
}
