/*
 * Reads and writes the JSON form of RecommendFriend.Pojo with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse checks that the input is an
 * object, then walks it one field at a time and hands each value to parseField, which matches the
 * key against fixed names and stores the value; unknown keys are ignored. Nested pics, relation
 * and verify_info values go to the PicPojo, RelationPojo and VerifyInfoPojo mappers held in static
 * fields, and the user_blockme or followme flag goes to the shared BooleanTypeConverter. serialize
 * writes the fields back in a fixed order and leaves out null references.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$Pojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo> {
  /**
   * One converter instance is reused by every call, both to read the user_blockme or followme
   * value and to write user_blockme.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  /**
   * The nested mappers are obtained from LoganSquare once, when this class is initialised, and are
   * shared by every parse and serialize call.
   */
  private static final JsonMapper<RecommendFriend.Pojo.VerifyInfoPojo> VERIFY_INFO_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.VerifyInfoPojo.class);

  private static final JsonMapper<RecommendFriend.Pojo.RelationPojo> RELATION_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.RelationPojo.class);

  private static final JsonMapper<RecommendFriend.Pojo.PicPojo> PIC_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.PicPojo.class);

  /**
   * Returns null, not an empty Pojo, when the current value is not an object. For a JSON null or a
   * number, skipChildren does nothing; an array is skipped to its end, so the caller's parser
   * stays in step.
   */
  @Override
  public RecommendFriend.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.Pojo _result = new RecommendFriend.Pojo();
    // A parser that has not been advanced has no current token, so it is moved to the first one.
    // For a nested value the token is already START_OBJECT and no step is taken.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a FIELD_NAME token and reads its name, then steps to the value, so
    // parseField always starts on the value token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_result, fieldName, jsonParser);
      // skipChildren jumps past an object or array value that parseField did not read, such as one
      // under an unknown key, so the next nextToken lands on the following field name. After a
      // scalar, or a value already read to its end token, nothing moves.
      jsonParser.skipChildren();
    }
    return _result;
  }

  /**
   * Each key overwrites the field, so a repeated key keeps its last value. getValueAsString(null)
   * gives null for a JSON null and the text of a number or boolean, e.g. "checked":true is stored
   * as "true".
   */
  @Override
  public void parseField(RecommendFriend.Pojo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // An object becomes a new HashMap. Any other value, including null, sets adInfo to null
      // rather than keeping an earlier map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        // The loop stops on the map's END_OBJECT, which the skipChildren in parse then leaves
        // alone.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key0 = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is kept as a key with a null value, so {"a":null} gives a map of size one.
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
      // getValueAsLong accepts a numeric string, so "42" gives 42, and returns 0 for anything it
      // cannot convert, such as "abc".
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_advert".equals(fieldName)) {
      // Same lenient rule as id: unconvertible values become 0, which isAd on RecommendFriend
      // treats as not an advert.
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("module_id".equals(fieldName)) {
      instance.moduleId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo.PicPojo> list0 = new ArrayList<RecommendFriend.Pojo.PicPojo>();
        // Each element is handed to PIC_POJO_MAPPER while the parser is on its first token. An
        // element that is not an object comes back as null and is added, so [{...}, null] yields a
        // two-element list. An empty array gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list0.add(PIC_POJO_MAPPER.parse(jsonParser));
        }
        instance.pics = list0;
      } else {
        instance.pics = null;
      }
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("relation".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<RecommendFriend.Pojo.RelationPojo>> map2 = new HashMap<String, List<RecommendFriend.Pojo.RelationPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          // Each relation value should be a list. A JSON null, or any value that is not an array,
          // is stored as a null entry, so the key stays present; an object is skipped over first
          // so the loop stays in step.
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map2.put(key1, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<RecommendFriend.Pojo.RelationPojo> value1 = new ArrayList<RecommendFriend.Pojo.RelationPojo>();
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
    } else if ("ftype".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("user_blockme".equals(fieldName) || "followme".equals(fieldName)) {
      instance.userBlockMe = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_status".equals(fieldName)) {
      instance.userStatus = jsonParser.getValueAsString(null);
    } else if ("user_type".equals(fieldName)) {
      instance.userType = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // The nested mapper returns null for a value that is not an object, which leaves
      // verifyInfoPojo null.
      instance.verifyInfoPojo = VERIFY_INFO_POJO_MAPPER.parse(jsonParser);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so a caller can place them inside
   * an object it has opened itself. Nested values are always written with their own braces.
   */
  @Override
  public void serialize(RecommendFriend.Pojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lslocal0 = object.adInfo;
    // A null map writes no ad_info key at all. Null entry values are written as JSON null, which
    // matches how parseField stores them.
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
    // Primitive fields are always written, so a Pojo whose id was never set still emits "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    String lslocal9 = object.location;
    if (lslocal9 != null) {
      jsonGenerator.writeStringField("location", lslocal9);
    }
    String lslocal10 = object.moduleId;
    if (lslocal10 != null) {
      jsonGenerator.writeStringField("module_id", lslocal10);
    }
    String lslocal11 = object.name;
    if (lslocal11 != null) {
      jsonGenerator.writeStringField("name", lslocal11);
    }
    String lslocal12 = object.originAvatar;
    if (lslocal12 != null) {
      jsonGenerator.writeStringField("avatar_origin", lslocal12);
    }
    List<RecommendFriend.Pojo.PicPojo> lslocal13 = object.pics;
    if (lslocal13 != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo.PicPojo value2 : lslocal13) {
        // Null list elements are dropped, so a list of a picture and a null is written as a
        // one-element array.
        if (value2 != null) {
          PIC_POJO_MAPPER.serialize(value2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocal14 = object.reason;
    if (lslocal14 != null) {
      jsonGenerator.writeStringField("reason", lslocal14);
    }
    Map<String, List<RecommendFriend.Pojo.RelationPojo>> lslocal15 = object.relationMap;
    if (lslocal15 != null) {
      jsonGenerator.writeFieldName("relation");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<RecommendFriend.Pojo.RelationPojo>> entry : lslocal15.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A null list keeps its key and is written as JSON null. Null RelationPojo items inside a
        // list are dropped.
        if (entry.getValue() != null) {
          List<RecommendFriend.Pojo.RelationPojo> value = entry.getValue();
          if (value != null) {
            jsonGenerator.writeStartArray();
            for (RecommendFriend.Pojo.RelationPojo value2 : value) {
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

    String lslocal16 = object.tips;
    if (lslocal16 != null) {
      jsonGenerator.writeStringField("tips", lslocal16);
    }
    String lslocal17 = object.type;
    if (lslocal17 != null) {
      jsonGenerator.writeStringField("ftype", lslocal17);
    }
    // The converter receives the field name and the value, so the followme input key is never
    // produced on output.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.userBlockMe, "user_blockme", true, jsonGenerator);
    String lslocal18 = object.userStatus;
    if (lslocal18 != null) {
      jsonGenerator.writeStringField("user_status", lslocal18);
    }
    String lslocal19 = object.userType;
    if (lslocal19 != null) {
      jsonGenerator.writeStringField("user_type", lslocal19);
    }
    String lslocal20 = object.verified;
    if (lslocal20 != null) {
      jsonGenerator.writeStringField("is_verified", lslocal20);
    }
    String lslocal21 = object.verifiedReason;
    if (lslocal21 != null) {
      jsonGenerator.writeStringField("verified_reason", lslocal21);
    }
    // When verifyInfoPojo is null the key is omitted; otherwise the nested mapper writes a
    // complete object.
    if (object.verifyInfoPojo != null) {
      jsonGenerator.writeFieldName("verify_info");
      VERIFY_INFO_POJO_MAPPER.serialize(object.verifyInfoPojo, jsonGenerator, true);
    }

    String lslocal22 = object.vipMedal;
    if (lslocal22 != null) {
      jsonGenerator.writeStringField("vip_medal", lslocal22);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
