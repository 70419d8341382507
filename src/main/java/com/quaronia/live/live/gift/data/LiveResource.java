/*
 * Carries four resource lists, keyed live_gift_resource, graffiti_gifts, gift_resources and
 * face_effects, on top of the fields inherited from BaseRespData. The mapper reads and writes them
 * through these getters and setters.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

// 直播间礼物资源和表情资源等
@JsonObject
public class LiveResource extends BaseRespData {
    @JsonField(name = "live_gift_resource")
    public List<Mp4Resource> liveGiftResources;

    @JsonField(name = "graffiti_gifts")
    public List<GraffitiData> graffitiGifts;

    @JsonField(name = "gift_resources")
    public List<GiftPojo> giftResources;

    @JsonField(name = "face_effects")
    public List<FaceEffect> faceEffects;

    /**
     * Returns null when the key was absent or its value was not an array.
     */
    public List<Mp4Resource> getLiveGiftResources() {
        return this.liveGiftResources;
    }

    public List<GraffitiData> getGraffitiGifts() {
        return this.graffitiGifts;
    }

    public List<GiftPojo> getGiftResources() {
        return this.giftResources;
    }

    public List<FaceEffect> getFaceEffects() {
        return this.faceEffects;
    }

    /**
     * Stores the given list itself, with no copy, so later changes the caller makes show through
     * this object; null is accepted.
     */
    public void setLiveGiftResources(List<Mp4Resource> resources) {
        this.liveGiftResources = resources;
    }

    public void setGraffitiGifts(List<GraffitiData> resources) {
        this.graffitiGifts = resources;
    }

    public void setGiftResources(List<GiftPojo> resources) {
        this.giftResources = resources;
    }

    public void setFaceEffects(List<FaceEffect> resources) {
        this.faceEffects = resources;
    }
}
