/*
 * Reads and writes User.UserAvatarInfo as a JSON object with the flag "is_thumb", which goes
 * through the shared converter, and the array "tag_info", whose elements are each handled by the
 * Tag.Pojo mapper. parse feeds each field to parseField. serialize writes the flag first and then
 * the list, provided the list is not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$UserAvatarInfo$$JsonObjectMapper extends JsonMapper<User.UserAvatarInfo> {
  /**
   * Shared by parseField and serialize for isThumb.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  /**
   * Obtained once from LoganSquare and reused for every tag element in both directions.
   */
  private static final JsonMapper<Tag.Pojo> TAG_POJO_MAPPER = LoganSquare.mapperFor(Tag.Pojo.class);

  @Override
  public User.UserAvatarInfo parse(JsonParser jsonParser) throws IOException {
    User.UserAvatarInfo instance = new User.UserAvatarInfo();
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
  public void parseField(User.UserAvatarInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_thumb".equals(fieldName)) {
      instance.isThumb = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("tag_info".equals(fieldName)) {
      // A value other than an array, JSON null included, sets tags to null instead of keeping the
      // earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> collection1 = new ArrayList<Tag.Pojo>();
        // Each tag is parsed from its first token up to the end of that element. The loop stops at
        // the closing bracket, and each result is appended in input order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag.Pojo item1 = TAG_POJO_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tags = collection1;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(User.UserAvatarInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The key and value are handed to the converter, which does all the writing for this field.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isThumb, "is_thumb", true, jsonGenerator);

    // A null tags list writes no "tag_info" key, and an empty list writes []. Null entries are
    // skipped, so the written array can be shorter than the list.
    List<Tag.Pojo> tagList = object.tags;
    if (tagList != null) {
      jsonGenerator.writeFieldName("tag_info");
      jsonGenerator.writeStartArray();
      for (Tag.Pojo tagPojo : tagList) {
        if (tagPojo != null) {
          // Passing true wraps each tag in its own braces inside the array.
          TAG_POJO_MAPPER.serialize(tagPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
