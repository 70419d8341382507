/*
 * Holds ad-related JSON data as public fields that LoganSquare reads and writes by the names in
 * each @JsonField annotation, through the AdExtraInfo mappers. The nested ExtraTagInfo and
 * VideoEvent types are bound the same way, and all three classes are marked Serializable.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonObject
public class AdExtraInfo implements Serializable {
    /**
     * Bound to the tag_info object: three strings and bid, which stays 0 when absent.
     */
    @JsonObject
    public static class ExtraTagInfo implements Serializable {
        @JsonField(name = "name")
        public String extraBrandName;
        @JsonField(name = "sense")
        public String extraBrandSense;
        @JsonField(name = "type")
        public String extraBrandType;
        @JsonField(name = "bid")
        public int extraBrandbid;
    }

    @JsonObject
    public static class VideoEvent implements Serializable {
        @JsonField(name = "offvoice")
        public List<String> offVoiceList;
        @JsonField(name = "onvoice")
        public List<String> onVoiceList;
        @JsonField(name = "replay")
        public List<String> replayList;
        /**
         * Each key maps to a list of strings; the mapper stores null for a key whose value is not
         * an array.
         */
        @JsonField(name = "schedule")
        public Map<String, List<String>> scheduleMap;
        @JsonField(name = "slidedown")
        public List<String> slideDownList;
        @JsonField(name = "slideup")
        public List<String> slideUpList;
    }

    @JsonField(name = "ad_action")
    public String adActionUrl;

    @JsonField(name = "ad_button_doc")
    public String adBtnDoc;

    @JsonField(name = "ad_click_track")
    public List<String> adClickTrackList;

    @JsonField(name = "ad_doc")
    public String adDoc;

    @JsonField(name = "ad_position")
    public String adPosition;

    @JsonField(name = "ad_show_track")
    public List<String> adShowTrackList;

    @JsonField(name = "tag_info")
    public ExtraTagInfo extraTagInfo;

    /**
     * Set to 0, which is also Java's default; serialize writes this value even when it was never
     * set.
     */
    @JsonField(name = "ab_test")
    public int linkADTest = 0;

    @JsonField(name = "activity_theme")
    public String linkADTestAThemeTips;

    @JsonField(name = "paster")
    public Sticker sticker;

    @JsonField(name = "track_macro_rule")
    public Map<String, String> trackMacroRule;

    @JsonField(name = "ad_video_events")
    public VideoEvent videoEvent;
}
