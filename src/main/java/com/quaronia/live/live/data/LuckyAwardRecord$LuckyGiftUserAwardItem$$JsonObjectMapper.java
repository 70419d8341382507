/*
 * Maps one LuckyAwardRecord.LuckyGiftUserAwardItem to and from a flat JSON object. parse steps
 * through the object's fields and hands each one to parseField. parseField matches the key against
 * a fixed set of names and converts the value with Jackson's lenient getValueAs methods; keys
 * outside that set are ignored. serialize writes the same keys back in alphabetical order of key:
 * every numeric field, and each string field that is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckyAwardRecord$LuckyGiftUserAwardItem$$JsonObjectMapper extends JsonMapper<LuckyAwardRecord.LuckyGiftUserAwardItem> {
 

  @Override
  public LuckyAwardRecord.LuckyGiftUserAwardItem parse(JsonParser jsonParser) throws IOException {
    LuckyAwardRecord.LuckyGiftUserAwardItem instance=new LuckyAwardRecord.LuckyGiftUserAwardItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null element gives a null item, which the record's list keeps.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // This is needed for ignored keys whose value is an object or array. Without it, the loop
      // would read that value's inner tokens as field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckyAwardRecord.LuckyGiftUserAwardItem instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("add_time".equals(fieldName)) {
        // Any scalar becomes text, so a numeric timestamp 1700000000 is stored as "1700000000";
        // null leaves the field null.
        instance.addTime = jsonParser.getValueAsString(null);
    
  } else if ("get".equals(fieldName)) {
        instance.get = jsonParser.getValueAsString(null);
    
  } else if ("get_nice_coin".equals(fieldName)) {
        // Lenient int read: "25" gives 25 and 2.7 gives 2, while null or non-numeric text gives 0.
        instance.getNiceCoin = jsonParser.getValueAsInt();
    
  } else if ("gift_id".equals(fieldName)) {
        instance.giftId = jsonParser.getValueAsInt();
    
  } else if ("gift_url".equals(fieldName)) {
        instance.giftUrl = jsonParser.getValueAsString(null);
    
  } else if ("id".equals(fieldName)) {
        instance.id = jsonParser.getValueAsInt();
    
  } else if ("lid".equals(fieldName)) {
        // lid is the only field in this item read as a long.
        instance.lid = jsonParser.getValueAsLong();
    
  } else if ("lid_user_name".equals(fieldName)) {
        instance.lidUserName = jsonParser.getValueAsString(null);
    
  } else if ("ratio".equals(fieldName)) {
        instance.ratio = jsonParser.getValueAsInt();
    
  } else if ("send".equals(fieldName)) {
        instance.send = jsonParser.getValueAsString(null);
    
  } else if ("text".equals(fieldName)) {
        instance.text = jsonParser.getValueAsString(null);
    
  } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.getValueAsInt();
    
  }
}

  @Override
  public void serialize(LuckyAwardRecord.LuckyGiftUserAwardItem object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Strings are guarded because passing null to writeStringField would write an explicit JSON
    // null. Skipping it keeps the key out of the output instead.
    String lAddTime=object.addTime;
    if (lAddTime != null) {
      jsonGenerator.writeStringField("add_time", lAddTime);
    }
    
    String lGet=object.get;
    if (lGet != null) {
      jsonGenerator.writeStringField("get", lGet);
    }
    
      // Numbers are always written, so an item read without gift_id comes back out with gift_id 0.
      jsonGenerator.writeNumberField("get_nice_coin", object.getNiceCoin);
    
      jsonGenerator.writeNumberField("gift_id", object.giftId);
    
    String lGiftUrl=object.giftUrl;
    if (lGiftUrl != null) {
      jsonGenerator.writeStringField("gift_url", lGiftUrl);
    }
    
      jsonGenerator.writeNumberField("id", object.id);
    
      jsonGenerator.writeNumberField("lid", object.lid);
    
    String lLidUserName=object.lidUserName;
    if (lLidUserName != null) {
      jsonGenerator.writeStringField("lid_user_name", lLidUserName);
    }
    
      jsonGenerator.writeNumberField("ratio", object.ratio);
    
    String lSend=object.send;
    if (lSend != null) {
      jsonGenerator.writeStringField("send", lSend);
    }
    
    String ltext=object.text;
    if (ltext != null) {
      jsonGenerator.writeStringField("text", ltext);
    }
    
      jsonGenerator.writeNumberField("uid", object.uid);
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
