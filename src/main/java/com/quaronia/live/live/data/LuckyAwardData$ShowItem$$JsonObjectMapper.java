/*
 * Reads and writes one LuckyAwardData.ShowItem as a flat JSON object of scalar fields. parse loops
 * over the object's fields, and parseField copies each known key into the matching public field
 * while ignoring keys it does not know. serialize writes the fields back under the same keys, in
 * alphabetical order of key. No other mapper is involved, so nested values under unknown keys are
 * simply skipped.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckyAwardData$ShowItem$$JsonObjectMapper extends JsonMapper<LuckyAwardData.ShowItem> {
 

  @Override
  public LuckyAwardData.ShowItem parse(JsonParser jsonParser) throws IOException {
    LuckyAwardData.ShowItem instance=new LuckyAwardData.ShowItem();
    // When the LuckyAwardData array loop calls this, the parser already rests on START_OBJECT, so
    // this advance only happens for a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example null in the award array, returns null to the caller, which
    // adds it to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // Skips nested objects or arrays under keys that parseField ignored; without it, their inner
      // tokens would be read as field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckyAwardData.ShowItem instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("add_time".equals(fieldName)) {
        // getValueAsString(null) gives the text of any scalar, so the number 1700000000 arrives as
        // the string "1700000000". A JSON null, an object or an array leaves the field null.
        instance.addTime = jsonParser.getValueAsString(null);
    
  } else if ("avatar".equals(fieldName)) {
        instance.avatar = jsonParser.getValueAsString(null);
    
  } else if ("get".equals(fieldName)) {
        instance.get = jsonParser.getValueAsString(null);
    
  } else if ("get_nice_coin".equals(fieldName)) {
        // getValueAsInt converts where it can: "12" becomes 12, 3.9 becomes 3 and true becomes 1.
        // Null or unparsable text gives 0, which cannot be told apart from a real zero.
        instance.getNiceCoin = jsonParser.getValueAsInt();
    
  } else if ("gift_id".equals(fieldName)) {
        instance.giftId = jsonParser.getValueAsInt();
    
  } else if ("gift_url".equals(fieldName)) {
        instance.giftUrl = jsonParser.getValueAsString(null);
    
  } else if ("id".equals(fieldName)) {
        instance.id = jsonParser.getValueAsInt();
    
  } else if ("lid".equals(fieldName)) {
        // lid is the only field here read as a long.
        instance.lid = jsonParser.getValueAsLong();
    
  } else if ("name".equals(fieldName)) {
        instance.name = jsonParser.getValueAsString(null);
    
  } else if ("ratio".equals(fieldName)) {
        instance.ratio = jsonParser.getValueAsInt();
    
  } else if ("send".equals(fieldName)) {
        instance.send = jsonParser.getValueAsString(null);
    
  } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.getValueAsInt();
    
  }
}

  @Override
  public void serialize(LuckyAwardData.ShowItem object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // String fields are written only when they are non-null, so a missing key stays missing after
    // a round trip.
    String lAddTime=object.addTime;
    if (lAddTime != null) {
      jsonGenerator.writeStringField("add_time", lAddTime);
    }
    
    String lAvatar=object.avatar;
    if (lAvatar != null) {
      jsonGenerator.writeStringField("avatar", lAvatar);
    }
    
    String lGet=object.get;
    if (lGet != null) {
      jsonGenerator.writeStringField("get", lGet);
    }
    
      // Primitive int and long fields have no absent state and are always written. An item parsed
      // without get_nice_coin is written back with get_nice_coin 0.
      jsonGenerator.writeNumberField("get_nice_coin", object.getNiceCoin);
    
      jsonGenerator.writeNumberField("gift_id", object.giftId);
    
    String lGiftUrl=object.giftUrl;
    if (lGiftUrl != null) {
      jsonGenerator.writeStringField("gift_url", lGiftUrl);
    }
    
      jsonGenerator.writeNumberField("id", object.id);
    
      jsonGenerator.writeNumberField("lid", object.lid);
    
    String lName=object.name;
    if (lName != null) {
      jsonGenerator.writeStringField("name", lName);
    }
    
      jsonGenerator.writeNumberField("ratio", object.ratio);
    
    String lSend=object.send;
    if (lSend != null) {
      jsonGenerator.writeStringField("send", lSend);
    }
    
      jsonGenerator.writeNumberField("uid", object.uid);
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
