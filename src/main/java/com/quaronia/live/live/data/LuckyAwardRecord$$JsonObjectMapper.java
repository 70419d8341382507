/*
 * Converts a LuckyAwardRecord page to and from JSON: a list of per-user award items plus the
 * nextkey string, with the remaining fields handled by the BaseRespData mapper. parseField
 * recognises lucky_gift_user_award and nextkey and sends every other key to the base mapper, so
 * base fields can appear anywhere in the object. serialize writes the two own fields first and
 * then the base fields inside the same braces. Each list element is parsed and written by the item
 * mapper, which is resolved when the class loads.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckyAwardRecord$$JsonObjectMapper extends JsonMapper<LuckyAwardRecord> {
  /**
   * giftUserAwardItemMapper handles one element at a time; the loop in parseField owns the
   * surrounding array tokens.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper=LoganSquare.mapperFor(BaseRespData.class); public static final JsonMapper<LuckyAwardRecord.LuckyGiftUserAwardItem> giftUserAwardItemMapper=LoganSquare.mapperFor(LuckyAwardRecord.LuckyGiftUserAwardItem.class);
 

  @Override
  public LuckyAwardRecord parse(JsonParser jsonParser) throws IOException {
    LuckyAwardRecord instance=new LuckyAwardRecord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(LuckyAwardRecord instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("lucky_gift_user_award".equals(fieldName)) {
        // An empty array gives an empty list, while null or a non-array value leaves the list
        // null, so callers must tell these two cases apart.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          java.util.ArrayList<LuckyAwardRecord.LuckyGiftUserAwardItem> collection0=new java.util.ArrayList<LuckyAwardRecord.LuckyGiftUserAwardItem>();
          // Each nextToken moves onto the next element's first token. The item mapper then reads
          // up to that element's END_OBJECT, so the next iteration lands on the following element
          // or on END_ARRAY.
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LuckyAwardRecord.LuckyGiftUserAwardItem item=giftUserAwardItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.luckyGiftUserAward=collection0;
        } else {
          instance.luckyGiftUserAward=null;
        }
        
    
  } else if ("nextkey".equals(fieldName)) {
        // A numeric nextkey such as 20 is stored as the text "20"; JSON null leaves the field
        // null.
        instance.nextKey = jsonParser.getValueAsString(null);
    
  } else baseRespDataMapper.parseField(instance, fieldName, jsonParser);
}

  @Override
  public void serialize(LuckyAwardRecord object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    java.util.List<LuckyAwardRecord.LuckyGiftUserAwardItem> lluckyGiftUserAward=object.luckyGiftUserAward;
    if (lluckyGiftUserAward != null) {
      jsonGenerator.writeFieldName("lucky_gift_user_award");
      jsonGenerator.writeStartArray();
      for (LuckyAwardRecord.LuckyGiftUserAwardItem element : lluckyGiftUserAward) {
        // Null items are dropped on output rather than written as JSON null.
        if (element != null) {
          giftUserAwardItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    String lnextKey=object.nextKey;
    if (lnextKey != null) {
      jsonGenerator.writeStringField("nextkey", lnextKey);
    }
    // Base fields follow nextkey in the output, and false keeps them inside this object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
