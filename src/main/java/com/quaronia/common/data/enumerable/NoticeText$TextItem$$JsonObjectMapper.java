package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Reads and writes only the text field. Other names are skipped.
 */
public final class NoticeText$TextItem$$JsonObjectMapper extends JsonMapper<NoticeText.TextItem> {
  @Override
  public NoticeText.TextItem parse(w22 jsonParser) throws IOException {
    NoticeText.TextItem instance = new NoticeText.TextItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object element returns null, and NoticeText's list parsing stores that null as it is.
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
  public void parseField(NoticeText.TextItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(NoticeText.TextItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null text is omitted, so the item is written as an empty object.
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
