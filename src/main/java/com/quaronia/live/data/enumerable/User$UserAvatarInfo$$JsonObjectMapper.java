package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.UserAvatarInfo: "is_thumb" goes through the shared boolean converter, and "tag_info"
 * becomes a list of Tag.Pojo.
 */
public final class User$UserAvatarInfo$$JsonObjectMapper extends JsonMapper<User.UserAvatarInfo> {
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  private static final JsonMapper<Tag.Pojo> TAG_POJO_MAPPER = LoganSquare.mapperFor(Tag.Pojo.class);

  @Override
  public User.UserAvatarInfo parse(JsonParser jsonParser) throws IOException {
    User.UserAvatarInfo instance = new User.UserAvatarInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(User.UserAvatarInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_thumb".equals(fieldName)) {
      instance.isThumb = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("tag_info".equals(fieldName)) {
      // A non-array value, JSON null included, leaves tags null. An empty array gives an empty
      // list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> collection1 = new ArrayList<Tag.Pojo>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // If the Tag.Pojo mapper returns null for an element, that null is kept in the list.
          Tag.Pojo item1 = (Tag.Pojo) TAG_POJO_MAPPER.parse(jsonParser);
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
      jsonGenerator.K();
    }

    // is_thumb is written on every call, whatever the state of tags.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isThumb, "is_thumb", true, jsonGenerator);

    List<Tag.Pojo> tagList = object.tags;
    if (tagList != null) {
      jsonGenerator.l("tag_info");
      jsonGenerator.J();
      for (Tag.Pojo tagPojo : tagList) {
        // Null tags are dropped here, so a parsed list with null entries comes back shorter: three
        // entries with one null read back as two.
        if (tagPojo != null) {
          TAG_POJO_MAPPER.serialize(tagPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
