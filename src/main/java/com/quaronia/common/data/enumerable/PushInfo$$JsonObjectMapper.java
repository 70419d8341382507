package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Handles icon, label, need_show_time, right_icon and right_label. Other names are ignored.
 */
public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  @Override
  public PushInfo parse(w22 jsonParser) throws IOException {
    PushInfo instance = new PushInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value produces null, not an empty PushInfo.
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
  public void parseField(PushInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.K(null);
    } else if ("need_show_time".equals(fieldName)) {
      // The flag is read through BooleanTypeConverter, matching the converter declared on the
      // field.
      instance.needShowTime = BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
    } else if ("right_icon".equals(fieldName)) {
      instance.rightIcon = jsonParser.K(null);
    } else if ("right_label".equals(fieldName)) {
      instance.rightLabel = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(PushInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings are omitted, while need_show_time is always handed to the converter whatever
    // its value.
    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }
    if (object.label != null) {
      jsonGenerator.M("label", object.label);
    }

    BOOLEANTYPECONVERTER.serialize(object.needShowTime, "need_show_time", true, jsonGenerator);

    if (object.rightIcon != null) {
      jsonGenerator.M("right_icon", object.rightIcon);
    }
    if (object.rightLabel != null) {
      jsonGenerator.M("right_label", object.rightLabel);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
