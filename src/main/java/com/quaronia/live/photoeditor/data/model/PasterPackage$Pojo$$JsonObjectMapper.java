/*
 * Converts a sticker package between JSON and PasterPackage.Pojo with the Jackson streaming API.
 * parse loops over the object's fields and sends each to parseField by name. Plain strings and
 * smart are read directly, "type" goes through the shared PasterTypeConverter, and each element of
 * "pasters" goes through the Sticker mapper. serialize writes the same names back. It leaves out
 * null strings, a null type and a null list, but always writes smart.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps PasterPackage.Pojo. type goes through PasterTypeConverter and the stickers through the
 * Sticker mapper.
 */
public final class PasterPackage$Pojo$$JsonObjectMapper extends JsonMapper<PasterPackage.Pojo> {
  /**
   * One converter instance serves both directions. The converter's getFromString passes the string
   * to PasterType.fromValue, which returns NORMAL_PASTER for an unknown value.
   */
  protected static final PasterPackage.PasterTypeConverter typeConverter = new PasterPackage.PasterTypeConverter();
  private static final JsonMapper<Sticker> STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

  @Override
  public PasterPackage.Pojo parse(JsonParser jsonParser) throws IOException {
    PasterPackage.Pojo instance = new PasterPackage.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterPackage.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and the text form of
      // numbers and booleans. For example, "id": 42 becomes "42".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("localized_title".equals(fieldName)) {
      instance.localizedTitle = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.getValueAsString(null);
    } else if ("ad_image_url".equals(fieldName)) {
      instance.adImageUrl = jsonParser.getValueAsString(null);
    } else if ("smart".equals(fieldName)) {
      // getValueAsBoolean gives true for a non-zero number and false for null or an unrecognised
      // string. For example, "smart": 1 reads as true.
      instance.smart = jsonParser.getValueAsBoolean();
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    } else if ("pasters".equals(fieldName)) {
      // A value that is not an array sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> collection = new ArrayList<Sticker>();
        // The loop relies on each element's parse leaving the parser on that element's last token,
        // so the next nextToken reaches the next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.stickers = collection;
      } else {
        instance.stickers = null;
      }
    }
  }

  @Override
  public void serialize(PasterPackage.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.localizedTitle != null) {
      jsonGenerator.writeStringField("localized_title", object.localizedTitle);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.tag != null) {
      jsonGenerator.writeStringField("tag", object.tag);
    }
    if (object.adImageUrl != null) {
      jsonGenerator.writeStringField("ad_image_url", object.adImageUrl);
    }
    // smart is a primitive with no null state, so it is always written, including false.
    jsonGenerator.writeBooleanField("smart", object.smart);
    if (object.type != null) {
      // The converter writes both the "type" name and its string. For example, SCENE_PASTER goes
      // out as "type":"scene_paster".
      typeConverter.serialize(object.type, "type", true, jsonGenerator);
    }
    List<Sticker> stickers = object.stickers;
    if (stickers != null) {
      jsonGenerator.writeFieldName("pasters");
      jsonGenerator.writeStartArray();
      for (Sticker sticker : stickers) {
        // Null entries are dropped, so a list [a, null, b] is written as an array of two stickers.
        if (sticker != null) {
          STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
