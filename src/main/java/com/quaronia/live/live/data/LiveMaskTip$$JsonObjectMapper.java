package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveMaskTip$$JsonObjectMapper extends JsonMapper<LiveMaskTip> {

  /**
   * Returns null when the value isn't a JSON object. Keys other than the four fields are ignored.
   */
  @Override
  public LiveMaskTip parse(w22 jp) throws IOException {
    LiveMaskTip object = new LiveMaskTip();

    if (jp.l() == null) {
      jp.M();
    }
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(object, fieldName, jp);
      jp.N();
    }
    return object;
  }

  @Override
  public void parseField(LiveMaskTip object, String fieldName, w22 jp) throws IOException {
      if ("button_text".equals(fieldName)) {
            object.buttonText=jp.K(null);
      } else if ("desc".equals(fieldName)) {
            object.desc=jp.K(null);
      } else if ("pic_url".equals(fieldName)) {
            object.picUrl=jp.K(null);
      } else if ("title".equals(fieldName)) {
            object.title=jp.K(null);
      }
  }

  /**
   * Each field is written only when non-null. A tip with all four null serializes as {} when
   * writeStartAndEnd is true.
   */
  @Override
  public void serialize(LiveMaskTip object, p22 jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    if (object.buttonText != null) {
      jgen.M("button_text", object.buttonText);
    }
    if (object.desc != null) {
      jgen.M("desc", object.desc);
    }
    if (object.picUrl != null) {
      jgen.M("pic_url", object.picUrl);
    }
    if (object.title != null) {
      jgen.M("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
