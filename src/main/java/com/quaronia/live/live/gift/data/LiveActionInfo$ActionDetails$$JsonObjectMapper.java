/*
 * Converts ActionDetails to and from JSON. Text and font sizes are read directly, both colour keys
 * go through a shared ColorConverter, and font_style goes through FontStyleConverter. parse feeds
 * each key of one object to parseField, and serialize writes all seven keys back, except content
 * and sub_content when they are null.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.live.gift.data.LiveActionInfo.ActionDetails;
import com.quaronia.live.live.gift.data.LiveActionInfo.FontStyleConverter;

import java.io.IOException;

import unnamed.ColorConverter;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class LiveActionInfo$ActionDetails$$JsonObjectMapper extends JsonMapper<ActionDetails> {
    /**
     * Both converters are single static instances reused by every parse and serialize call; the
     * colour converter serves both background_color and text_color.
     */
    public static final ColorConverter COM_NICE_LIVE_LIVE_GIFT_DATA_COLORCONVERTER = new ColorConverter();
    public static final FontStyleConverter COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_FONTSTYLECONVERTER = new FontStyleConverter();

    /**
     * Returns null for input that is not an object. skipChildren after each field steps over
     * nested values that parseField leaves unread.
     */
    @Override
    public ActionDetails parse(JsonParser parser) throws IOException {
        ActionDetails actionDetails = new ActionDetails();
        if(parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String s = parser.getCurrentName();
            parser.nextToken();
            this.parseField(actionDetails, s, parser);
            parser.skipChildren();
        }
        return actionDetails;
    }

    /**
     * Font sizes are read as double and narrowed to float, so 14.5 stays 14.5, while an unreadable
     * value becomes 0. FontStyleConverter turns "bold" into 1 and any other text, such as
     * "italic", into 0. Each converter result is unboxed with intValue into its int field.
     */
    @Override
    public void parseField(ActionDetails actionDetails, String s, JsonParser parser) throws IOException {
        if("background_color".equals(s)) {
            actionDetails.backgroundColor = LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_COLORCONVERTER.parse(parser).intValue();
            return;
        }
        if("content".equals(s)) {
            actionDetails.content = parser.getValueAsString(null);
            return;
        }
        if("font_size".equals(s)) {
            actionDetails.fontSize = (float)parser.getValueAsDouble();
            return;
        }
        if("font_style".equals(s)) {
            actionDetails.fontStyle = LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_FONTSTYLECONVERTER.parse(parser).intValue();
            return;
        }
        if("sub_content".equals(s)) {
            actionDetails.subContent = parser.getValueAsString(null);
            return;
        }
        if("sub_font_size".equals(s)) {
            actionDetails.subFontSize = (float)parser.getValueAsDouble();
            return;
        }
        if("text_color".equals(s)) {
            actionDetails.textColor = LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_COLORCONVERTER.parse(parser).intValue();
        }
    }

    /**
     * font_size and sub_font_size are always written, so an unset size appears as 0. Each
     * converter call receives its key and true, so the converter writes the key itself. For
     * font_style, 1 becomes "bold" and any other value, such as 2, becomes "default".
     */
    @Override
    public void serialize(ActionDetails actionDetails, JsonGenerator generator, boolean z) throws IOException {
        if(z) {
            generator.writeStartObject();
        }
        LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_COLORCONVERTER.serialize(actionDetails.backgroundColor, "background_color", true, generator);
        if(actionDetails.content != null) {
            generator.writeStringField("content", actionDetails.content);
        }
        generator.writeNumberField("font_size", actionDetails.fontSize);
        LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEACTIONINFO_FONTSTYLECONVERTER.serialize(actionDetails.fontStyle, "font_style", true, generator);
        if(actionDetails.subContent != null) {
            generator.writeStringField("sub_content", actionDetails.subContent);
        }
        generator.writeNumberField("sub_font_size", actionDetails.subFontSize);
        LiveActionInfo$ActionDetails$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_COLORCONVERTER.serialize(actionDetails.textColor, "text_color", true, generator);
        if(z) {
            generator.writeEndObject();
        }
    }
}
