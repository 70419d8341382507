/*
 * Converts LiveActivityEntrance to and from JSON with Jackson's streaming API. parse reads one
 * object and routes each field through parseField, which keeps activity_id and details and drops
 * every other name. Each details element is read and written by the ActivityDetails mapper, so
 * details become a list of nested objects. serialize omits null fields rather than writing JSON
 * nulls.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveActivityEntrance$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance> {
  /**
   * Resolved once at class load and shared by parse and serialize for the nested ActivityDetails.
   */
  public static final JsonMapper<LiveActivityEntrance.ActivityDetails> LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveActivityEntrance.ActivityDetails.class);

  @Override
  public LiveActivityEntrance parse(JsonParser jsonParser) throws IOException {
    LiveActivityEntrance instance = new LiveActivityEntrance();
    // Advances only when no token is current, as for a new parser; inside a details loop the
    // parser already stands on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value left by parseField so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveActivityEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      // getValueAsString(null) gives text for strings and other scalars, so a numeric id 42
      // becomes "42", and null for a JSON null, object or array.
      instance.activityId = (jsonParser.getValueAsString(null));
    }
    else if ("details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveActivityEntrance.ActivityDetails> list = new ArrayList<LiveActivityEntrance.ActivityDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveActivityEntrance.ActivityDetails item = LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.details = (list);
      } else {
        instance.details = (null);
      }
    }
  }

  @Override
  public void serialize(LiveActivityEntrance object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.activityId != null) {
      jsonGenerator.writeStringField("activity_id", object.activityId);
    }

    List<LiveActivityEntrance.ActivityDetails> lslist = object.details;
    if (lslist != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (LiveActivityEntrance.ActivityDetails lsactivitydetails : lslist) {
        if (lsactivitydetails != null) {
          LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.serialize(lsactivitydetails, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
