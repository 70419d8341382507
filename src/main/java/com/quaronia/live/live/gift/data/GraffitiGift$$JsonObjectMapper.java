/*
 * Maps GraffitiGift to and from JSON with the integer keys height and width and a points array
 * whose items go through the PointsItem mapper. parse hands each key of one object to parseField.
 * serialize writes height, points and width in that order, nesting each point as its own object.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class GraffitiGift$$JsonObjectMapper extends JsonMapper<GraffitiGift> {
    public static final JsonMapper<PointsItem> COM_NICE_LIVE_LIVE_GIFT_DATA_POINTSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PointsItem.class);

    /**
     * Returns null for input that does not start with an object. skipChildren after each field
     * passes over nested values that parseField does not consume.
     */
    @Override
    public GraffitiGift parse(JsonParser parser) throws IOException {
        GraffitiGift graffitiGift = new GraffitiGift();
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
            this.parseField(graffitiGift, s, parser);
            parser.skipChildren();
        }
        return graffitiGift;
    }

    /**
     * height and width use getValueAsInt, which falls back to 0 when the value cannot be read as
     * an int. A non-array points value, such as JSON null, clears the list, and the PointsItem
     * mapper stores a non-object element as null.
     */
    @Override
    public void parseField(GraffitiGift graffitiGift, String s, JsonParser parser) throws IOException {
        if("height".equals(s)) {
            graffitiGift.setHeight(parser.getValueAsInt());
            return;
        }
        if("points".equals(s)) {
            if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PointsItem> points = new ArrayList<>();
                while(parser.nextToken() != JsonToken.END_ARRAY) {
                    PointsItem pointsItem = GraffitiGift$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_POINTSITEM__JSONOBJECTMAPPER.parse(parser);
                    points.add(pointsItem);
                }
                graffitiGift.setPoints(points);
            }
            else {
                graffitiGift.setPoints(null);
            }
            return;
        }
        if("width".equals(s)) {
            graffitiGift.setWidth(parser.getValueAsInt());
        }
    }

    /**
     * height and width are always written, so an unset size appears as 0. A null points list omits
     * the key, and null entries are dropped from the array.
     */
    @Override
    public void serialize(GraffitiGift graffitiGift, JsonGenerator generator, boolean z) throws IOException {
        if(z) {
            generator.writeStartObject();
        }
        generator.writeNumberField("height", graffitiGift.getHeight());
        List<PointsItem> points = graffitiGift.getPoints();
        if(points != null) {
            generator.writeFieldName("points");
            generator.writeStartArray();
            for(PointsItem pointsItem: points) {
                if(pointsItem != null) {
                    GraffitiGift$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_POINTSITEM__JSONOBJECTMAPPER.serialize(pointsItem, generator, true);
                }
            }
            generator.writeEndArray();
        }
        generator.writeNumberField("width", graffitiGift.getWidth());
        if(z) {
            generator.writeEndObject();
        }
    }
}
