/*
 * Maps one MixPkStatus.MixAnchorItem between JSON and its fields, including the nested user_info
 * object, a play array of PlayItem objects and a user_avatar array of strings. parseField
 * dispatches on the key. It uses the User.Pojo and PlayItem mappers for nested objects, reads the
 * string array inline and reads scalars with Jackson's lenient getValueAs calls; unknown keys are
 * dropped. serialize emits the same keys alphabetically, always writing the three long fields and
 * writing the rest only when non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MixPkStatus$MixAnchorItem$$JsonObjectMapper extends JsonMapper<MixPkStatus.MixAnchorItem> {
  /**
   * Looked up once when this class loads. Each one parses a single object, and playItemMapper is
   * called once per element of play.
   */
  public static final JsonMapper<User.Pojo> userInfoPojoMapper=LoganSquare.mapperFor(User.Pojo.class); public static final JsonMapper<PlayItem> playItemMapper=LoganSquare.mapperFor(PlayItem.class);
 

  @Override
  public MixPkStatus.MixAnchorItem parse(JsonParser jsonParser) throws IOException {
    MixPkStatus.MixAnchorItem instance=new MixPkStatus.MixAnchorItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // MixPkStatus adds this null to its list when an element of its list array is not an object.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MixPkStatus.MixAnchorItem instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("game_type".equals(fieldName)) {
        instance.gameType = jsonParser.getValueAsString(null);
    
  } else if ("id".equals(fieldName)) {
        // id, live_id and uid are read as long. A quoted "123" becomes 123, while null or text
        // that is not a number gives 0.
        instance.id = jsonParser.getValueAsLong();
    
  } else if ("link_pk_id".equals(fieldName)) {
        instance.linkPkId = jsonParser.getValueAsString(null);
    
  } else if ("live_id".equals(fieldName)) {
        instance.liveId = jsonParser.getValueAsLong();
    
  } else if ("pk_status".equals(fieldName)) {
        instance.pkStatus = jsonParser.getValueAsString(null);
    
  } else if ("pk_type".equals(fieldName)) {
        instance.pkType = jsonParser.getValueAsString(null);
    
  } else if ("play".equals(fieldName)) {
        // A non-array value, including null, leaves playItems null; an empty array gives an empty
        // list.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          java.util.ArrayList<PlayItem> collection0=new java.util.ArrayList<PlayItem>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            PlayItem item=playItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.playItems=collection0;
        } else {
          instance.playItems=null;
        }
        
    
  } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.getValueAsLong();
    
  } else if ("user_avatar".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          java.util.ArrayList<String> collection0=new java.util.ArrayList<String>();
          // Each element is read as text, so ["a.png", 7, null] becomes ["a.png", "7", null].
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            String item=jsonParser.getValueAsString(null);
            collection0.add(item);
          }
          instance.userAvatars=collection0;
        } else {
          instance.userAvatars=null;
        }
        
    
  } else if ("user_info".equals(fieldName)) {
        // A non-object user_info, such as null, yields null.
        instance.userInfo = userInfoPojoMapper.parse(jsonParser);
    
  }
}

  @Override
  public void serialize(MixPkStatus.MixAnchorItem object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    String lgameType=object.gameType;
    if (lgameType != null) {
      jsonGenerator.writeStringField("game_type", lgameType);
    }
    
      // Always written, so an item without id comes out with "id": 0.
      jsonGenerator.writeNumberField("id", object.id);
    
    String llinkPkId=object.linkPkId;
    if (llinkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", llinkPkId);
    }
    
      jsonGenerator.writeNumberField("live_id", object.liveId);
    
    String lpkStatus=object.pkStatus;
    if (lpkStatus != null) {
      jsonGenerator.writeStringField("pk_status", lpkStatus);
    }
    
    String lpkType=object.pkType;
    if (lpkType != null) {
      jsonGenerator.writeStringField("pk_type", lpkType);
    }
    
    java.util.List<PlayItem> lplayItems=object.playItems;
    if (lplayItems != null) {
      jsonGenerator.writeFieldName("play");
      jsonGenerator.writeStartArray();
      for (PlayItem element : lplayItems) {
        if (element != null) {
          playItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
      jsonGenerator.writeNumberField("uid", object.uid);
    
    java.util.List<String> luserAvatars=object.userAvatars;
    if (luserAvatars != null) {
      jsonGenerator.writeFieldName("user_avatar");
      jsonGenerator.writeStartArray();
      for (String element : luserAvatars) {
        // Null avatars are skipped, so the list read from ["a.png", 7, null] is written back as
        // ["a.png","7"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // user_info is written as a nested object with its own braces.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoPojoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
