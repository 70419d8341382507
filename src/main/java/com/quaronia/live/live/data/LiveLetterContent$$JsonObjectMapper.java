/*
 * Reads and writes LiveLetterContent, whose only key is list, an array of letter items. parseField
 * builds a new ArrayList one element at a time through the LiveLetterItem mapper. serialize writes
 * the array back through the same mapper and skips null entries.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveLetterContent$$JsonObjectMapper extends JsonMapper<LiveLetterContent> {
   /**
    * One shared instance is used for every element, both when reading and when writing.
    */
   public static final JsonMapper<LiveLetterContent.LiveLetterItem> letterItemMapper = LoganSquare.mapperFor(LiveLetterContent.LiveLetterItem.class);
   
   @Override
   public LiveLetterContent parse(JsonParser jsonParser) throws IOException {
      LiveLetterContent instance = new LiveLetterContent();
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
   public void parseField(LiveLetterContent instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("list".equals(fieldName)) {
         // Only an array sets the list; JSON null or any other value sets it to null, so callers
         // must check for null as well as for an empty list.
         if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<LiveLetterContent.LiveLetterItem> list = new ArrayList<>();
            // Each nextToken puts the parser on the next element's first token; the item mapper
            // then consumes the whole element and ends on its END_OBJECT, so the following call
            // moves on to the next element or to END_ARRAY.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
               LiveLetterContent.LiveLetterItem item = letterItemMapper.parse(jsonParser);
               list.add(item);
            }
            instance.list = list;
         } else {
            instance.list = null;
         }
      }
   }
   
   @Override
   public void serialize(LiveLetterContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      List<LiveLetterContent.LiveLetterItem> list = object.list;
      // A null list writes no key at all, while an empty list writes "list":[].
      if (list != null) {
         jsonGenerator.writeFieldName("list");
         jsonGenerator.writeStartArray();
         for (LiveLetterContent.LiveLetterItem item : list) {
            if (item != null) {
               letterItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.writeEndArray();
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
