/*
 * Maps the share block between JSON and RedPacketData.Share. The keys wechat_contact and
 * wechat_moment each hold an object, and one ShareInfo mapper held in a static field reads and
 * writes both. parseField fills wechatContract and wechatMoment and ignores other keys. serialize
 * writes each key only when its field is non-null, with a complete nested object under it. The
 * shareRequestMap field of Share is never read from or written to JSON here.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketData$Share$$JsonObjectMapper extends JsonMapper<RedPacketData.Share> {
  /**
   * One ShareInfo mapper serves both keys, since both fields have the same type.
   */
  private static final JsonMapper<RedPacketData.Share.ShareInfo> COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketData.Share.ShareInfo.class);

  @Override
  public RedPacketData.Share parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Share instance = new RedPacketData.Share();
    // Advances a fresh parser onto its first token so the object check below sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null produces null, which the caller stores as the field
    // value.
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
  public void parseField(RedPacketData.Share instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wechat_contact".equals(fieldName)) {
      // The nested parse leaves the parser on that object's closing token, so the skipChildren
      // call in parse has nothing left to skip.
      instance.wechatContract = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wechat_moment".equals(fieldName)) {
      instance.wechatMoment = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RedPacketData.Share object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.wechatContract != null) {
      jsonGenerator.writeFieldName("wechat_contact");
      // true makes the nested mapper open and close its own object after the field name just
      // written.
      COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO__JSONOBJECTMAPPER.serialize(object.wechatContract, jsonGenerator, true);
    }

    if (object.wechatMoment != null) {
      jsonGenerator.writeFieldName("wechat_moment");
      COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO__JSONOBJECTMAPPER.serialize(object.wechatMoment, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
