/*
 * Converts LiveUpdateMsg to and from JSON. parse loops over the keys of one object, and parseField
 * routes each key to a field. Counters go through Jackson's numeric conversions, and comment
 * arrays and nested objects go through the mappers held in static fields. The red packet goes
 * through a TypeConverter fetched on first use. serialize writes the keys back, including every
 * numeric field even at its -1 default, but writes object and list fields only when they are not
 * null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.quaronia.live.live.gift.data.LiveGift;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.RedPacketParams;

public final class LiveUpdateMsg$$JsonObjectMapper extends JsonMapper<LiveUpdateMsg> {

  public static final JsonMapper<LiveComment> COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveComment.class);
  public static final JsonMapper<SystemNotice> SYSTEMNOTICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemNotice.class);
  public static final JsonMapper<AnonymousLiveComment> ANONYMOUSCOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnonymousLiveComment.class);
  public static final JsonMapper<LiveGift> LIVEGIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.class);
  /**
   * Cached converter that stays null until getRedEnvelopePacketConverter first runs, so reach it
   * through that method rather than directly.
   */
  public static TypeConverter<RedPacketParams> redEnvelopePacketConverter;

  /**
   * Looks the converter up on the first call and returns the cached one afterwards; both
   * parseField and serialize go through here.
   */
  public static final TypeConverter<RedPacketParams> getRedEnvelopePacketConverter() {
    if (redEnvelopePacketConverter == null) {
      redEnvelopePacketConverter = LoganSquare.typeConverterFor(RedPacketParams.class);
    }
    return redEnvelopePacketConverter;
  }

  @Override
  public LiveUpdateMsg parse(JsonParser jsonParser) throws IOException {
    LiveUpdateMsg instance = new LiveUpdateMsg();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, such as an unknown key
      // holding an object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveUpdateMsg instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("anonymous_comments".equals(fieldName)) {
      // Only an array fills the list; JSON null or any other value sets it to null, and [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AnonymousLiveComment> collection1 = new ArrayList<AnonymousLiveComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(ANONYMOUSCOMMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.anonymousComments = collection1;
      } else {
        instance.anonymousComments = null;
      }
    } else if ("audience_acc_num".equals(fieldName)) {
      // Keys absent from the JSON keep the initial values from LiveUpdateMsg, so audience_acc_num,
      // audience_num and like_num stay -1 while live_coin, live_virality, lid and nid stay 0.
      instance.audienceAccNum = jsonParser.getValueAsLong();
    } else if ("audience_num".equals(fieldName)) {
      instance.audienceNum = jsonParser.getValueAsLong();
    } else if ("live_coin".equals(fieldName)) {
      instance.liveCoin = jsonParser.getValueAsInt();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsLong();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("comments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveComment> collection1 = new ArrayList<LiveComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COMMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    } else if ("live_gift".equals(fieldName)) {
      instance.liveGift = LIVEGIFT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_virality".equals(fieldName)) {
      instance.liveVirality = jsonParser.getValueAsLong();
    } else if ("nid".equals(fieldName)) {
      instance.nid = jsonParser.getValueAsLong();
    } else if ("red_envelope_packet".equals(fieldName)) {
      // The converter receives the parser positioned on the value token and decides how to read
      // it.
      instance.redEnvelopePacket = getRedEnvelopePacketConverter().parse(jsonParser);
    } else if ("system_notice".equals(fieldName)) {
      instance.systemNotice = SYSTEMNOTICE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveUpdateMsg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AnonymousLiveComment> lanonymousComments = object.anonymousComments;
    if (lanonymousComments != null) {
      jsonGenerator.writeFieldName("anonymous_comments");
      jsonGenerator.writeStartArray();
      for (AnonymousLiveComment _item : lanonymousComments) {
        if (_item != null) {
          ANONYMOUSCOMMENT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when still -1 or 0, so a serialized message carries every counter.
    jsonGenerator.writeNumberField("audience_acc_num", object.audienceAccNum);
    jsonGenerator.writeNumberField("audience_num", object.audienceNum);
    jsonGenerator.writeNumberField("live_coin", object.liveCoin);
    jsonGenerator.writeNumberField("lid", object.lid);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    List<LiveComment> lcomments = object.comments;
    if (lcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (LiveComment _item : lcomments) {
        // Null entries are skipped in both comment lists, so the written array can be shorter than
        // the list.
        if (_item != null) {
          COMMENT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.liveGift != null) {
      jsonGenerator.writeFieldName("live_gift");
      LIVEGIFT__JSONOBJECTMAPPER.serialize(object.liveGift, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("live_virality", object.liveVirality);
    jsonGenerator.writeNumberField("nid", object.nid);
    if (object.redEnvelopePacket != null) {
      // The third argument asks the converter to write the field name itself, so no writeFieldName
      // call precedes it.
      getRedEnvelopePacketConverter().serialize(object.redEnvelopePacket, "red_envelope_packet", true, jsonGenerator);
    }
    if (object.systemNotice != null) {
      jsonGenerator.writeFieldName("system_notice");
      SYSTEMNOTICE__JSONOBJECTMAPPER.serialize(object.systemNotice, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
