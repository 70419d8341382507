/*
 * Holds a live replay's numeric id, playback URL and picture URL, parsed from JSON by its
 * generated mapper.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.json.JSONObject;

@JsonObject
public class NoticeLiveReplayInfo {

    @JsonField(name = "id")
    public long replayId;

    @JsonField(name = "playback_url")
    public String playbackUrl;

    @JsonField(name = "pic_210_url")
    public String pic210Url;

    /**
     * Sends the org.json object through its string form into LoganSquare. Any exception, including
     * the one a null jsonObject causes, is printed and gives null.
     */
    public static NoticeLiveReplayInfo parseFromJson(JSONObject jsonObject) {
        NoticeLiveReplayInfo noticeLiveReplayInfo = null;
        try {
            noticeLiveReplayInfo = LoganSquare.parse(jsonObject.toString(), NoticeLiveReplayInfo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return noticeLiveReplayInfo;
    }
}
