package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class Vitality$$JsonObjectMapper extends JsonMapper<Vitality> {
  @Override
  public Vitality parse(JsonParser jsonParser) throws IOException {
    Vitality instance = new Vitality();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(Vitality instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          String item = null;
          
          item = jsonParser.K(null);

          list.add(item);
        }
        instance.avatars = list;
      } else {
        instance.avatars = null;
      }
    } else if ("is_hidden".equals(fieldName)) {
      instance.hidden = jsonParser.B();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.I();
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    } else if ("vitality".equals(fieldName)) {
      instance.vitalityValue = jsonParser.G();
    }
  }

  @Override
  public void serialize(Vitality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<String> lista = object.avatars;
    if (lista != null) {
      jsonGenerator.l("avatar");
      jsonGenerator.J();
      for (String element : lista) {
        if (element != null) {
          jsonGenerator.L(element);
        }
      }
      jsonGenerator.f();
    }
    
    jsonGenerator.e("is_hidden", object.hidden);
    
    jsonGenerator.E("lid", object.lid);
    if (object.result != null) {
      jsonGenerator.M("result", object.result);
    }
    
    jsonGenerator.E("uid", object.uid);
    
    jsonGenerator.C("vitality", object.vitalityValue);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
