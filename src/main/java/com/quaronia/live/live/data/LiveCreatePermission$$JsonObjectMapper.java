/*
 * Converts LiveCreatePermission to and from JSON. Three keys are read as strings, and the
 * live_apply object is handed to the LiveApplyBean mapper kept in the static field. parse walks
 * the object key by key through parseField, and serialize writes the non-null fields in a fixed
 * order, optionally wrapped in braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCreatePermission$$JsonObjectMapper extends JsonMapper<LiveCreatePermission> {
  private static final JsonMapper<LiveCreatePermission.LiveApplyBean> com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCreatePermission.LiveApplyBean.class);

  /**
   * Returns null without reading any fields when the current value is not an object; otherwise it
   * leaves the parser on the closing END_OBJECT.
   */
  @Override
  public final LiveCreatePermission parse(JsonParser jsonParser) throws IOException {
    LiveCreatePermission instance = new LiveCreatePermission();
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
      // Skips any nested structure left by an ignored key, so the loop's next token is a key or
      // END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveCreatePermission instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys do nothing here. Numbers and booleans are stored as their text, which matters
    // to isAuth: a JSON true becomes "true", not "yes", so isAuth returns false.
    if ("auth".equals(fieldName)) {
      instance.auth = jsonParser.getValueAsString((String) null);
    } else if ("last_live_pic".equals(fieldName)) {
      instance.lastLivePic = jsonParser.getValueAsString((String) null);
    } else if ("live_apply".equals(fieldName)) {
      // JSON null or any non-object under live_apply makes liveApply null.
      instance.liveApply = com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_realname_auth".equals(fieldName)) {
      instance.realnameAuth = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveCreatePermission object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.auth != null) {
      jsonGenerator.writeStringField("auth", object.auth);
    }
    if (object.lastLivePic != null) {
      jsonGenerator.writeStringField("last_live_pic", object.lastLivePic);
    }
    if (object.liveApply != null) {
      jsonGenerator.writeFieldName("live_apply");
      com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER.serialize(object.liveApply, jsonGenerator, true);
    }
    if (object.realnameAuth != null) {
      jsonGenerator.writeStringField("is_realname_auth", object.realnameAuth);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
