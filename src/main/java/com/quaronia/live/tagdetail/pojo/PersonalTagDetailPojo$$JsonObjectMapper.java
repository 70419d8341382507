/*
 * Reads and writes a PersonalTagDetailPojo. The nested "tag" and "user" objects and each "shows"
 * element go to their own mappers, "show_num" is read as an int, and "info" goes through
 * booleanConverter. parse primes the parser, loops over the keys and lets parseField set one field
 * per key, then skips whatever value is left. serialize always writes show_num and info, even at
 * their defaults, but leaves out null objects, lists and strings.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.pojo.TagV2Pojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Keys are the API's snake_case names (nextKey is "nextkey", as the request sends it);
 * "info" is a "yes"/"no" flag; keys without a branch are skipped.
 */
public final class PersonalTagDetailPojo$$JsonObjectMapper extends JsonMapper<PersonalTagDetailPojo> {
  /**
   * One converter instance is shared by parse and serialize; it reads the "info" value and writes
   * it back under the field name passed to it.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<TagV2Pojo> tagV2PojoMapper = LoganSquare.mapperFor(TagV2Pojo.class);
  public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
  public static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public PersonalTagDetailPojo parse(JsonParser jsonParser) throws IOException {
    PersonalTagDetailPojo instance = new PersonalTagDetailPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example a "data" value of JSON null, gives a null result
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past an unhandled object or array value so the next nextToken lands on the following
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PersonalTagDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tag".equals(fieldName)) {
      instance.tag = tagV2PojoMapper.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.user = userPojoMapper.parse(jsonParser);
    } else if ("show_num".equals(fieldName)) {
      // getValueAsInt converts a numeric string and gives 0 for null, objects or text that is not
      // a number, so "12" reads as 12 and "many" reads as 0.
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("shows".equals(fieldName)) {
      // Only a JSON array fills shows; any other value sets the list to null, never to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(showPojoMapper.parse(jsonParser));
        }
        instance.shows = collection;
      } else {
        instance.shows = null;
      }
    } else if ("info".equals(fieldName)) {
      instance.info = booleanConverter.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PersonalTagDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.tag != null) {
      jsonGenerator.writeFieldName("tag");
      tagV2PojoMapper.serialize(object.tag, jsonGenerator, true);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      userPojoMapper.serialize(object.user, jsonGenerator, true);
    }
    // Written unconditionally: an instance parsed from {} serializes with "show_num":0.
    jsonGenerator.writeNumberField("show_num", object.showNum);
    List<Show.Pojo> shows = object.shows;
    if (shows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo item : shows) {
        // A null entry is dropped from the output array, so the written list can be shorter than
        // the field's list.
        if (item != null) {
          showPojoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // info is always written, unlike the nullable fields around it.
    booleanConverter.serialize(object.info, "info", true, jsonGenerator);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
