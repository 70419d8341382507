/*
 * Reads and writes LiveEndInfo as JSON through Jackson's streaming parser and generator. parse
 * walks one object key by key and hands each value to parseField, which fills the matching public
 * field and leaves unknown keys alone. The array under top_list is built element by element
 * through the shared GiftBillItem mapper. serialize always writes the numeric fields, but writes
 * the strings and the list only when they are non-null, so a round trip drops null strings instead
 * of writing JSON null.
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

public final class LiveEndInfo$$JsonObjectMapper extends JsonMapper<LiveEndInfo> {
   /**
    * Looked up once when the class loads and reused for every top_list element, both when reading
    * and when writing.
    */
   public static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);
   
   @Override
   public LiveEndInfo parse(JsonParser jsonParser) throws IOException {
      LiveEndInfo instance = new LiveEndInfo();
      // A fresh parser has no current token yet, so one step moves it onto the first token; this
      // lets the mapper start either at the beginning of input or partway through a stream on a
      // nested value.
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
      // Any value other than an object, such as JSON null or a number, is skipped (together with
      // its children if it is an array) and yields null instead of an empty instance.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.getCurrentName();
         // Moves from the key to its value, so parseField always sees the value token.
         jsonParser.nextToken();
         parseField(instance, fieldName, jsonParser);
         // Skips a nested object or array that parseField did not read, such as an unknown key
         // holding an object, so the loop resumes at the next key; after a value that parseField
         // consumed, the parser sits on a scalar or closing token and this call does nothing.
         jsonParser.skipChildren();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveEndInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("audience_accum_num".equals(fieldName)) {
         // getValueAsInt coerces instead of failing: JSON null or a non-numeric value gives 0, and
         // a numeric string such as "12" becomes 12.
         instance.audienceAccumNum = jsonParser.getValueAsInt();
      } else if ("audience_num".equals(fieldName)) {
         instance.audienceNum = jsonParser.getValueAsInt();
      } else if ("audience_ol_top_num".equals(fieldName)) {
         instance.audienceOlTopNum = jsonParser.getValueAsInt();
      } else if ("comment_count".equals(fieldName)) {
         instance.commentCount = jsonParser.getValueAsInt();
      } else if ("end_time".equals(fieldName)) {
         // end_time is the only long here; every other counter is read as an int.
         instance.endTime = jsonParser.getValueAsLong();
      } else if ("follower_count_change".equals(fieldName)) {
         instance.followerCountChange = jsonParser.getValueAsInt();
      } else if ("like_num".equals(fieldName)) {
         instance.likeNum = jsonParser.getValueAsInt();
      } else if ("live_ncoin_income".equals(fieldName)) {
         instance.liveNcoinIncome = jsonParser.getValueAsInt();
      } else if ("show_playback_btn".equals(fieldName)) {
         // Strings are read with a null default, so JSON null, an object or an array stores null,
         // while a number such as 300 is stored as the text "300".
         instance.showPlaybackBtn = jsonParser.getValueAsString(null);
      } else if ("status".equals(fieldName)) {
         instance.status = jsonParser.getValueAsString(null);
      } else if ("ticket_income".equals(fieldName)) {
         instance.ticketIncome = jsonParser.getValueAsString(null);
      } else if ("time_long".equals(fieldName)) {
         instance.timeLong = jsonParser.getValueAsInt();
      } else if ("top_list".equals(fieldName)) {
         // Only an actual array fills topList; any other value, null included, sets it to null.
         if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<GiftBillItem> list = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
               // An element that is not an object parses to null and is still added, so the list
               // can hold null entries.
               GiftBillItem item = giftBillItemMapper.parse(jsonParser);
               list.add(item);
            }
            instance.topList = list;
         } else {
            instance.topList = null;
         }
      }
   }
   
   @Override
   public void serialize(LiveEndInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      // Passing false lets a caller write these fields into an object it has already opened.
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      jsonGenerator.writeNumberField("audience_accum_num", object.audienceAccumNum);
      jsonGenerator.writeNumberField("audience_num", object.audienceNum);
      jsonGenerator.writeNumberField("audience_ol_top_num", object.audienceOlTopNum);
      jsonGenerator.writeNumberField("comment_count", object.commentCount);
      jsonGenerator.writeNumberField("end_time", object.endTime);
      jsonGenerator.writeNumberField("follower_count_change", object.followerCountChange);
      jsonGenerator.writeNumberField("like_num", object.likeNum);
      jsonGenerator.writeNumberField("live_ncoin_income", object.liveNcoinIncome);
      // A null string is left out rather than written as JSON null, so parsing the output leaves
      // that field null anyway.
      if (object.showPlaybackBtn != null) {
         jsonGenerator.writeStringField("show_playback_btn", object.showPlaybackBtn);
      }
      if (object.status != null) {
         jsonGenerator.writeStringField("status", object.status);
      }
      if (object.ticketIncome != null) {
         jsonGenerator.writeStringField("ticket_income", object.ticketIncome);
      }
      jsonGenerator.writeNumberField("time_long", object.timeLong);
      List<GiftBillItem> topList = object.topList;
      if (topList != null) {
         jsonGenerator.writeFieldName("top_list");
         jsonGenerator.writeStartArray();
         for (GiftBillItem item : topList) {
            // Null entries are dropped, so a list of three items with one null is written as an
            // array of two.
            if (item != null) {
               giftBillItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.writeEndArray();
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
