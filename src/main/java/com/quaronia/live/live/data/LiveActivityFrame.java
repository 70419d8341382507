/*
 * Describes an activity frame as delivered in JSON: action, button text, h5 URL, image id and URL,
 * and a show time, each bound to its JSON name. The file field has no @JsonField, so the JSON
 * mapper neither reads nor writes it and it is set only through setFile.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;

@JsonObject
public class LiveActivityFrame {
    @JsonField(name = "frame_action")
    public String frameAction;

    @JsonField(name = "frame_button_text")
    public String frameButtonText;

    @JsonField(name = "frame_h5_url")
    public String frameH5Url;

    @JsonField(name = "frame_img_id")
    public String frameImgId;

    @JsonField(name = "frame_img_url")
    public String frameImgUrl;

    @JsonField(name = "frame_show_time")
    public int frameShowTime;

    /**
     * Not part of the JSON form; a frame parsed from JSON has a null file until setFile is called,
     * and serializing drops it.
     */
    public File file;

    public String getFrameAction() {
        return this.frameAction;
    }

    public String getFrameButtonText() {
        return this.frameButtonText;
    }

    public String getFrameH5Url() {
        return this.frameH5Url;
    }

    public String getFrameImgId() {
        return this.frameImgId;
    }

    public String getFrameImgUrl() {
        return this.frameImgUrl;
    }

    /**
     * Returns 0 both when the JSON gave 0 and when it gave no show time at all.
     */
    public int getFrameShowTime() {
        return this.frameShowTime;
    }

    public File getFile() {
        return this.file;
    }

    public void setFrameAction(String frameAction) {
        this.frameAction = frameAction;
    }

    public void setFrameButtonText(String frameButtonText) {
        this.frameButtonText = frameButtonText;
    }

    public void setFrameH5Url(String frameH5Url) {
        this.frameH5Url = frameH5Url;
    }

    public void setFrameImgId(String frameImgId) {
        this.frameImgId = frameImgId;
    }

    public void setFrameImgUrl(String frameImgUrl) {
        this.frameImgUrl = frameImgUrl;
    }

    public void setFrameShowTime(int frameShowTime) {
        this.frameShowTime = frameShowTime;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
