/*
 * Converts LuckyAwardData to and from JSON with LoganSquare, using a Jackson streaming parser and
 * generator. parse walks one JSON object and hands each field name to parseField. parseField fills
 * the two own fields and passes every other name to the BaseRespData mapper. serialize writes the
 * own fields and then lets the base mapper add its fields inside the same object. Award entries
 * and the rules value go through their own mappers, which are looked up once when this class
 * loads.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckyAwardData$$JsonObjectMapper extends JsonMapper<LuckyAwardData> {
  /**
   * These mappers are resolved from LoganSquare once, at class initialisation, and every call
   * shares them. The item mapper is what turns each array element into a ShowItem.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper=LoganSquare.mapperFor(BaseRespData.class); public static final JsonMapper<LuckyAwardData.ShowItem> showItemMapper=LoganSquare.mapperFor(LuckyAwardData.ShowItem.class);
  public static final JsonMapper<StringWithLan> stringWithLanMapper=LoganSquare.mapperFor(StringWithLan.class);
 

  @Override
  public LuckyAwardData parse(JsonParser jsonParser) throws IOException {
    LuckyAwardData instance=new LuckyAwardData();
    // A fresh parser sits before the first token, so it is advanced once. A parser that is already
    // on a token, as when it is called for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null. skipChildren
    // moves past an array or object so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // After parseField the parser may still sit on the start of a value nobody consumed, such as
      // an object under an unknown key, and skipChildren jumps to its end. It does nothing for
      // scalars or for values that a nested mapper already read up to their end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckyAwardData instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("lucky_gift_award_show".equals(fieldName)) {
        // Only a real array builds a list; null or any other value leaves luckyGiftAwardShow null
        // rather than empty. Elements that are not objects come back from the item mapper as null
        // and are still added, so [{...}, null] gives a list of two.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          java.util.ArrayList<LuckyAwardData.ShowItem> collection0=new java.util.ArrayList<LuckyAwardData.ShowItem>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            LuckyAwardData.ShowItem item=showItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.luckyGiftAwardShow=collection0;
        } else {
          instance.luckyGiftAwardShow=null;
        }
        
    
  } else if ("rules".equals(fieldName)) {
        instance.rules = stringWithLanMapper.parse(jsonParser);
    
  } else baseRespDataMapper.parseField(instance, fieldName, jsonParser);
}

  @Override
  public void serialize(LuckyAwardData object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when another mapper embeds these fields in its own object, so only
    // the outermost caller writes the braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    java.util.List<LuckyAwardData.ShowItem> lluckyGiftAwardShow=object.luckyGiftAwardShow;
    if (lluckyGiftAwardShow != null) {
      jsonGenerator.writeFieldName("lucky_gift_award_show");
      jsonGenerator.writeStartArray();
      for (LuckyAwardData.ShowItem element : lluckyGiftAwardShow) {
        // Null elements are skipped, so a list parsed from [{...}, null] is written back with one
        // element.
        if (element != null) {
          showItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.rules != null) {
      jsonGenerator.writeFieldName("rules");
      stringWithLanMapper.serialize(object.rules, jsonGenerator, true);
    }
    // Passing false makes the base mapper append its fields inside this object instead of opening
    // a nested one. For that reason the call has to come before writeEndObject.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
