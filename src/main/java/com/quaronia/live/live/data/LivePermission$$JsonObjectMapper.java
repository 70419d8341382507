/*
 * Maps the live permission payload between JSON and the model, with the nested live_apply object
 * handled by the LiveApplyBean mapper. parse accepts one object and fills both fields through
 * parseField. serialize writes each field only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LivePermission$$JsonObjectMapper extends JsonMapper<LivePermission> {
  /**
   * Looked up once when the class loads and reused for every nested parse and write.
   */
  public static final JsonMapper<LivePermission.LiveApplyBean> liveApplyMapper = LoganSquare.mapperFor(LivePermission.LiveApplyBean.class);

  @Override
  public LivePermission parse(JsonParser jsonParser)
      throws IOException {
    LivePermission instance = new LivePermission();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null, which the caller sees as a missing permission payload.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread, for example an object under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePermission instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("last_live_pic".equals(fieldName)) {
      instance.lastLivePic = jsonParser.getValueAsString(null);
    } else if ("live_apply".equals(fieldName)) {
      // The nested mapper starts on the value token. A non-object value such as null gives a null
      // liveApply.
      instance.liveApply = liveApplyMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LivePermission object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.lastLivePic != null) {
      jsonGenerator.writeStringField("last_live_pic", object.lastLivePic);
    }
    if (object.liveApply != null) {
      // The field name is written here and the nested mapper opens and closes its own braces,
      // because it is passed true.
      jsonGenerator.writeFieldName("live_apply");
      liveApplyMapper.serialize(object.liveApply, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
