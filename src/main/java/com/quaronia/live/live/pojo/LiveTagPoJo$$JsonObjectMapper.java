/*
 * Reads and writes LiveTagPoJo as JSON through Jackson's streaming parser and generator, mapping
 * each snake_case key to one public field. parse walks one object token by token and hands each
 * key and value pair to parseField, which matches the key and converts the value. serialize writes
 * the fields back in alphabetical key order. The only state is the LiveTagPoJo being filled or
 * written.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveTagPoJo$$JsonObjectMapper extends JsonMapper<LiveTagPoJo> {

  @Override
  public LiveTagPoJo parse(JsonParser jsonParser) throws IOException {
    LiveTagPoJo instance = new LiveTagPoJo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already placed on the object start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a null literal, is skipped whole and
    // yields null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren jumps over the rest of a nested object or array value, so
      // an unknown key with a structured value doesn't derail the loop. On scalar values it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTagPoJo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys fall through every branch and are ignored. String fields get null when the
    // value can't be read as text, as with an object value.
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("direct".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3, and yields 0 for null or
      // non-numeric values.
      instance.direct = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("new_live_gift_id".equals(fieldName)) {
      instance.newLiveGiftId = jsonParser.getValueAsString(null);
    } else if ("new_live_id".equals(fieldName)) {
      instance.newLiveId = jsonParser.getValueAsString(null);
    } else if ("new_live_lid".equals(fieldName)) {
      instance.newLiveLid = jsonParser.getValueAsString(null);
    } else if ("new_live_url".equals(fieldName)) {
      instance.newLiveUrl = jsonParser.getValueAsString(null);
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.getValueAsString(null);
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getValueAsString(null);
    } else if ("tid".equals(fieldName)) {
      instance.tid = jsonParser.getValueAsString(null);
    } else if ("txt_color".equals(fieldName)) {
      instance.txtColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LiveTagPoJo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, so reading the output back leaves those fields null.
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }

    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    // The int fields have no null state, so they are always written, 0 included.
    jsonGenerator.writeNumberField("direct", object.direct);

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.newLiveGiftId != null) {
      jsonGenerator.writeStringField("new_live_gift_id", object.newLiveGiftId);
    }

    if (object.newLiveId != null) {
      jsonGenerator.writeStringField("new_live_id", object.newLiveId);
    }

    if (object.newLiveLid != null) {
      jsonGenerator.writeStringField("new_live_lid", object.newLiveLid);
    }

    if (object.newLiveUrl != null) {
      jsonGenerator.writeStringField("new_live_url", object.newLiveUrl);
    }

    if (object.picX != null) {
      jsonGenerator.writeStringField("pic_x", object.picX);
    }

    if (object.picY != null) {
      jsonGenerator.writeStringField("pic_y", object.picY);
    }

    if (object.tid != null) {
      jsonGenerator.writeStringField("tid", object.tid);
    }

    if (object.txtColor != null) {
      jsonGenerator.writeStringField("txt_color", object.txtColor);
    }

    jsonGenerator.writeNumberField("type", object.type);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
