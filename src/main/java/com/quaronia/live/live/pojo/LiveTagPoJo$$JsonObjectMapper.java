package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads and writes LiveTagPoJo using the key names in its annotations. A key renamed there must
 * also be renamed in parseField and serialize.
 */
public final class LiveTagPoJo$$JsonObjectMapper extends JsonMapper<LiveTagPoJo> {

  @Override
  public LiveTagPoJo parse(JsonParser jsonParser) throws IOException {
    LiveTagPoJo instance = new LiveTagPoJo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object yields null rather than an instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Each pass handles one key. parseField only assigns keys it knows, so unknown keys are
    // skipped and leave every field untouched.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTagPoJo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.K(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.K(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("direct".equals(fieldName)) {
      instance.direct = jsonParser.G();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("new_live_gift_id".equals(fieldName)) {
      instance.newLiveGiftId = jsonParser.K(null);
    } else if ("new_live_id".equals(fieldName)) {
      instance.newLiveId = jsonParser.K(null);
    } else if ("new_live_lid".equals(fieldName)) {
      instance.newLiveLid = jsonParser.K(null);
    } else if ("new_live_url".equals(fieldName)) {
      instance.newLiveUrl = jsonParser.K(null);
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.K(null);
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.K(null);
    } else if ("tid".equals(fieldName)) {
      instance.tid = jsonParser.K(null);
    } else if ("txt_color".equals(fieldName)) {
      instance.txtColor = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.G();
    }
  }

  /**
   * Null strings are left out entirely, while type and direct are always written, even when 0.
   * Keys come out in alphabetical order.
   */
  @Override
  public void serialize(LiveTagPoJo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false to write the fields into an object the caller has already opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.bgColor != null) {
      jsonGenerator.M("bg_color", object.bgColor);
    }

    if (object.clickUrl != null) {
      jsonGenerator.M("click_url", object.clickUrl);
    }

    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }

    jsonGenerator.C("direct", object.direct);

    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }

    if (object.newLiveGiftId != null) {
      jsonGenerator.M("new_live_gift_id", object.newLiveGiftId);
    }

    if (object.newLiveId != null) {
      jsonGenerator.M("new_live_id", object.newLiveId);
    }

    if (object.newLiveLid != null) {
      jsonGenerator.M("new_live_lid", object.newLiveLid);
    }

    if (object.newLiveUrl != null) {
      jsonGenerator.M("new_live_url", object.newLiveUrl);
    }

    if (object.picX != null) {
      jsonGenerator.M("pic_x", object.picX);
    }

    if (object.picY != null) {
      jsonGenerator.M("pic_y", object.picY);
    }

    if (object.tid != null) {
      jsonGenerator.M("tid", object.tid);
    }

    if (object.txtColor != null) {
      jsonGenerator.M("txt_color", object.txtColor);
    }

    jsonGenerator.C("type", object.type);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
