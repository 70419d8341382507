/*
 * Maps LiveManagerInfo to and from JSON. count, help_url and online_count are handled as strings,
 * and the list array is read as LiveManager entries through the nested LiveManager mapper. parse
 * consumes one object key by key, and parseField replaces the whole managers list each time a list
 * key appears.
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

public final class LiveManagerInfo$$JsonObjectMapper extends JsonMapper<LiveManagerInfo> {
  public static final JsonMapper<LiveManagerInfo.LiveManager> LIVE_MANAGER__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveManagerInfo.LiveManager.class);

  @Override
  public LiveManagerInfo parse(JsonParser jp) throws IOException {
    LiveManagerInfo object = new LiveManagerInfo();

    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveManagerInfo object, String fieldName, JsonParser jp)
      throws IOException {
      if ("count".equals(fieldName)) {
            // count and online_count are strings, so a numeric JSON value is kept as its text; for
            // example, 3 becomes "3".
            object.count=jp.getValueAsString(null);
      } else if ("help_url".equals(fieldName)) {
            object.helpUrl=jp.getValueAsString(null);
      } else if ("list".equals(fieldName)) {
          // The JSON key is list while the field is managers. Any non-array value, JSON null
          // included, sets managers to null.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<LiveManagerInfo.LiveManager> managers;
            for (managers = new ArrayList<LiveManagerInfo.LiveManager>(); jp.nextToken() != JsonToken.END_ARRAY;) {
                LiveManagerInfo.LiveManager item;
                // A non-object element makes the nested parse return null, and that null is still
                // added to the list.
                item = LIVE_MANAGER__JSONOBJECTMAPPER.parse(jp);
                managers.add(item);
            }
            object.managers=managers;
          } else {
            object.managers=null;
          }      } else if ("online_count".equals(fieldName)) {
            object.onlineCount=jp.getValueAsString(null);
      }
  }

  @Override
  public void serialize(LiveManagerInfo object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.count != null) {
      jgen.writeStringField("count", object.count);
    }
    if (object.helpUrl != null) {
      jgen.writeStringField("help_url", object.helpUrl);
    }
    List<LiveManagerInfo.LiveManager> managerList = object.managers;
    if (managerList != null) {
      jgen.writeFieldName("list");
      jgen.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than managers.
      for (LiveManagerInfo.LiveManager manager : managerList) {
        if (manager != null) {
          LIVE_MANAGER__JSONOBJECTMAPPER.serialize(manager, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.onlineCount != null) {
      jgen.writeStringField("online_count", object.onlineCount);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
