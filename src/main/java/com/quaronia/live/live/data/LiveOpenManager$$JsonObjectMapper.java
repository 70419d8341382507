package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveOpenManager$$JsonObjectMapper extends JsonMapper<LiveOpenManager> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveOpenManager parse(w22 jsonParser)
      throws IOException {
    LiveOpenManager instance = new LiveOpenManager();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys other than the four known ones are ignored.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveOpenManager instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("admin_uid".equals(fieldName)) {
      instance.adminUid = jsonParser.I();
    } else if ("anchor_uid".equals(fieldName)) {
      instance.anchorUid = jsonParser.I();
    } else if ("admin_anchor".equals(fieldName)) {
      instance.adminAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.I();
    }
  }

  @Override
  public void serialize(LiveOpenManager object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // All four fields are always written because none can be null, so uids of 0 still appear.
    // adminAnchor goes through the shared converter.
    jsonGenerator.E("admin_uid", object.adminUid);
    jsonGenerator.E("anchor_uid", object.anchorUid);
    booleanConverter.serialize(object.adminAnchor, "admin_anchor", true, jsonGenerator);
    jsonGenerator.E("lid", object.lid);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
