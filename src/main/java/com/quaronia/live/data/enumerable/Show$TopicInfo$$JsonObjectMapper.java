package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps Show.TopicInfo. is_official_rec stays a string on both parse and write.
 */
public final class Show$TopicInfo$$JsonObjectMapper extends JsonMapper<Show.TopicInfo> {

    public Show.TopicInfo parse(w22 jsonParser) throws IOException {
      Show.TopicInfo instance = new Show.TopicInfo();
      if (jsonParser.l() == null) {
        jsonParser.M();
      }
      // Any value other than an object yields null.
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

    public void parseField(Show.TopicInfo instance, String fieldName, w22 jsonParser) throws IOException {
      if ("id".equals(fieldName)) {
        instance.id = jsonParser.I();
      } else if ("is_official_rec".equals(fieldName)) {
        instance.isOfficial = jsonParser.K(null);
      } else if ("name".equals(fieldName)) {
        instance.name = jsonParser.K(null);
      }
    }

    public void serialize(Show.TopicInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.K();
      }

            // id is always written, even when it is 0. name and is_official_rec are left out when
            // null, so they parse back as null.
            jsonGenerator.E("id", object.id);

        String lisOfficial = object.isOfficial;
        if(lisOfficial != null) {
          jsonGenerator.M("is_official_rec", lisOfficial);
        }

        String lname = object.name;
        if(lname != null) {
          jsonGenerator.M("name", lname);
        }
            if (writeStartAndEnd) {
        jsonGenerator.g();
      }
    }

}
