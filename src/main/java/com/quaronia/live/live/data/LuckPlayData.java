/*
 * Response holding a list of LuckPlayItem gifts, an integer half, a flag and a nested Rule of
 * three texts, on top of BaseRespData. LuckPlayData$$JsonObjectMapper fills gifts and half through
 * the setters and reads them back through the getters, while rule and showLotteryExtra are
 * accessed directly. Rule.localized picks one of its three texts based on the string
 * LanguageUtils.getLanguage returns.
 */
package com.quaronia.live.live.data;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import unnamed.LanguageUtils;

@JsonObject
public class LuckPlayData extends BaseRespData {

    /**
     * Null when the gift key is missing or not an array, and may contain null entries.
     */
    @JsonField(name = "gift")
    public List<LuckPlayItem> gifts;

    @JsonField(name = "half")
    public int half;

    /**
     * Three texts keyed cn, ug and kk. Any of them may be null when its key is absent.
     */
    @JsonObject
    public static class Rule {

        @JsonField(name = "cn")
        public String cnText;

        @JsonField(name = "ug")
        public String ugText;

        @JsonField(name = "kk")
        public String kkText;

        /**
         * Switches on LanguageUtils.getLanguage(): "kk" returns kkText, "ug" returns ugText, and
         * "cn" or any other string returns cnText. A switch on a String throws
         * NullPointerException on null, so the language must be non-null. If the chosen text is
         * null, null is returned, with no fallback to another text.
         */
        public String localized() {
            switch (LanguageUtils.getLanguage()) {
                case "kk":
                    return kkText;
                case "ug":
                    return ugText;
                case "cn":
                default:
                    return cnText;
            }
        }

    }

    @JsonField(name = "show_lottery_extra")
    public boolean showLotteryExtra;

    /**
     * Null when the rule key is absent or its value is not an object.
     */
    @JsonField(name = "rule")
    public Rule rule;

    public List<LuckPlayItem> getGifts() {
        return gifts;
    }

    public int getHalf() {
        return half;
    }

    public void setGifts(List<LuckPlayItem> giftItem) {
        this.gifts = giftItem;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    /**
     * Includes only gifts and half. The list prints through its own toString, which shows each
     * LuckPlayItem's "GiftItem{...}" form.
     */
    @NonNull
    @Override
    public String toString() {
        return "LuckPlayData{" +
                        "gift=" + gifts +
                        ", half=" + half +
                        "}";
    }
}
