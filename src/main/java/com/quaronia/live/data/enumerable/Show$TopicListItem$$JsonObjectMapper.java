/*
 * Converts a Show.TopicListItem to and from a JSON object with the string keys "title" and
 * "topic_id". parse reads the object key by key through parseField, and serialize writes each key
 * only when its field is not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Show$TopicListItem$$JsonObjectMapper extends JsonMapper<Show.TopicListItem> {

    public Show.TopicListItem parse(JsonParser jsonParser) throws IOException {
      Show.TopicListItem instance = new Show.TopicListItem();
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // A non-object value, such as JSON null or a bare string, is skipped and gives null.
      // Show.Pojo's topic_list parsing then stores that null as a list entry.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Skips the value of any key parseField does not know.
        jsonParser.skipChildren();
      }
      return instance;
    }

    public void parseField(Show.TopicListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("title".equals(fieldName)) {
        instance.title = jsonParser.getValueAsString(null);
      } else if ("topic_id".equals(fieldName)) {
        // topic_id is held as a string, so a numeric JSON id arrives in its text form.
        instance.topicId = jsonParser.getValueAsString(null);
      }
    }

    public void serialize(Show.TopicListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
      }

        String ltitle = object.title;
        if(ltitle != null) {
          jsonGenerator.writeStringField("title", ltitle);
        }

        String ltopicId = object.topicId;
        if(ltopicId != null) {
          jsonGenerator.writeStringField("topic_id", ltopicId);
        }
            if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }

}
