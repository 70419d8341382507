package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps Show.TopicListItem to and from {"title", "topic_id"}. Other keys are ignored.
 */
public final class Show$TopicListItem$$JsonObjectMapper extends JsonMapper<Show.TopicListItem> {

    public Show.TopicListItem parse(w22 jsonParser) throws IOException {
      Show.TopicListItem instance = new Show.TopicListItem();
      if (jsonParser.l() == null) {
        jsonParser.M();
      }
      // Any value other than an object yields null. The topic_list parser adds that null to the
      // list.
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

    public void parseField(Show.TopicListItem instance, String fieldName, w22 jsonParser) throws IOException {
      if ("title".equals(fieldName)) {
        instance.title = jsonParser.K(null);
      } else if ("topic_id".equals(fieldName)) {
        instance.topicId = jsonParser.K(null);
      }
    }

    public void serialize(Show.TopicListItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.K();
      }

        // Null strings are left out, so they read back as null rather than as empty strings.
        String ltitle = object.title;
        if(ltitle != null) {
          jsonGenerator.M("title", ltitle);
        }

        String ltopicId = object.topicId;
        if(ltopicId != null) {
          jsonGenerator.M("topic_id", ltopicId);
        }
            if (writeStartAndEnd) {
        jsonGenerator.g();
      }
    }

}
