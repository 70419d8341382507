/*
 * Reads and writes the JSON form of RecommendFriend.PojoV2 with Jackson's streaming API, following
 * LoganSquare's JsonMapper contract. parse checks for an object and sends each field to
 * parseField, which stores known keys and ignores the rest. Nested relation and verify_info values
 * go to the PojoV2 nested mappers, and each pics element goes to the Show.Pojo mapper. Unlike the
 * Pojo mapper, it also handles footer_str and footer_str_action. It ignores module_id, reason,
 * user_status, user_blockme and followme.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$PojoV2$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2> {
  /**
   * The nested mappers are fetched from LoganSquare once, at class initialisation, and shared by
   * all calls.
   */
  private static final JsonMapper<RecommendFriend.PojoV2.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.PojoV2.RelationPojo.class);

  private static final JsonMapper<RecommendFriend.PojoV2.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.PojoV2.VerifyInfoPojo.class);

  /**
   * Here the pics elements are Show.Pojo, not the PicPojo used by the Pojo mapper.
   */
  private static final JsonMapper<Show.Pojo> SHOW_POJO_MAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  /**
   * Returns null for a value that is not an object. An array is skipped to its end so the outer
   * parser stays in step.
   */
  @Override
  public RecommendFriend.PojoV2 parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.PojoV2 _result = new RecommendFriend.PojoV2();
    // A parser that has not been advanced has no current token yet, so it is moved to the first
    // one. When called on a nested value, it is already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name and then on its value, so parseField always starts on the
    // value token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_result, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as one under a key this mapper
      // ignores, like reason. After a value that was read to its end token, nothing moves.
      jsonParser.skipChildren();
    }
    return _result;
  }

  /**
   * Each key overwrites the field, so a repeated key keeps its last value. String fields take null
   * for a JSON null and the text of numbers and booleans.
   */
  @Override
  public void parseField(RecommendFriend.PojoV2 instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // Only an object becomes a map; any other value sets adInfo to null. Inside the map, a JSON
      // null value is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key0 = jsonParser.getText();
          jsonParser.nextToken();
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key0, null);
          } else {
            map1.put(key0, jsonParser.getValueAsString(null));
          }
        }
        instance.adInfo = map1;
      } else {
        instance.adInfo = null;
      }
    } else if ("avatar_70".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString(null);
    } else if ("checked".equals(fieldName)) {
      instance.checked = jsonParser.getValueAsString(null);
    } else if ("close_report".equals(fieldName)) {
      instance.closeReport = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.followStatus = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A value that cannot be read as a long gives 0; a numeric string such as "7" gives 7.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // Each element is parsed by the Show.Pojo mapper from its first token, and whatever it
      // returns is added as is. An empty array gives an empty list rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> list0 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list0.add(SHOW_POJO_MAPPER.parse(jsonParser));
        }
        instance.pics = list0;
      } else {
        instance.pics = null;
      }
    } else if ("relation".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<RecommendFriend.PojoV2.RelationPojo>> map2 = new HashMap<String, List<RecommendFriend.PojoV2.RelationPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          // Keys of the relation object map to lists. A null, or any value that is not an array,
          // becomes a null entry, so the key stays present; an object is skipped over first.
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map2.put(key1, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<RecommendFriend.PojoV2.RelationPojo> value1 = new ArrayList<RecommendFriend.PojoV2.RelationPojo>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              value1.add(RELATION_POJO_MAPPER.parse(jsonParser));
            }
            map2.put(key1, value1);
          } else {
            jsonParser.skipChildren();
            map2.put(key1, null);
          }
        }
        instance.relationMap = map2;
      } else {
        instance.relationMap = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("footer_str".equals(fieldName)) {
      instance.txtFooter = jsonParser.getValueAsString(null);
    } else if ("footer_str_action".equals(fieldName)) {
      instance.txtFooterAction = jsonParser.getValueAsString(null);
    } else if ("ftype".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // The nested mapper returns null for a value that is not an object.
      instance.verifyInfoPojo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are emitted, for a caller that opens and
   * closes the object itself.
   */
  @Override
  public void serialize(RecommendFriend.PojoV2 object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lslocal0 = object.adInfo;
    // When the map is null, no ad_info key is written. Null entry values become JSON null.
    if (lslocal0 != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lslocal0.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    String lslocal1 = object.avatar;
    if (lslocal1 != null) {
      jsonGenerator.writeStringField("avatar_70", lslocal1);
    }
    String lslocal2 = object.cardType;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("card_type", lslocal2);
    }
    String lslocal3 = object.chatLimit;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("chat_limit", lslocal3);
    }
    String lslocal4 = object.checked;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("checked", lslocal4);
    }
    String lslocal5 = object.closeReport;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("close_report", lslocal5);
    }
    String lslocal6 = object.description;
    if (lslocal6 != null) {
      jsonGenerator.writeStringField("description", lslocal6);
    }
    String lslocal7 = object.followStatus;
    if (lslocal7 != null) {
      jsonGenerator.writeStringField("follow", lslocal7);
    }
    String lslocal8 = object.gender;
    if (lslocal8 != null) {
      jsonGenerator.writeStringField("gender", lslocal8);
    }
    // id and is_advert are primitives, so they are always written, as 0 when unset.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    String lslocal9 = object.location;
    if (lslocal9 != null) {
      jsonGenerator.writeStringField("location", lslocal9);
    }
    String lslocal10 = object.name;
    if (lslocal10 != null) {
      jsonGenerator.writeStringField("name", lslocal10);
    }
    String lslocal11 = object.originAvatar;
    if (lslocal11 != null) {
      jsonGenerator.writeStringField("avatar_origin", lslocal11);
    }
    List<Show.Pojo> lslocal12 = object.pics;
    if (lslocal12 != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (Show.Pojo value2 : lslocal12) {
        // Null elements are skipped rather than written as null, so the array can come out shorter
        // than the list.
        if (value2 != null) {
          SHOW_POJO_MAPPER.serialize(value2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Map<String, List<RecommendFriend.PojoV2.RelationPojo>> lslocal13 = object.relationMap;
    if (lslocal13 != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<RecommendFriend.PojoV2.RelationPojo>> entry : lslocal13.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A null list keeps its key and is written as JSON null. Null items inside a list are
        // dropped.
        if (entry.getValue() != null) {
          List<RecommendFriend.PojoV2.RelationPojo> value = entry.getValue();
          if (value != null) {
            jsonGenerator.writeStartArray();
            for (RecommendFriend.PojoV2.RelationPojo value2 : value) {
              if (value2 != null) {
                RELATION_POJO_MAPPER.serialize(value2, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    String lslocal14 = object.tips;
    if (lslocal14 != null) {
      jsonGenerator.writeStringField("tips", lslocal14);
    }
    // Written only when not null. PojoV2 gives these strings no default, so a card whose JSON
    // lacked them writes nothing here.
    String lslocal15 = object.txtFooter;
    if (lslocal15 != null) {
      jsonGenerator.writeStringField("footer_str", lslocal15);
    }
    String lslocal16 = object.txtFooterAction;
    if (lslocal16 != null) {
      jsonGenerator.writeStringField("footer_str_action", lslocal16);
    }
    String lslocal17 = object.type;
    if (lslocal17 != null) {
      jsonGenerator.writeStringField("ftype", lslocal17);
    }

    String lslocal18 = object.userType;
    if (lslocal18 != null) {
      jsonGenerator.writeStringField("user_type", lslocal18);
    }
    String lslocal19 = object.verified;
    if (lslocal19 != null) {
      jsonGenerator.writeStringField("is_verified", lslocal19);
    }
    String lslocal20 = object.verifiedReason;
    if (lslocal20 != null) {
      jsonGenerator.writeStringField("verified_reason", lslocal20);
    }
    // When verifyInfoPojo is null the key is omitted; otherwise it is written as a full nested
    // object.
    if (object.verifyInfoPojo != null) {
      jsonGenerator.writeFieldName("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfoPojo, jsonGenerator, true);
    }

    String lslocal21 = object.vipMedal;
    if (lslocal21 != null) {
      jsonGenerator.writeStringField("vip_medal", lslocal21);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
