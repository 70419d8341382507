/*
 * Reads and writes LiveLinkIngItem as JSON through LoganSquare's Jackson-based mapper API. parse
 * checks for an opening brace, then loops over the fields and lets parseField copy each known key
 * onto the instance. The nested user_info object goes to the LiveLinkUser mapper, and unknown keys
 * are ignored. serialize mirrors this: it writes the string fields only when they are non-null but
 * always writes the integer field.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkIngItem$$JsonObjectMapper extends JsonMapper<LiveLinkIngItem> {
  public static final JsonMapper<LiveLinkUser> COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveLinkUser.class);

  @Override
  public LiveLinkIngItem parse(JsonParser jsonParser) throws IOException {
    LiveLinkIngItem instance = new LiveLinkIngItem();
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
      // Skips any object or array left unread, which covers unrecognised keys because parseField
      // here has no fallback branch.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLinkIngItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_mic_id".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for an object or array value, so a
      // field of the wrong type leaves the string null.
      instance.linkMicId = jsonParser.getValueAsString(null);
    } else if ("live_id".equals(fieldName)) {
      instance.liveId = jsonParser.getValueAsString(null);
    } else if ("mic_ing_second".equals(fieldName)) {
      // getValueAsInt converts numeric strings and returns 0 for values it cannot convert; for
      // example "45" gives 45, while a missing key leaves the default 0.
      instance.micIngSecond = jsonParser.getValueAsInt();
    } else if ("mic_status".equals(fieldName)) {
      instance.micStatus = jsonParser.getValueAsString(null);
    } else if ("mic_type".equals(fieldName)) {
      instance.micType = jsonParser.getValueAsString(null);
    } else if ("goto_right_live_url".equals(fieldName)) {
      instance.gotoRightLiveUrl = jsonParser.getValueAsString(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // The user mapper returns null when the value is not an object, so "user_info": null leaves
      // the field null.
      instance.userInfo = COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveLinkIngItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.linkMicId != null) {
      jsonGenerator.writeStringField("link_mic_id", object.linkMicId);
    }
    if (object.liveId != null) {
      jsonGenerator.writeStringField("live_id", object.liveId);
    }
    // The int field has no null state, so it is always written; an item that was never set emits
    // mic_ing_second as 0.
    jsonGenerator.writeNumberField("mic_ing_second", object.micIngSecond);
    if (object.micStatus != null) {
      jsonGenerator.writeStringField("mic_status", object.micStatus);
    }
    if (object.micType != null) {
      jsonGenerator.writeStringField("mic_type", object.micType);
    }
    if (object.gotoRightLiveUrl != null) {
      jsonGenerator.writeStringField("goto_right_live_url", object.gotoRightLiveUrl);
    }
    if (object.role != null) {
      jsonGenerator.writeStringField("role", object.role);
    }
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
