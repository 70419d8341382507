package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the list of letter items. Keys other than list are ignored.
 */
public final class LiveLetterContent$$JsonObjectMapper extends JsonMapper<LiveLetterContent> {
   public static final JsonMapper<LiveLetterContent.LiveLetterItem> letterItemMapper = LoganSquare.mapperFor(LiveLetterContent.LiveLetterItem.class);
   
   @Override
   public LiveLetterContent parse(JsonParser jsonParser) throws IOException {
      LiveLetterContent instance = new LiveLetterContent();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      if (jsonParser.l() != JsonToken.START_OBJECT) {
         jsonParser.N();
         return null;
      }
      while (jsonParser.M() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.g();
         jsonParser.M();
         parseField(instance, fieldName, jsonParser);
         jsonParser.N();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveLetterContent instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("list".equals(fieldName)) {
         // A non-array list value sets list to null, not to an empty list.
         if (jsonParser.l() == JsonToken.START_ARRAY) {
            ArrayList<LiveLetterContent.LiveLetterItem> list = new ArrayList<>();
            // The item mapper returns null for a non-object element, and that null is still added.
            // The list can therefore hold null entries.
            while (jsonParser.M() != JsonToken.END_ARRAY) {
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
         jsonGenerator.K();
      }
      List<LiveLetterContent.LiveLetterItem> list = object.list;
      if (list != null) {
         jsonGenerator.l("list");
         jsonGenerator.J();
         for (LiveLetterContent.LiveLetterItem item : list) {
            // Null entries are dropped on output, so the written array can be shorter than the
            // list.
            if (item != null) {
               letterItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.f();
      }
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
