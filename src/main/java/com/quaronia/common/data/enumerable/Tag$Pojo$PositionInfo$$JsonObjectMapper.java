/*
 * Converts Tag.Pojo.PositionInfo to and from JSON for LoganSquare: nine doubles describing a
 * picture box, a text box and a rotation angle. parse accepts only an object, returning null for
 * anything else, and feeds each field to parseField. serialize writes all nine fields
 * unconditionally.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.enumerable.Tag.Pojo.PositionInfo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Tag$Pojo$PositionInfo$$JsonObjectMapper extends JsonMapper<PositionInfo> {

    @Override
    public PositionInfo parse(JsonParser jsonParser) throws IOException {
        PositionInfo instance = new PositionInfo();
        // Advance only for a fresh parser. When Tag.Pojo's mapper calls this, the parser already
        // sits on the position_info value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null is skipped and gives null, so Tag.fromPojo then
        // leaves the Tag's position fields at 0.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array under an unrecognised key, so the next iteration lands on a
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PositionInfo positionInfo, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly, and each value is coerced to double. A JSON null or unparsable
        // string gives 0.0, and a numeric string such as "12.5" gives 12.5. Keys that are missing
        // keep 0.0.
        if ("pic_height".equals(fieldName)) {
            positionInfo.picHeight = jsonParser.getValueAsDouble();
        }
        else if ("pic_width".equals(fieldName)) {
            positionInfo.picWidth = jsonParser.getValueAsDouble();
        }
        else if ("pic_x".equals(fieldName)) {
            positionInfo.picX = jsonParser.getValueAsDouble();
        }
        else if ("pic_y".equals(fieldName)) {
            positionInfo.picY = jsonParser.getValueAsDouble();
        }
        else if ("rotate_angle".equals(fieldName)) {
            positionInfo.rotateAngle = jsonParser.getValueAsDouble();
        }
        else if ("txt_box_height".equals(fieldName)) {
            positionInfo.txtBoxHeight = jsonParser.getValueAsDouble();
        }
        else if ("txt_box_width".equals(fieldName)) {
            positionInfo.txtBoxWidth = jsonParser.getValueAsDouble();
        }
        else if ("txt_box_x".equals(fieldName)) {
            positionInfo.txtBoxX = jsonParser.getValueAsDouble();
        }
        else if ("txt_box_y".equals(fieldName)) {
            positionInfo.txtBoxY = jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(PositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, the caller supplies the surrounding braces. Tag.Pojo's mapper passes true
        // after writing the position_info field name.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Every field is written even when it is 0.0, so the output always carries all nine keys.
        jsonGenerator.writeNumberField("pic_height", object.picHeight);
        jsonGenerator.writeNumberField("pic_width", object.picWidth);
        jsonGenerator.writeNumberField("pic_x", object.picX);
        jsonGenerator.writeNumberField("pic_y", object.picY);
        jsonGenerator.writeNumberField("rotate_angle", object.rotateAngle);
        jsonGenerator.writeNumberField("txt_box_height", object.txtBoxHeight);
        jsonGenerator.writeNumberField("txt_box_width", object.txtBoxWidth);
        jsonGenerator.writeNumberField("txt_box_x", object.txtBoxX);
        jsonGenerator.writeNumberField("txt_box_y", object.txtBoxY);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
