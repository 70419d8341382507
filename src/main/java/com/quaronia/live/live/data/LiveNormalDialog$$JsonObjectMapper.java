package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveNormalDialog$$JsonObjectMapper extends JsonMapper<LiveNormalDialog> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveNormalDialog parse(w22 jsonParser)
      throws IOException {
    LiveNormalDialog instance = new LiveNormalDialog();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object yields null, not an empty instance, so callers must
    // null-check.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Every key passes through parseField. Unknown keys match no branch and leave the defaults:
    // null strings and false blockAnchor.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalDialog instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("btn_cancel".equals(fieldName)) {
      instance.btnCancel = jsonParser.K(null);
    } else if ("btn_cancel_en".equals(fieldName)) {
      instance.btnCancelEn = jsonParser.K(null);
    } else if ("btn_confirm".equals(fieldName)) {
      instance.btnConfirm = jsonParser.K(null);
    } else if ("btn_confirm_en".equals(fieldName)) {
      instance.btnConfirmEn = jsonParser.K(null);
    } else if ("confirm_url".equals(fieldName)) {
      instance.confirmUrl = jsonParser.K(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else if ("title_en".equals(fieldName)) {
      instance.titleEn = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveNormalDialog object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // The method opens and closes its own object only when writeStartAndEnd is true. With false,
    // the fields join an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // blockAnchor is always written, even when false, while null strings are left out entirely.
    booleanConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    if (object.btnCancel != null) {
      jsonGenerator.M("btn_cancel", object.btnCancel);
    }
    if (object.btnCancelEn != null) {
      jsonGenerator.M("btn_cancel_en", object.btnCancelEn);
    }
    if (object.btnConfirm != null) {
      jsonGenerator.M("btn_confirm", object.btnConfirm);
    }
    if (object.btnConfirmEn != null) {
      jsonGenerator.M("btn_confirm_en", object.btnConfirmEn);
    }
    if (object.confirmUrl != null) {
      jsonGenerator.M("confirm_url", object.confirmUrl);
    }
    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.M("content_en", object.contentEn);
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (object.titleEn != null) {
      jsonGenerator.M("title_en", object.titleEn);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
