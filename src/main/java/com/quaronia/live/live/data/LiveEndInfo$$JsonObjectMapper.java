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
 * Maps LiveEndInfo to and from JSON. A key missing from the input leaves its field at the Java
 * default: 0 for numbers, null for strings and topList.
 */
public final class LiveEndInfo$$JsonObjectMapper extends JsonMapper<LiveEndInfo> {
   /**
    * Resolved once when this class loads and shared by every parse and serialize call.
    */
   public static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);
   
   @Override
   public LiveEndInfo parse(JsonParser jsonParser) throws IOException {
      LiveEndInfo instance = new LiveEndInfo();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null rather than throwing, so callers must check the result. The
      // instance built above is discarded.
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
   
   /**
    * Keys are matched exactly and case-sensitively. A key with no branch here is ignored.
    */
   @Override
   public void parseField(LiveEndInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("audience_accum_num".equals(fieldName)) {
         instance.audienceAccumNum = jsonParser.G();
      } else if ("audience_num".equals(fieldName)) {
         instance.audienceNum = jsonParser.G();
      } else if ("audience_ol_top_num".equals(fieldName)) {
         instance.audienceOlTopNum = jsonParser.G();
      } else if ("comment_count".equals(fieldName)) {
         instance.commentCount = jsonParser.G();
      } else if ("end_time".equals(fieldName)) {
         instance.endTime = jsonParser.I();
      } else if ("follower_count_change".equals(fieldName)) {
         instance.followerCountChange = jsonParser.G();
      } else if ("like_num".equals(fieldName)) {
         instance.likeNum = jsonParser.G();
      } else if ("live_ncoin_income".equals(fieldName)) {
         instance.liveNcoinIncome = jsonParser.G();
      } else if ("show_playback_btn".equals(fieldName)) {
         instance.showPlaybackBtn = jsonParser.K(null);
      } else if ("status".equals(fieldName)) {
         instance.status = jsonParser.K(null);
      } else if ("ticket_income".equals(fieldName)) {
         instance.ticketIncome = jsonParser.K(null);
      } else if ("time_long".equals(fieldName)) {
         instance.timeLong = jsonParser.G();
      } else if ("top_list".equals(fieldName)) {
         // A non-array top_list, JSON null included, sets the list to null rather than to an empty
         // list.
         if (jsonParser.l() == JsonToken.START_ARRAY) {
            ArrayList<GiftBillItem> list = new ArrayList<>();
            while (jsonParser.M() != JsonToken.END_ARRAY) {
               GiftBillItem item = giftBillItemMapper.parse(jsonParser);
               list.add(item);
            }
            instance.topList = list;
         } else {
            instance.topList = null;
         }
      }
   }
   
   /**
    * Numeric fields are always written, zeros included. String fields are written only when
    * non-null, so a null string is absent from the output. Keys go out in alphabetical order, and
    * parsing does not depend on that order.
    */
   @Override
   public void serialize(LiveEndInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, these fields go into an object the caller has already opened.
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      jsonGenerator.C("audience_accum_num", object.audienceAccumNum);
      jsonGenerator.C("audience_num", object.audienceNum);
      jsonGenerator.C("audience_ol_top_num", object.audienceOlTopNum);
      jsonGenerator.C("comment_count", object.commentCount);
      jsonGenerator.E("end_time", object.endTime);
      jsonGenerator.C("follower_count_change", object.followerCountChange);
      jsonGenerator.C("like_num", object.likeNum);
      jsonGenerator.C("live_ncoin_income", object.liveNcoinIncome);
      if (object.showPlaybackBtn != null) {
         jsonGenerator.M("show_playback_btn", object.showPlaybackBtn);
      }
      if (object.status != null) {
         jsonGenerator.M("status", object.status);
      }
      if (object.ticketIncome != null) {
         jsonGenerator.M("ticket_income", object.ticketIncome);
      }
      jsonGenerator.C("time_long", object.timeLong);
      List<GiftBillItem> topList = object.topList;
      if (topList != null) {
         jsonGenerator.l("top_list");
         jsonGenerator.J();
         for (GiftBillItem item : topList) {
            // Null entries are skipped, so a serialize and parse round trip loses them.
            if (item != null) {
               giftBillItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.f();
      }
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
