package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.enumerable.Tag.Pojo.PositionInfo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the position_info object. All nine values are doubles and every one is always written. A
 * key missing on input simply leaves 0.0.
 */
public final class Tag$Pojo$PositionInfo$$JsonObjectMapper extends JsonMapper<PositionInfo> {

    @Override
    public PositionInfo parse(JsonParser jsonParser) throws IOException {
        PositionInfo instance = new PositionInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Input that is not an object, such as a JSON null, yields null. fromPojo then leaves
        // every layout value at 0.0.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(PositionInfo positionInfo, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys that match no branch are ignored.
        if ("pic_height".equals(fieldName)) {
            positionInfo.picHeight = jsonParser.E();
        }
        else if ("pic_width".equals(fieldName)) {
            positionInfo.picWidth = jsonParser.E();
        }
        else if ("pic_x".equals(fieldName)) {
            positionInfo.picX = jsonParser.E();
        }
        else if ("pic_y".equals(fieldName)) {
            positionInfo.picY = jsonParser.E();
        }
        else if ("rotate_angle".equals(fieldName)) {
            positionInfo.rotateAngle = jsonParser.E();
        }
        else if ("txt_box_height".equals(fieldName)) {
            positionInfo.txtBoxHeight = jsonParser.E();
        }
        else if ("txt_box_width".equals(fieldName)) {
            positionInfo.txtBoxWidth = jsonParser.E();
        }
        else if ("txt_box_x".equals(fieldName)) {
            positionInfo.txtBoxX = jsonParser.E();
        }
        else if ("txt_box_y".equals(fieldName)) {
            positionInfo.txtBoxY = jsonParser.E();
        }
    }

    @Override
    public void serialize(PositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        jsonGenerator.y("pic_height", object.picHeight);
        jsonGenerator.y("pic_width", object.picWidth);
        jsonGenerator.y("pic_x", object.picX);
        jsonGenerator.y("pic_y", object.picY);
        jsonGenerator.y("rotate_angle", object.rotateAngle);
        jsonGenerator.y("txt_box_height", object.txtBoxHeight);
        jsonGenerator.y("txt_box_width", object.txtBoxWidth);
        jsonGenerator.y("txt_box_x", object.txtBoxX);
        jsonGenerator.y("txt_box_y", object.txtBoxY);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
