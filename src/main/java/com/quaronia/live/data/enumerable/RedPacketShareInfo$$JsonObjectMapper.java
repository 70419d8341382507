/*
 * Reads and writes RedPacketShareInfo, whose wechat and wechat_moment keys each hold a
 * ShareRequest.Pojo handled by one mapper looked up from LoganSquare when the class loads. parse
 * accepts only an object and returns null for anything else, then loops key by key through
 * parseField, which ignores every key except these two. serialize writes each key as a nested
 * object only when its field is set. For {"wechat":{...}} the result has wechat filled and
 * wechat_moment null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketShareInfo$$JsonObjectMapper extends JsonMapper<RedPacketShareInfo> {
  private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);

  @Override
  public RedPacketShareInfo parse(JsonParser jsonParser) throws IOException {
    RedPacketShareInfo instance = new RedPacketShareInfo();
    // A parser with no current token has not started yet, so it is advanced once before the object
    // check.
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
      // Skips the whole value of any unrecognised key that is an object or array, so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("wechat".equals(fieldName)) {
      instance.wechat = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wechat_moment".equals(fieldName)) {
      // A non-object value, such as JSON null, leaves this field null because the Pojo mapper
      // returns null for it.
      instance.wechat_moment = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RedPacketShareInfo object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    // false lets a caller merge these fields into an object it is already writing.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.wechat != null) {
      jsonGenerator.writeFieldName("wechat");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.wechat, jsonGenerator, true);
    }

    if (object.wechat_moment != null) {
      jsonGenerator.writeFieldName("wechat_moment");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.wechat_moment, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
