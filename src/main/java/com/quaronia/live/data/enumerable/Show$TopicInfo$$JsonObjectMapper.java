/*
 * Converts a Show.TopicInfo to and from a JSON object with the keys "id", "is_official_rec" and
 * "name". parse loops over the keys, hands each value to parseField and skips whatever that leaves
 * unread, and serialize writes the same keys.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Show$TopicInfo$$JsonObjectMapper extends JsonMapper<Show.TopicInfo> {

    public Show.TopicInfo parse(JsonParser jsonParser) throws IOException {
      Show.TopicInfo instance = new Show.TopicInfo();
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // Anything that is not an object, JSON null included, is skipped and yields null.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Skips a nested object or array under a key parseField ignores, so the loop resumes at
        // the next key.
        jsonParser.skipChildren();
      }
      return instance;
    }

    public void parseField(Show.TopicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("id".equals(fieldName)) {
        instance.id = jsonParser.getValueAsLong();
      } else if ("is_official_rec".equals(fieldName)) {
        // The flag is kept as text from getValueAsString, not turned into a boolean.
        instance.isOfficial = jsonParser.getValueAsString(null);
      } else if ("name".equals(fieldName)) {
        instance.name = jsonParser.getValueAsString(null);
      }
    }

    public void serialize(Show.TopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
      }

            // id is written even when unset, as 0. The two strings are left out when null.
            jsonGenerator.writeNumberField("id", object.id);

        String lisOfficial = object.isOfficial;
        if(lisOfficial != null) {
          jsonGenerator.writeStringField("is_official_rec", lisOfficial);
        }

        String lname = object.name;
        if(lname != null) {
          jsonGenerator.writeStringField("name", lname);
        }
            if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }

}
