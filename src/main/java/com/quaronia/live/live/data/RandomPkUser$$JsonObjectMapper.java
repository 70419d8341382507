/*
 * Maps RandomPkUser to and from JSON. Seven scalar keys go straight to public fields,
 * "invitee_list" is read as an array of RandomUserItem objects through that type's mapper, and the
 * remaining keys fall through to the BaseRespData mapper. parse drives parseField for each key of
 * one object and skips any value left unread. serialize writes the same keys in alphabetical
 * order: the three numbers always, the strings and the list only when not null. It then appends
 * the base fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RandomPkUser$$JsonObjectMapper extends JsonMapper<RandomPkUser> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  /**
   * Used for each element of invitee_list, in both directions.
   */
  public static final JsonMapper<RandomUserItem> RANDOMUSERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RandomUserItem.class);

  @Override
  public RandomPkUser parse(JsonParser jsonParser) throws IOException {
    RandomPkUser instance = new RandomPkUser();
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
  public void parseField(RandomPkUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("batch_id".equals(fieldName)) {
      instance.batchId = jsonParser.getValueAsString(null);
    } else if ("expire_second".equals(fieldName)) {
      // getValueAsInt yields 0 for null or for text that is not a number, so a null expiry reads
      // as 0.
      instance.expireSecond = jsonParser.getValueAsInt();
    } else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsString(null);
    } else if ("invitee_list".equals(fieldName)) {
      // Each element is handed to the item mapper while the parser sits on its first token. An
      // element that is not an object, such as null, makes that mapper return null, so the list
      // can hold null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RandomUserItem> collection = new ArrayList<RandomUserItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RandomUserItem item = RANDOMUSERITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.inviteeList = collection;
      } else {
        // A JSON null or any non-array value sets the list to null rather than to an empty list.
        instance.inviteeList = null;
      }
    } else if ("inviter_lid".equals(fieldName)) {
      // Read as a long, so ids beyond the int range are kept; a string "123" is parsed to 123.
      instance.inviterLid = jsonParser.getValueAsLong();
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.getValueAsLong();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RandomPkUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.batchId != null) {
      jsonGenerator.writeStringField("batch_id", object.batchId);
    }

    jsonGenerator.writeNumberField("expire_second", object.expireSecond);

    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }

    List<RandomUserItem> inviteeList = object.inviteeList;
    if (inviteeList != null) {
      jsonGenerator.writeFieldName("invitee_list");
      jsonGenerator.writeStartArray();
      for (RandomUserItem item : inviteeList) {
        // Null entries are skipped, so a parsed list [item, null] is written back with one
        // element.
        if (item != null) {
          RANDOMUSERITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The long ids are always written, as 0 when never set.
    jsonGenerator.writeNumberField("inviter_lid", object.inviterLid);
    jsonGenerator.writeNumberField("inviter_uid", object.inviterUid);
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }

    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }

    // Base fields are written into this object before it is closed, because false stops the base
    // mapper from opening its own.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
