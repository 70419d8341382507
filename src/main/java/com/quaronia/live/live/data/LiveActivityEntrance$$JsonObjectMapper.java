package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Keys other than activity_id and details match nothing in parseField and are dropped.
 */
public final class LiveActivityEntrance$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance> {
  public static final JsonMapper<LiveActivityEntrance.ActivityDetails> LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveActivityEntrance.ActivityDetails.class);

  @Override
  public LiveActivityEntrance parse(w22 jsonParser) throws IOException {
    LiveActivityEntrance instance = new LiveActivityEntrance();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not START_OBJECT gives null, so callers must allow for a null result.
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
  public void parseField(LiveActivityEntrance instance, String fieldName, w22 jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      instance.activityId = (jsonParser.K(null));
    }
    else if ("details".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<LiveActivityEntrance.ActivityDetails> list = new ArrayList<LiveActivityEntrance.ActivityDetails>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // A null from the ActivityDetails mapper is still appended.
          LiveActivityEntrance.ActivityDetails item = LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.details = (list);
      } else {
        // A value other than an array sets details to null, replacing any list from an earlier
        // repeated key.
        instance.details = (null);
      }
    }
  }

  @Override
  public void serialize(LiveActivityEntrance object, p22 jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.activityId != null) {
      jsonGenerator.M("activity_id", object.activityId);
    }

    List<LiveActivityEntrance.ActivityDetails> lslist = object.details;
    if (lslist != null) {
      jsonGenerator.l("details");
      jsonGenerator.J();
      for (LiveActivityEntrance.ActivityDetails lsactivitydetails : lslist) {
        // Null entries are left out of the written array.
        if (lsactivitydetails != null) {
          // true gives every entry its own enclosing object.
          LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.serialize(lsactivitydetails, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
