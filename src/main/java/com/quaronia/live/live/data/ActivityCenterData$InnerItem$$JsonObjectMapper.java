package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps InnerItem, whose four fields are all plain strings.
 */
public final class ActivityCenterData$InnerItem$$JsonObjectMapper extends JsonMapper<ActivityCenterData.InnerItem> {

  @Override
  public ActivityCenterData.InnerItem parse(w22 jsonParser) throws IOException {
    ActivityCenterData.InnerItem instance = new ActivityCenterData.InnerItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(ActivityCenterData.InnerItem instance, String fieldName, w22 jsonParser) throws IOException {
    // Keys other than icon, title, type and url match no branch and are ignored.
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ActivityCenterData.InnerItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out rather than written as null, so parsing the output leaves them null
    // again.
    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
