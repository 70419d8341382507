/*
 * Converts Template to and from JSON. parse requires an object and loops over its fields.
 * parseField maps scalars directly and builds the stickers and tags arrays element by element
 * through the Sticker and Tag.Pojo mappers. serialize mirrors this: id is always written, and
 * strings and lists only when non-null. The JSON keys nameCn and nameEn differ from the Java
 * fields name_cn and name_en.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Template$$JsonObjectMapper extends JsonMapper<Template> {
  private static final JsonMapper<Tag.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);
  private static final JsonMapper<Sticker> COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

  @Override
  public Template parse(JsonParser jsonParser) throws IOException {
    Template instance = new Template();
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
  public void parseField(Template instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for a null or non-numeric value, so a missing or unreadable id
      // looks the same as id 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("nameCn".equals(fieldName)) {
      instance.name_cn = jsonParser.getValueAsString(null);
    } else if ("nameEn".equals(fieldName)) {
      instance.name_en = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normal_pic = jsonParser.getValueAsString(null);
    } else if ("stickers".equals(fieldName)) {
      // Only a real array builds a list; JSON null or any other value sets stickerList to null.
      // Each element is passed to the Sticker mapper, and whatever it returns is added with no
      // filtering.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> collection = new ArrayList<Sticker>();
        // Each nextToken lands on the first token of the next element, so the element mapper must
        // leave the parser on that element's last token for the loop to stay aligned.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Sticker item = COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.stickerList = collection;
      } else {
        instance.stickerList = null;
      }
    } else if ("tags".equals(fieldName)) {
      // Handled the same way as stickers, so an empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> collection = new ArrayList<Tag.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag.Pojo item = COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tagsPojo = collection;
      } else {
        instance.tagsPojo = null;
      }
    }
  }

  @Override
  public void serialize(Template object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive long, so it is always written, even when 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name_cn != null) {
      jsonGenerator.writeStringField("nameCn", object.name_cn);
    }
    if (object.name_en != null) {
      jsonGenerator.writeStringField("nameEn", object.name_en);
    }
    if (object.normal_pic != null) {
      jsonGenerator.writeStringField("normal_pic", object.normal_pic);
    }
    // A null list leaves out the key entirely, while an empty list writes "stickers": [].
    List<Sticker> lstList = object.stickerList;
    if (lstList != null) {
      jsonGenerator.writeFieldName("stickers");
      jsonGenerator.writeStartArray();
      for (Sticker stickerListElement : lstList) {
        // Null elements are skipped, so a list holding a null entry serializes shorter than it is
        // and parses back without that entry.
        if (stickerListElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(stickerListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Tag.Pojo> lstList1 = object.tagsPojo;
    if (lstList1 != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Tag.Pojo tagsPojoElement : lstList1) {
        if (tagsPojoElement != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(tagsPojoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
