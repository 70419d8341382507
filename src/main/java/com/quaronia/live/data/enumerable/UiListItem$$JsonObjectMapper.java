package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps UiListItem to and from JSON through its getters and setters.
 */
public final class UiListItem$$JsonObjectMapper extends JsonMapper<UiListItem> {
    /**
     * This one converter instance handles both bold and underline.
     */
    public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UiListItem parse(w22 jsonParser) throws IOException {
        UiListItem object = new UiListItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any value other than an object gives a null result instead of an item.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UiListItem obj, String fieldName, w22 jsonParser) throws IOException {
        if ("bold".equals(fieldName)) {
            // booleanValue() unboxes the converter's result, so a null from the converter would
            // throw NullPointerException here.
            obj.setBold(COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue());
        } else if ("color".equals(fieldName)) {
            obj.setColor(jsonParser.K(null));
        } else if ("end_index".equals(fieldName)) {
            obj.setEndIndex(jsonParser.G());
        } else if ("font_name".equals(fieldName)) {
            obj.setFontName(jsonParser.K(null));
        } else if ("font_size".equals(fieldName)) {
            obj.setFontSize(jsonParser.G());
        } else if ("start_index".equals(fieldName)) {
            obj.setStartIndex(jsonParser.G());
        } else if ("text_size".equals(fieldName)) {
            obj.setTextSize(jsonParser.G());
        } else if ("underline".equals(fieldName)) {
            obj.setUnderline(COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue());
        } else if ("url".equals(fieldName)) {
            obj.setUrl(jsonParser.K(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UiListItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // bold and underline are always written, including when false.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.isBold()), "bold", true, jsonGenerator);
        // color, font_name and url are left out of the output when null.
        if (object.getColor() != null) {
            jsonGenerator.M("color", object.getColor());
        }
        // The int fields are always written and come out as 0 when never set.
        jsonGenerator.C("end_index", object.getEndIndex());
        if (object.getFontName() != null) {
            jsonGenerator.M("font_name", object.getFontName());
        }
        jsonGenerator.C("font_size", object.getFontSize());
        jsonGenerator.C("start_index", object.getStartIndex());
        jsonGenerator.C("text_size", object.getTextSize());
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.isUnderline()), "underline", true, jsonGenerator);
        if (object.getUrl() != null) {
            jsonGenerator.M("url", object.getUrl());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
