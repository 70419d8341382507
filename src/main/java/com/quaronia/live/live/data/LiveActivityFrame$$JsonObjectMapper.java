package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Goes through the getters and setters for the six annotated fields; file is never touched.
 */
public final class LiveActivityFrame$$JsonObjectMapper extends JsonMapper<LiveActivityFrame> {
  @Override
  public LiveActivityFrame parse(w22 jsonParser) throws IOException {
    LiveActivityFrame instance = new LiveActivityFrame();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not START_OBJECT gives null.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveActivityFrame instance, String fieldName, w22 jsonParser) throws IOException {
    if ("frame_action".equals(fieldName)) {
      instance.setFrameAction(jsonParser.K(null));
    }
    else if ("frame_button_text".equals(fieldName)) {
      instance.setFrameButtonText(jsonParser.K(null));
    }
    else if ("frame_h5_url".equals(fieldName)) {
      instance.setFrameH5Url(jsonParser.K(null));
    }
    else if ("frame_img_id".equals(fieldName)) {
      instance.setFrameImgId(jsonParser.K(null));
    }
    else if ("frame_img_url".equals(fieldName)) {
      instance.setFrameImgUrl(jsonParser.K(null));
    }
    else if ("frame_show_time".equals(fieldName)) {
      instance.setFrameShowTime(jsonParser.G());
    }
  }

  @Override
  public void serialize(LiveActivityFrame object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Null strings are skipped, so an absent key and a null one read back the same.
    if (object.getFrameAction() != null) {
      jsonGenerator.M("frame_action", object.getFrameAction());
    }

    if (object.getFrameButtonText() != null) {
      jsonGenerator.M("frame_button_text", object.getFrameButtonText());
    }

    if (object.getFrameH5Url() != null) {
      jsonGenerator.M("frame_h5_url", object.getFrameH5Url());
    }

    if (object.getFrameImgId() != null) {
      jsonGenerator.M("frame_img_id", object.getFrameImgId());
    }

    if (object.getFrameImgUrl() != null) {
      jsonGenerator.M("frame_img_url", object.getFrameImgUrl());
    }

    // Written without a null check, so an unset value goes out as 0.
    jsonGenerator.C("frame_show_time", object.getFrameShowTime());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
