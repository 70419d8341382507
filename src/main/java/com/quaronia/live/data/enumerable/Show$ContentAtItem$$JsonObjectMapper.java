package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps ContentAtItem to and from {"name", "uid"}. Other keys are ignored.
 */
public final class Show$ContentAtItem$$JsonObjectMapper extends JsonMapper<Show.ContentAtItem> {

    public Show.ContentAtItem parse(w22 jsonParser) throws IOException {
      Show.ContentAtItem instance = new Show.ContentAtItem();
      if (jsonParser.l() == null) {
        jsonParser.M();
      }
      // Any value other than an object yields null. The list parser in the Pojo mapper adds that
      // null as is.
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

    public void parseField(Show.ContentAtItem instance, String fieldName, w22 jsonParser) throws IOException {
      if ("name".equals(fieldName)) {
        instance.name = jsonParser.K(null);
      } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.I();
      }
    }

    public void serialize(Show.ContentAtItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.K();
      }

        String lname = object.name;
        if(lname != null) {
          jsonGenerator.M("name", lname);
        }
            // uid is always written, even when it is 0. name is left out when null.
            jsonGenerator.E("uid", object.uid);
      if (writeStartAndEnd) {
        jsonGenerator.g();
      }
    }

}
