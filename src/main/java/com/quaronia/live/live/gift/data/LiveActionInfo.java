/*
 * Holds an action entry bound to JSON by LoganSquare annotations: an activity id, picture and
 * redirect strings, two integers and a list of details. ActionDetails carries text, sub text, font
 * sizes, a font style and two colours. FontStyleConverter maps that style between the strings bold
 * or default and the integers 1 or 0.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.List;

import unnamed.ColorConverter;

@JsonObject
public class LiveActionInfo {
    @JsonField(name = "activity_id")
    public String activityId;
    @JsonField(name = "details")
    public List<ActionDetails> details;
    @JsonField(name = "h5_show_type")
    public int h5ShowType;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "pic_new")
    public String picNew;
    @JsonField(name = "redirect")
    public String redirect;
    @JsonField(name = "type")
    @Type
    public int type;

    @JsonObject
    public static class ActionDetails {
        @JsonField(name = "background_color", typeConverter = ColorConverter.class)
        public int backgroundColor;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "font_size")
        public float fontSize;
        /**
         * Starts at 0, the value FontStyleConverter gives anything but bold, so a missing
         * font_style key leaves the non-bold value.
         */
        @JsonField(name = "font_style", typeConverter = FontStyleConverter.class)
        public int fontStyle = 0;
        @JsonField(name = "sub_content")
        public String subContent;
        @JsonField(name = "sub_font_size")
        public float subFontSize;
        @JsonField(name = "text_color", typeConverter = ColorConverter.class)
        public int textColor;
    }

    /**
     * The mapping loses information both ways. Any input other than "bold" reads as 0, and any int
     * other than 1 writes as "default", so 2 is written as "default" and reads back as 0.
     */
    public static class FontStyleConverter extends StringBasedTypeConverter<Integer> {
        @Override
        public String convertToString(Integer fontStyle) {
            return fontStyle.intValue() == 1 ? "bold" : "default";
        }

        @Override
        public Integer getFromString(String value) {
            return "bold".equals(value) ? 1 : 0;
        }
    }

    public @interface Type {}
}
