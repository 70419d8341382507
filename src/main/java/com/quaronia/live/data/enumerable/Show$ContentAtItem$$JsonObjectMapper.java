/*
 * Converts a Show.ContentAtItem to and from a JSON object holding a string "name" and a numeric
 * "uid". parse walks the object key by key and passes each value to parseField, and serialize
 * writes both keys back.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Show$ContentAtItem$$JsonObjectMapper extends JsonMapper<Show.ContentAtItem> {

    public Show.ContentAtItem parse(JsonParser jsonParser) throws IOException {
      Show.ContentAtItem instance = new Show.ContentAtItem();
      // A parser with no current token is advanced once, so both a fresh parser and one already
      // sitting on the object work.
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // A non-object value, such as JSON null, is skipped whole and gives null rather than an
      // empty item.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
      return instance;
    }

    public void parseField(Show.ContentAtItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("name".equals(fieldName)) {
        instance.name = jsonParser.getValueAsString(null);
      } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.getValueAsLong();
      }
    }

    public void serialize(Show.ContentAtItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
      }

        String lname = object.name;
        if(lname != null) {
          jsonGenerator.writeStringField("name", lname);
        }
            // uid is a primitive, so it is written every time, as 0 when it was never set.
            jsonGenerator.writeNumberField("uid", object.uid);
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }

}
